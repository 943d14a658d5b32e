package com.zenvatia.inkspired.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvatia.inkspired.R;

/**
 * Shows the web page of the extra "url" under a bar with the extra "title" and a back button.
 * Links open inside the page; the progress indicator shows while a page loads.
 */
public class WebviewActivity extends BaseActivity {

    @BindView(R.id.button9)
    ImageButton btnBack;
    @BindView(R.id.progressBar3)
    ProgressBar loadingIcon;
    @BindView(R.id.webView2)
    WebView web;
    @BindView(R.id.webview_title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        title.setText(getIntent().getStringExtra("title"));
        btnBack.setOnClickListener(v -> onBackPressed());
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadingIcon.setVisibility(View.GONE);
            }
        });
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}

package com.zenvatia.inkspired.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.zenvatia.inkspired.R;

/**
 * The "copy link" entry of the share choosers: copies the link it is given as data to the
 * clipboard, says so, and closes.
 */
public class CopyLinkToClipboardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.copy_link), getIntent().getDataString()));
        Toast.makeText(this, R.string.link_copied, Toast.LENGTH_SHORT).show();
        finish();
    }
}

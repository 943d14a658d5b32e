package com.zenvatia.inkspired.activities;

import android.os.Bundle;

import com.zenvatia.inkspired.R;

/**
 * Shown instead of the app while the server's switch RELEASE_THE_MOBILE_KRAKEN is on: the app is
 * not available at the moment.
 */
public class KrakenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kraken);
    }
}

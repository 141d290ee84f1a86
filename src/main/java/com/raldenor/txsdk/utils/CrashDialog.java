package com.raldenor.txsdk.utils;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.raldenor.txsdk.R;

/**
 * Shows the crash text passed as the "errMsg" extra; its button closes it.
 */
public class CrashDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_dialog);
        ((TextView) findViewById(R.id.message)).setText(getIntent().getStringExtra("errMsg"));
        findViewById(R.id.positiveTextView).setOnClickListener(v -> finish());
    }
}

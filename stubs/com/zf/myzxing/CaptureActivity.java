/*
 * Stand-in for the QR-code scanner screen of the local zxing module (a camera device), which is
 * not rebuilt: it finishes at once with no result (RESULT_CANCELED).
 */
package com.zf.myzxing;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

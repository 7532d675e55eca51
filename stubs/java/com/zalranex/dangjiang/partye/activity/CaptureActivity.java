// Stand-in for the QR code camera scanner activity (its zxing-based code is not in the tree):
// no camera; it returns at once, with RESULT_OK and the code in extra "result", the code handed
// to it in extra "code" or else in the test hook nextCode; with neither, it is cancelled.
package com.zalranex.dangjiang.partye.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    /** Test hook: the code the next scan reads when the intent brings none. */
    public static String nextCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra("code");
        if (code == null) {
            code = nextCode;
        }
        if (code != null) {
            setResult(RESULT_OK, new Intent().putExtra("result", code));
        }
        finish();
    }
}

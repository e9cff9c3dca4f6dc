/*
 * Receives a broadcast carrying a "code" string extra, puts it on the system clipboard as plain
 * text, and shows a short confirmation toast. A missing or empty code is ignored.
 */
package com.velroto.smartsms.util;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.velroto.smartsms.R;

public class ClipboardReceiver extends BroadcastReceiver {
    public static final String CLIP_ACTION = "com.velroto.ClipboardReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String code = intent.getStringExtra("code");

        if (code == null || TextUtils.isEmpty(code)) {
            return;
        }

        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is null; the clip holds only the code text.
        ClipData clipData = ClipData.newPlainText(null, code);
        cm.setPrimaryClip(clipData);

        Toast.makeText(context, R.string.copy_code_state, Toast.LENGTH_SHORT).show();
    }
}

package com.velroto.yellowpage.util;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.velroto.yellowpage.activity.PrivacyPolicyActivity;

/**
 * A tappable agreement title in the first-run dialog; a tap opens the privacy policy page.
 */
public class AgreementSpan extends ClickableSpan {
    private String title;
    private Context context;

    public AgreementSpan(String title, Context context) {
        this.title = title;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        DebugLog.i("AgreementSpan", "open " + title);
        context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
    }
}

/*
 * A ProgressDialog that uses a custom layout looked up by resource name and shows an optional
 * loading message in place of the default view.
 */
package com.velroto.supersms.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velroto.superyellowpage.lib.VelrotoResourceMap;

public class MyDialog extends ProgressDialog {

    Context context;

    private TextView tv_loading;
    private String str_loading = "";

    public MyDialog(Context context) {
        super(context);
        this.context = context;
    }

    public MyDialog(Context context, int theme,String str) {
        super(context, theme);
        this.context = context;
        // The one-argument constructor leaves this as "", which hides the label in onCreate.
        this.str_loading = str;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and view ids are resolved by name at runtime, so the layout needs a
        // tv_loading view for the text to be set.
        setContentView(VelrotoResourceMap.getLayoutId(context,"sms_activity_dialog_chat"));
        tv_loading = (TextView) findViewById(VelrotoResourceMap.getViewId(context,"tv_loading"));
        // A null or empty message hides the label with GONE instead of showing an empty line.
        if (!TextUtils.isEmpty(str_loading))
            tv_loading.setText(str_loading);
        else
            tv_loading.setVisibility(View.GONE);
    }


}

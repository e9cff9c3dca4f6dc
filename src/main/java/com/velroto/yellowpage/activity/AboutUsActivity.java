/*
 * Shows the app version and a row that opens the project website in a browser. initData fills the
 * version label from PhoneUtils.getAppVersionName. setupActionBar gives the screen the about
 * title. Tapping the rl_web row is the only click handled.
 */
package com.velroto.yellowpage.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velroto.superyellowpage.biz.actionBar.ActionBarConfigurator;
import com.velroto.superyellowpage.biz.actionBar.intfImpl.ActionBarConfigDefaultImpl;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.util.DebugLog;
import com.velroto.yellowpage.util.PhoneUtils;

public class AboutUsActivity extends BaseActivity2 implements View.OnClickListener {

    private TextView versionText;
    private RelativeLayout webLayout;
    private ActionBar mActionBar;

    @Override
    protected void setContentLayout() {
        // The theme is set before setContentView so the inflated layout uses it.
        setTheme(VelrotoResourceMap.getStyleId(this, "velroto_actionBar_notShadow"));
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void findViewById() {
        webLayout = (RelativeLayout) findViewById(R.id.rl_web);
        versionText = (TextView) findViewById(R.id.tv_app_version);
    }

    @Override
    protected void setListener() {
        webLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String version = PhoneUtils.getAppVersionName(this);
        DebugLog.i("About", version);
        // A version name such as 2.1.0 is shown as V2.1.0.
        versionText.setText("V" + version);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_web:
                Uri uri;
                // startActivity throws when no installed app handles ACTION_VIEW for the URI. The
                // catch turns that, or any other failure here, into a long toast instead of a
                // crash.
                try {
                    uri = Uri.parse("http://www.numberinfo.example");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), R.string.no_available_explore, Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void setupActionBar() {
        mActionBar = getActionBar();

        // Without an action bar in the theme, getActionBar is null and no title is set.
        if (mActionBar != null) {
            ActionBarConfigurator.config(mActionBar,
                    ActionBarConfigDefaultImpl.init(this, getResources().getString(R.string.about_title)));

            // setTitle runs after the configurator, so this string is the last title applied.
            mActionBar.setTitle(getResources().getString(R.string.about_title));
        }
    }
}

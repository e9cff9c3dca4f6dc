/*
 * A settings screen with one switch that shows and changes the ad-enabled flag kept by AdHelper.
 * findViewById assigns the views, and setListener and initData dereference them, so they need it
 * to run first. Turning the switch_mark switch on or off writes the new state straight back
 * through AdHelper.setAdEnabled.
 */
package com.velroto.yellowpage.activity;

import android.app.ActionBar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.velroto.superyellowpage.ad.AdHelper;
import com.velroto.superyellowpage.biz.actionBar.ActionBarConfigurator;
import com.velroto.superyellowpage.biz.actionBar.intfImpl.ActionBarConfigDefaultImpl;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.materialDesign.Switch;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.app.SdkManager;

public class ADASettingActivity extends BaseActivity2
        implements View.OnClickListener, Switch.OnCheckListener {
    private static final String TAG = "ADASettingActivity";

    private Switch adaSwitch;
    private RelativeLayout settingLayout;
    private ActionBar mActionBar;

    private SdkManager sdkManager;

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void setContentLayout() {
        // The theme is applied before setContentView so that the inflated layout and action bar
        // pick up its attributes.
        setTheme(VelrotoResourceMap.getStyleId(this, "velroto_actionBar_notShadow"));
        setContentView(R.layout.activity_ada_setting);

    }

    @Override
    protected void findViewById() {
        settingLayout = (RelativeLayout) findViewById(R.id.rl_mark_setting);

        adaSwitch = (Switch) findViewById(R.id.switch_mark);

    }

    @Override
    protected void setListener() {
        settingLayout.setOnClickListener(this);
        adaSwitch.setOncheckListener(this);
    }

    @Override
    protected void initData() {
        sdkManager = SdkManager.getInstance();

        Log.d(TAG, "switch_ada:" + AdHelper.isAdEnabled(this));

        // The switch starts from the stored flag, so reopening the screen shows the last value
        // written by onCheck.
        adaSwitch.setChecked(AdHelper.isAdEnabled(this));
    }

    @Override
    protected void setupActionBar() {
        mActionBar = getActionBar();
        // getActionBar returns null when the theme has no action bar, and configuration is skipped
        // in that case.
        if (mActionBar != null) {
            ActionBarConfigurator.config(mActionBar,
                    ActionBarConfigDefaultImpl.init(this, getResources().getString(R.string.title_ada_setting)));
        }
    }

    @Override
    public void onCheck(Switch view, boolean isOn) {
        // Dispatching on the view id means only the switch_mark switch changes the flag; any other
        // Switch routed here is ignored.
        switch (view.getId()) {
            case R.id.switch_mark:
                AdHelper.setAdEnabled(this, isOn);
                break;

            default:
                break;
        }
    }

}

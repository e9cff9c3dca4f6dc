/*
 * Shows and edits the call-blocking settings for four call categories, stored through SdkManager's
 * prefs. Each category has a switch, stored as a boolean, and a sensitivity row that holds text
 * taken from DisplayOptions.sensitivityOptions. initData loads the switches and row labels. A tap
 * on a row opens a full-screen list popup, and the picked option is saved under that category's
 * "_scope" key and shown on the row. onCheck saves each switch change right away and turns the
 * category's row clickable or not, so a switched-off category cannot open its popup.
 */
package com.velroto.yellowpage.activity;

import android.app.ActionBar;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroto.superyellowpage.biz.actionBar.ActionBarConfigurator;
import com.velroto.superyellowpage.biz.actionBar.intfImpl.ActionBarConfigDefaultImpl;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.materialDesign.Switch;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.adapter.DialNumAdapter;
import com.velroto.yellowpage.app.SdkManager;
import com.velroto.yellowpage.util.DisplayOptions;

public class InterceptActivity extends BaseActivity2 implements View.OnClickListener,
        Switch.OnCheckListener {

    /**
     * Holder of the prefs used for every read and write here; it is null until initData assigns
     * it.
     */
    private SdkManager sdkManager;
    private Switch salesSwitch;
    private Switch crankSwitch;
    private Switch swindleSwitch;
    private Switch intermediarySwitch;

    private RelativeLayout salesSettingLayout;
    private RelativeLayout salesNumberRangeLayout;
    private RelativeLayout crankSettingLayout;
    private RelativeLayout crankNumberRangeLayout;
    private RelativeLayout swindleSettingLayout;
    private RelativeLayout swindleNumberRangeLayout;
    private RelativeLayout intermediarySettingLayout;
    private RelativeLayout intermediaryNumberRangeLayout;

    private TextView tvSalesNumberRange;
    private TextView tvCrankNumberRange;
    private TextView tvSwindleNumberRange;
    private TextView tvIntermediaryNumberRange;
    /**
     * A single popup, built on first use and reused; each showScopePopup call swaps in a new list
     * view.
     */
    private  PopupWindow popupWindow;
    private ActionBar mActionBar;

    @Override
    public void onClick(View v) {
        // Only the four sensitivity rows have click listeners, and each becomes a scope code from
        // 1 to 4 that selects the category.
        switch (v.getId()) {
            case R.id.rl_sales_number_range:// 推销电话
                showScopePopup(1);
                break;
            case R.id.rl_crank_number_range:// 骚扰电话
                showScopePopup(2);
                break;
            case R.id.rl_swindle_number_range:// 诈骗电话
                showScopePopup(3);
                break;
            case R.id.rl_intermediary_number_range:// 中介电话
                showScopePopup(4);
                break;
        }
    }
    
    /**
     * All four categories share the same option list; scope only picks the title text and the pref
     * key and TextView that receive the choice.
     */
    public void showScopePopup(final int scope )
    {
        View popupView=View.inflate(getApplicationContext(), R.layout.dial_popup_menu,null);
        ListView popupList=(ListView) popupView.findViewById(R.id.mListView);
        TextView tvTitle=(TextView) popupView.findViewById(R.id.tv_dial_title);
        switch(scope)
        {
            case 1:
                tvTitle.setText("推销标记次数限制等级设置");
                break;
            case 2:
                tvTitle.setText("骚扰电话标记次数限制等级设置");
                break;
            case 3:
                tvTitle.setText("诈骗标记次数限制等级设置");
                break;
            case 4:
                tvTitle.setText("中介标记次数限制等级设置");
                break;
        }
        popupList.setAdapter(new DialNumAdapter(getApplicationContext(),DisplayOptions.sensitivityOptions));
        // Stores the chosen option's text, not its index, under the category's "_scope" key.
        // Example: scope 3 with item p stores sensitivityOptions[p] under "swindle_scope" and
        // shows it on the swindle row.
        popupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,final View view, final int position,long id) {
                switch (scope) {
                    case 1://销售
                        sdkManager.prefs.putString("sales_scope", DisplayOptions.sensitivityOptions[position]);
                        tvSalesNumberRange.setText(DisplayOptions.sensitivityOptions[position]);
                        break;
                    case 2://骚扰
                        sdkManager.prefs.putString("crank_scope", DisplayOptions.sensitivityOptions[position]);
                        tvCrankNumberRange.setText(DisplayOptions.sensitivityOptions[position]);
                        break;
                    case 3://诈骗
                        sdkManager.prefs.putString("swindle_scope", DisplayOptions.sensitivityOptions[position]);
                        tvSwindleNumberRange.setText(DisplayOptions.sensitivityOptions[position]);
                        break;
                    case 4://中介
                        sdkManager.prefs.putString("intermediary_scope", DisplayOptions.sensitivityOptions[position]);
                        tvIntermediaryNumberRange.setText(DisplayOptions.sensitivityOptions[position]);
                        break;
                }
                popupWindow.dismiss();
            }
            });
        // The root view fills the MATCH_PARENT window, so a tap outside the list closes the popup
        // and saves nothing.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Sizing, background, focus and outside-touch settings are applied only when the window is
        // first built.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(getApplicationContext());
            popupWindow.setWidth(LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(LayoutParams.MATCH_PARENT);
            // On older Android releases, a popup with no background drawable does not close on an
            // outside touch or the back key.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景,不能少
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }
        // The content is replaced each time, so the reused window shows a list bound to the
        // current scope.
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.MATCH_PARENT);
        // salesSettingLayout only supplies the window token; the popup sits 80 pixels below the
        // top of the screen whichever row opened it.
        popupWindow.showAtLocation(salesSettingLayout, Gravity.NO_GRAVITY, 0,
                80);
        popupWindow.update();
    }
    

    @Override
    protected void setupActionBar() {
            mActionBar = this.getActionBar();
            
            // With a theme that has no action bar this is null, and setup is skipped.
            if ( mActionBar != null ) {
                ActionBarConfigurator.config(
                        mActionBar, 
                        ActionBarConfigDefaultImpl.init(this,getResources().getString(R.string.title_intercept_setting)));
            }
    }

    @Override
    protected void setContentLayout() {
        // The theme must be in place before setContentView so the layout inflates with it.
        setTheme(VelrotoResourceMap.getStyleId(this,"velroto_actionBar_notShadow"));
        setContentView(R.layout.activity_intercept_setting);
    }

    @Override
    protected void findViewById() {
        salesSettingLayout = (RelativeLayout) findViewById(R.id.rl_sales_setting);
        salesNumberRangeLayout = (RelativeLayout) findViewById(R.id.rl_sales_number_range);
        crankSettingLayout = (RelativeLayout) findViewById(R.id.rl_crank_setting);
        crankNumberRangeLayout = (RelativeLayout) findViewById(R.id.rl_crank_number_range);
        swindleSettingLayout = (RelativeLayout) findViewById(R.id.rl_swindle_setting);
        swindleNumberRangeLayout = (RelativeLayout) findViewById(R.id.rl_swindle_number_range);
        intermediarySettingLayout = (RelativeLayout) findViewById(R.id.rl_intermediary_setting);
        intermediaryNumberRangeLayout = (RelativeLayout) findViewById(R.id.rl_intermediary_number_range);
        tvSalesNumberRange = (TextView) findViewById(R.id.tv_sales_number_range);
        tvCrankNumberRange = (TextView) findViewById(R.id.tv_crank_number_range);
        tvSwindleNumberRange = (TextView) findViewById(R.id.tv_swindle_number_range);
        tvIntermediaryNumberRange = (TextView) findViewById(R.id.tv_intermediary_number_range);
        salesSwitch = (Switch) findViewById(R.id.switch_sales);
        crankSwitch = (Switch) findViewById(R.id.switch_crank);
        swindleSwitch = (Switch) findViewById(R.id.switch_swindle);
        intermediarySwitch = (Switch) findViewById(R.id.switch_intermediary);
    }

    @Override
    protected void setListener() {
        // The per-category setting rows get no listener; only the sensitivity rows react to taps.
        salesNumberRangeLayout.setOnClickListener(this);
        crankNumberRangeLayout.setOnClickListener(this);
        swindleNumberRangeLayout.setOnClickListener(this);
        intermediaryNumberRangeLayout.setOnClickListener(this);

        salesSwitch.setOncheckListener(this);
        crankSwitch.setOncheckListener(this);
        swindleSwitch.setOncheckListener(this);
        intermediarySwitch.setOncheckListener(this);
    }

    @Override
    protected void initData() {
        // sdkManager is first assigned here, and onCheck and the popup handler dereference it.
        // Each category defaults to on when no value is stored.
        sdkManager = SdkManager.getInstance();

        // 读取拦截设置并显示到当前页面上
        if (sdkManager.prefs.getBoolean("sales", true)) {
            // A row's clickability follows its stored flag. Because setOnClickListener makes a
            // view clickable, a false value only holds if this runs after setListener.
            salesNumberRangeLayout.setClickable(true);
            salesSwitch.setChecked(true);
        } else {
            salesNumberRangeLayout.setClickable(false);
            salesSwitch.setChecked(false);
        }

        if (sdkManager.prefs.getBoolean("crank", true)) {
            crankNumberRangeLayout.setClickable(true);
            crankSwitch.setChecked(true);
        } else {
            crankNumberRangeLayout.setClickable(false);
            crankSwitch.setChecked(false);
        }

        if (sdkManager.prefs.getBoolean("swindle", true)) {
            swindleNumberRangeLayout.setClickable(true);
            swindleSwitch.setChecked(true);
        } else {
            swindleNumberRangeLayout.setClickable(false);
            swindleSwitch.setChecked(false);
        }

        if (sdkManager.prefs.getBoolean("intermediary", true)) {
            intermediaryNumberRangeLayout.setClickable(true);
            intermediarySwitch.setChecked(true);
        } else {
            intermediaryNumberRangeLayout.setClickable(false);
            intermediarySwitch.setChecked(false);
        }
        // Each label shows the stored text, or sensitivityOptions[2] when nothing is stored, so a
        // fresh install shows that third option on all four rows.
        tvSalesNumberRange.setText(sdkManager.prefs.getString("sales_scope",
                DisplayOptions.sensitivityOptions[2]));
        tvCrankNumberRange.setText(sdkManager.prefs.getString("crank_scope",
                DisplayOptions.sensitivityOptions[2]));
        tvSwindleNumberRange.setText(sdkManager.prefs.getString("swindle_scope",
                DisplayOptions.sensitivityOptions[2]));
        tvIntermediaryNumberRange.setText(sdkManager.prefs.getString("intermediary_scope",DisplayOptions.sensitivityOptions[2]));

    }

    @Override
    public void onCheck(Switch view, boolean ischeck) {
        // Each switch change is saved at once, and the category's sensitivity row turns clickable
        // or not to match, so its popup opens only while the category is on.
        switch (view.getId()) {
            case R.id.switch_sales:
                sdkManager.prefs.putBoolean("sales", ischeck);
                if(ischeck)
                {
                    salesNumberRangeLayout.setClickable(true);
                }
                else
                {
                    salesNumberRangeLayout.setClickable(false);
                }
                
                break;
            case R.id.switch_crank:
                sdkManager.prefs.putBoolean("crank", ischeck);
                if(ischeck)
                {
                    crankNumberRangeLayout.setClickable(true);
                }
                else
                {
                    crankNumberRangeLayout.setClickable(false);
                }
                break;
            case R.id.switch_swindle:
                sdkManager.prefs.putBoolean("swindle", ischeck);
                if(ischeck)
                {
                    swindleNumberRangeLayout.setClickable(true);
                }
                else
                {
                    swindleNumberRangeLayout.setClickable(false);
                }
                break;
            case R.id.switch_intermediary:
                sdkManager.prefs.putBoolean("intermediary", ischeck);
                if(ischeck)
                {
                    intermediaryNumberRangeLayout.setClickable(true);
                }
                else
                {
                    intermediaryNumberRangeLayout.setClickable(false);
                }
                break;
        }
    }
}

/*
 * Applies an ActionBarConfig to an action bar through one shared instance: config creates it on
 * first use and otherwise swaps in the new bar and configuration, and each configuration change
 * reruns startConfig. startConfig lets the configuration style the bar, and on devices whose brand
 * is Meizu it replaces the system action bar content with an inflated custom layout whose back
 * image and title the later setters and configMeizuShopDetail change. On other brands the custom
 * title stays null, so title updates are ignored there.
 */
package com.velroto.superyellowpage.biz.actionBar;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

public class ActionBarConfigurator {
    private static ActionBarConfigurator mActionBarConfigurator;
    private ActionBarConfig configurator;
    private ActionBar mActionBar;
    private TextView customActionTitle;
    private ImageView customActionBack;
    private View actionPartView;

    private ActionBarConfigurator(ActionBar actionBar, ActionBarConfig actionbarConfig) {
        mActionBar = actionBar;
        configurator = actionbarConfig;
        startConfig();
    }

    public static ActionBarConfigurator config(ActionBar actionBar, ActionBarConfig actionbarConfig) {
        if (actionbarConfig == null) throw new IllegalArgumentException("configurator can not be null, please check your code!");
        if (null == mActionBarConfigurator) {
            synchronized (ActionBarConfigurator.class) {
                if (null == mActionBarConfigurator) return mActionBarConfigurator = new ActionBarConfigurator(actionBar, actionbarConfig);
            }
        }
        // The bar is set before the configuration because setConfigurator immediately reruns
        // startConfig, which reads mActionBar.
        mActionBarConfigurator.setActionBar(actionBar);
        mActionBarConfigurator.setConfigurator(actionbarConfig);
        return mActionBarConfigurator;
    }

    /**
     * Gives the shared instance only on Meizu devices and null elsewhere, even after config has
     * created it; before the first config call it is null on any brand.
     */
    public static ActionBarConfigurator init() {
        if (Build.BRAND.equals("Meizu")) return mActionBarConfigurator;
        else return null;
    }

    public void setConfigurator(ActionBarConfig configurator) {
        this.configurator = configurator;
        startConfig();
    }

    private void setActionBar(ActionBar actionBar) {
        mActionBar = actionBar;
    }

    @SuppressLint("NewApi")
    private void startConfig() {
        configurator.configBackgroud(mActionBar);
        configurator.configBackImage(mActionBar);
        configurator.configTitle(mActionBar);
        if (Build.BRAND.equals("Meizu")) {//设置魅族actionbar为自定义内容
            // Looks up the framework's own action_bar view by name and takes its first child as
            // the container; everything in it is removed before the custom layout is added.
            LinearLayout linearLayout = (LinearLayout) ((ViewGroup) ((Activity) configurator.getContext())
                    .findViewById(Resources.getSystem().getIdentifier("action_bar", "id", "android"))).getChildAt(0);
            linearLayout.removeAllViews();
            actionPartView = View.inflate(configurator.getContext(), VelrotoResourceMap.getLayoutId(configurator.getContext(), "superyellowpage_meizu_actionbar"), null);
            linearLayout.addView(actionPartView);
            customActionBack = (ImageView) actionPartView.findViewById(VelrotoResourceMap.getViewId(configurator.getContext(), "superyellowpage_meizu_actionBarBackImage"));
            customActionTitle = (TextView) actionPartView.findViewById(VelrotoResourceMap.getViewId(configurator.getContext(), "superyellowpage_meizu_actionBarTitle"));
            customActionTitle.setText(configurator.getTitleValue());
        } else {
            customActionTitle = null;
        }
    }

    /**魅族 商户详情/商品详情页面actionbar*/
    public void configMeizuShopDetail() {
        // Nothing happens unless startConfig has inflated the Meizu custom layout.
        if (actionPartView == null) return;
        actionPartView.setBackgroundDrawable(null);
        customActionBack.setBackgroundResource(VelrotoResourceMap.getDrawableId(mActionBar.getThemedContext(), "yelour_superyellowpage_btn_back_details"));
        customActionTitle.setTextColor(Color.WHITE);
        // Text size grows by 10 pixels on every call, e.g. 30px becomes 40px, so repeated calls
        // keep enlarging the title.
        customActionTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, customActionTitle.getTextSize() + 10);
        actionPartView.findViewById(VelrotoResourceMap.getViewId(mActionBar.getThemedContext(), "superyellowpage_meizu_actionBarBottomLine")).setVisibility(View.GONE);
    }

    /**返回魅族actionbar中自定义的标题栏实例*/
    public TextView getCustomActionTitle() {
        return customActionTitle;
    }

    /**返回魅族actionbar中自定义的中间返回键实例*/
    public ImageView getCustomActionBack() {
        return customActionBack;
    }

    public void setCustomActionBack(Drawable background) {
        if (background == null) return;
        // On Meizu the drawable goes to the custom back image when it exists; on other brands it
        // is used as the action bar logo.
        if (Build.BRAND.equals("Meizu")) {//魅族actionbar
            if (customActionBack != null) {
                customActionBack.setBackgroundDrawable(background);
            }
        } else mActionBar.setLogo(background);
    }

    public void setCustomActionTitle(String title) {
        Logger.i("client", "设置自定义标签：" + title);
        // Empty titles, and brands without the custom title view, leave the current text
        // unchanged.
        if (TextUtils.isEmpty(title)) return;
        if (customActionTitle == null) return;
        customActionTitle.setText(title);
    }
}

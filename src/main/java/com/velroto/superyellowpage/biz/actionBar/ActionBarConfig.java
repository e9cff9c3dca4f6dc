/*
 * Styling callbacks that ActionBarConfigurator invokes as background, then back image, then title;
 * on Meizu devices getContext must return an Activity.
 */
package com.velroto.superyellowpage.biz.actionBar;

import android.app.ActionBar;
import android.content.Context;

/**
 * action bar基本属性配置
 *
 */
public interface ActionBarConfig {
    /**
     * 获取显示的标题值
     */
    String getTitleValue();

    Context getContext();

    void configBackgroud(ActionBar mActionBar);

    void configBackImage(ActionBar mActionBar);

    void configTitle(ActionBar mActionBar);

}

/*
 * Styles an activity's platform ActionBar: it sets the background, the title's color, size and
 * padding, and a screen-scaled back logo whose click finishes an activity. Resource ids are
 * resolved by name through VelrotoResourceMap, and the framework's title and home views are found
 * by their ids in the android package. The config methods cast the stored context to Activity and
 * search its window, so init must receive the activity whose action bar is passed before any of
 * them run.
 */
package com.velroto.superyellowpage.biz.actionBar.intfImpl;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.biz.actionBar.ActionBarConfig;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.utils.DrawableUtils;

/**
 * One shared instance serves every activity. Each init call after the first rebinds it to the
 * given activity and title, so configuration acts on the activity passed most recently, and back
 * clicks act on the activity that owns the clicked view.
 */
public class ActionBarConfigDefaultImpl implements ActionBarConfig, View.OnClickListener {
    /**
     * Declared as Context but cast to Activity by configTitle, configBackImage and the onClick
     * fallback; init accepts only an Activity.
     */
    private Context context;
    private static ActionBarConfigDefaultImpl mActionBarConfigDefaultImpl;
    /**
     * Held as a double, so realWidth / originScale divides in floating point instead of truncating
     * to a whole number.
     */
    private double originScale = 1080F;
    /**
     * Only the first init call turns a null or empty title into the empty string; later calls
     * store it as given, so it can be null here.
     */
    private String titleValue;

    private ActionBarConfigDefaultImpl(Context context, String titleValue) {
        this.context = context;
        this.titleValue = titleValue;
    }

    /**
     * The null check runs before the singleton is touched, so a null activity throws even when an
     * instance already exists.
     */
    public static ActionBarConfig init(Activity context, String titleValue) {
        if (context == null) {
            throw new IllegalArgumentException("activity can not be null, please check your code!");
        }
        if (mActionBarConfigDefaultImpl == null) {
            synchronized (ActionBarConfigDefaultImpl.class) {
                if (mActionBarConfigDefaultImpl == null) {
                    if (TextUtils.isEmpty(titleValue)) {
                        titleValue = "";
                    }
                    mActionBarConfigDefaultImpl = new ActionBarConfigDefaultImpl(context, titleValue);
                }
            }
        } else {
            mActionBarConfigDefaultImpl.setContext(context);
            mActionBarConfigDefaultImpl.setTitleValue(titleValue);
        }
        return mActionBarConfigDefaultImpl;
    }

    private void setContext(Context context) {
        this.context = context;
    }

    private void setTitleValue(String titleValue) {
        this.titleValue = titleValue;
    }


    @Override
    public void configBackgroud(ActionBar mActionBar) {
        mActionBar.setBackgroundDrawable(context.getResources().getDrawable(VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_simple_actionbar_bg")));
    }

    @Override
    public void configTitle(ActionBar mActionBar) {
        // Resolves the id of the framework's own title view; that view must exist in the
        // activity's window or the calls that follow throw.
        int actionBarTitleId = android.content.res.Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
        TextView actionBarTitle = (TextView) ((Activity) context).findViewById(actionBarTitleId);
        actionBarTitle.setTextColor(context.getResources().getColor(VelrotoResourceMap.getColorId(context, "yulore_superyellowpage_gray3d3d4a")));
        Logger.i("client", "actionBarTitle.getTextSize():" + actionBarTitle.getTextSize());
        // Shrinks the current size by 8 pixels, so the effect builds up per call: a 48px title
        // becomes 40px, and a second configTitle on the same activity makes it 32px.
        actionBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionBarTitle.getTextSize() - 8F);
        mActionBar.setTitle(this.titleValue);
        actionBarTitle.setPadding((int) context.getResources().getDimension(VelrotoResourceMap.getDimenId(context, "velroto_superyellowpage_logo_magin_buttom")), 0, 0, 0);
    }

    @Override
    public void configBackImage(ActionBar mActionBar) {
        int homeId = android.content.res.Resources.getSystem().getIdentifier("home", "id", "android");
        float defaultWidth = context.getResources().getDimension(VelrotoResourceMap.getDimenId(context, "velroto_superyellowpage_space_50dp"));
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int realHeight = displayMetrics.heightPixels;
        // Uses the shorter screen side, so portrait and landscape give the same width.
        int realWidth = Math.min(displayMetrics.widthPixels, realHeight);

        // scale the back icon relative to a 1080px reference width
        float targetWidth = (float) (defaultWidth * (realWidth / originScale));
        Drawable d = context.getResources().getDrawable(VelrotoResourceMap.getDrawableId(context, "yelour_superyellowpage_btn_back"));
        // The scaled width is truncated and used for both sides, so the icon is square: a 150px
        // default on a screen whose shorter side is 720px gives 150 * 720 / 1080 = 100px.
        Drawable d2 = DrawableUtils.zoomDrawable(d, (int) targetWidth, (int) targetWidth);

        mActionBar.setLogo(d2);
        mActionBar.setHomeButtonEnabled(true);
        mActionBar.setDisplayShowHomeEnabled(true);
        // The home view gets tag 1 and this listener, which is how onClick recognizes it.
        View actionBarLogo = ((Activity) context).findViewById(homeId);
        actionBarLogo.setTag(1);
        actionBarLogo.setOnClickListener(this);

    }

    @Override
    public String getTitleValue() {
        return TextUtils.isEmpty(titleValue) ? "" : titleValue;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onClick(View view) {
        // Only the home view is registered, tagged 1, so a click finishes the activity owning it.
        int id = (int) view.getTag();
        if (id == 1) {
            // Unwraps the clicked view's context to find its activity; if none is found, the
            // activity from the latest init call is finished instead.
            Activity owner = findActivity(view.getContext());
            if (owner == null) {
                owner = (Activity) context;
            }
            owner.finish();
        }
    }

    /**
     * Follows getBaseContext through nested ContextWrappers until an Activity appears, and returns
     * null once it reaches a context that is not a wrapper.
     */
    private static Activity findActivity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}

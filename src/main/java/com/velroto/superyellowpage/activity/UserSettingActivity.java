/*
 * Personal settings screen with a single button that logs the user out after a confirmation
 * dialog. The user's phone number comes from the "userTelKey" extra and is put into the dialog
 * message. Confirming exits the login, updates several shared-preference flags, clears WebView
 * cookies, and clears favorite numbers and shops on the long thread pool. It then blanks the
 * stored login phone and closes the screen. Cancelling only dismisses the dialog.
 */
package com.velroto.superyellowpage.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;

import com.velroto.android.common.BaseActivity;
import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.superyellowpage.biz.AuthenticationManager;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.biz.actionBar.ActionBarConfigurator;
import com.velroto.superyellowpage.biz.actionBar.intfImpl.ActionBarConfigDefaultImpl;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.FavoritesShopDaoBiz;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

public class UserSettingActivity extends BaseActivity implements View.OnClickListener {
    private Button cancelAccountButton;
    /**
     * The button's view tag; onClick compares it with the tag read back from the view.
     */
    private int cancelTag = 520;  //注销
    /**
     * Starts empty so the dialog text can still be formatted when no number was passed.
     */
    private String userTel = "";

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void findViewById() {
        cancelAccountButton = (Button) findViewById((VelrotoResourceMap.getViewId(getApplicationContext(), "cancel_account")));
    }

    @Override
    protected void setListener() {
        cancelAccountButton.setOnClickListener(this);
        cancelAccountButton.setTag(cancelTag);
    }

    @Override
    protected int loadActivityLayoutRes() {
        // setTheme only affects views inflated after it, so it has to run before the layout
        // returned here is inflated.
        setTheme(VelrotoResourceMap.getStyleId(this, "velroto_actionBar_notShadow"));
        return VelrotoResourceMap.getLayoutId(getApplicationContext(), "velroto_superyellowpage_activity_personal_set");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initActionBar();
        readIntentExtras();
    }

    /**
     * 初始化ActionBar
     */
    private void initActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            String mTitle = getResources().getString(VelrotoResourceMap.getStringId(getApplicationContext(), "velroto_superyellowpage_title_personal_set"));
            // The title and the action bar configuration are applied only when the string resource
            // gives a non-empty title.
            if (!TextUtils.isEmpty(mTitle)) {
                actionBar.setTitle(mTitle);
                ActionBarConfigurator.config(actionBar, ActionBarConfigDefaultImpl.init(this, mTitle));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item closes the screen, and the event is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void readIntentExtras() {
        String tel = getIntent().getStringExtra("userTelKey");
        // A missing extra leaves userTel at its empty default.
        if (tel != null) {
            userTel = tel;
        }
    }

    @Override
    protected void onEventMainThread(int event, AsyncJob arg) {

    }

    @Override
    public void onClick(View view) {
        Integer tag = (Integer) view.getTag();
        // The Integer is unboxed for the comparison with cancelTag.
        if (tag == cancelTag) {
            final AuthenticationManager authenticationManager = LogicBizFactory.init().createAuthenticationManager();
            String customText = getResources().getString(VelrotoResourceMap.getStringId(UserSettingActivity.this, "velroto_superyellowpage_menu_cancel_phone_custom_msg"));
            // userTel fills the format specifiers in the string resource, giving the dialog
            // message.
            String tip = String.format(customText, userTel);
            new AlertDialog.Builder(UserSettingActivity.this)
                    .setTitle(VelrotoResourceMap.getStringId(UserSettingActivity.this, "velroto_superyellowpage_menu_tip"))
                    .setPositiveButton(VelrotoResourceMap.getStringId(UserSettingActivity.this, "velroto_superyellowpage_menu_confirm"),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    authenticationManager.exitLogin(getApplication());
                                    LogicBizFactory.init().createSharedPreferencesUtility(getApplication()).putBoolean("isUserCancel", false);
                                    // The cookie sync manager is created before CookieManager is
                                    // used, as the older WebView cookie APIs require.
                                    CookieSyncManager.createInstance(getApplication());
                                    CookieManager.getInstance().removeAllCookie();
                                    // Declared final so the Runnable below can capture it.
                                    final FavoritesShopDaoBiz mFavoritesShopDaoBiz = LogicBizFactory.init().createFavoritesShopDaoBiz(getApplication());
                                    LogicBizFactory.init().createSharedPreferencesUtility(getApplication()).putBoolean("shunFengDelete", true);
                                    // An exception from handing the task to the pool is printed
                                    // and swallowed, so the rest of the logout still runs.
                                    try {
                                        ThreadManager.getInstance().getLongPool().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Both database clears run on a pool thread;
                                                // dismiss() and finish() below do not wait for them
                                                // to finish.
                                                DAOBizFactory.createRecognizeDaoBiz(getApplication()).cancelAllFavoriteTelephone();
                                                mFavoritesShopDaoBiz.clearAllFavorities();
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    dialog.dismiss();
                                    // Storing an empty string blanks the saved login phone number
                                    // for later reads.
                                    LogicBizFactory.init().createSharedPreferencesUtility(context).putString("login_phone_number", "");
                                    finish();
                                }
                            }).setNegativeButton(VelrotoResourceMap.getStringId(getApplication(), "velroto_superyellowpage_menu_cancel"),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setMessage(tip).create().show();
        }
    }
}

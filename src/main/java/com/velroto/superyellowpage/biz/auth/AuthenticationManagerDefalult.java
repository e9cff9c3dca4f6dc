/*
 * Tracks whether the user is bound by reading a stored auth_id from shared preferences, opens the
 * binding screen when it is missing, and logs out by blanking the stored credentials.
 */
package com.velroto.superyellowpage.biz.auth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.activity.AuthenticationActivity;
import com.velroto.superyellowpage.biz.AuthenticationManager;
import com.velroto.superyellowpage.biz.LogicBizFactory;

public class AuthenticationManagerDefalult implements AuthenticationManager {
    public AuthenticationManagerDefalult() {
    }

    @Override
    public boolean checkAuth(Context ctx) {
        if (ctx == null) {
            return false;
        }
        // A missing or empty auth_id means not authenticated; a null context also gives false.
        return TextUtils.isEmpty(LogicBizFactory.init().createSharedPreferencesUtility(ctx).getString("auth_id", "")) ? false : true;
    }

    /**
     * 跳转到绑定界面
     *
     * @param ctx
     */
    @Override
    public void startAuthActivity(Context ctx) {
        Intent it = new Intent(ctx, AuthenticationActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the screen start from a context that is not an Activity,
        // such as an application context.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(it);
    }

    /**
     * 检查验证，必要时跳转到绑定界面
     *
     * @param ctx
     * @return
     */
    @Override
    public boolean checkAuthStartActivity(Context ctx) {
        if (checkAuth(ctx)) {
            return true;
        } else {
            startAuthActivity(ctx);
        }
        return false;
    }

    @Override
    public void exitLogin(Context ctx) {
        SharedPreferencesUtility sp = LogicBizFactory.init().createSharedPreferencesUtility(ctx);
        // Empty strings are written rather than the keys being removed; because auth_id becomes
        // empty, checkAuth returns false afterwards.
        sp.putString("authentication_number", "");
        sp.putString("auth_cookie", "");
        sp.putString("auth_id", "");
    }

}

package com.velroto.superyellowpage.biz;

import android.content.Context;

/**
 * 账号授权管理
 */
public interface AuthenticationManager {

    boolean checkAuth(Context ctx);

    void startAuthActivity(Context ctx);

    boolean checkAuthStartActivity(Context ctx);

    void exitLogin(Context ctx);
}

/*
 * Binds a list of strings to rows built by PersonalHolder, with a row count that depends on
 * whether the user passes the authentication check.
 */
package com.velroto.superyellowpage.adapter;

import android.content.Context;

import com.velroto.android.common.adapter.XBaseAdapter;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.adapter.holder.PersonalHolder;
import com.velroto.superyellowpage.biz.LogicBizFactory;

import java.util.List;

public class PersonalAdapter extends XBaseAdapter<String>{


    private Context context;

    public PersonalAdapter(Context context, List<String> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public int getCount() {

        // The check runs on every getCount call; when it fails, exactly four rows are reported
        // whatever the list size, otherwise the base adapter's count.
        boolean isAuth = LogicBizFactory.init().createAuthenticationManager().checkAuth(context);
        if(!isAuth){
            return 4;
        }else{
            return super.getCount();
        }
    }

    @Override
    public BaseHolder<String> getHolder(Context context) {
        return new PersonalHolder(context);
    }
}

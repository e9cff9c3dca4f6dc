/*
 * Abstract view holder that builds its view once and tags the view with the holder, so the holder
 * can be recovered through getTag and re-rendered with renderView.
 */
package com.velroto.android.common.holder;

import android.content.Context;
import android.view.View;

public abstract class BaseHolder<T> {

    private View mRootView;

    public BaseHolder(Context ctx) {
        // initView runs inside the base constructor, before the subclass's own field initializers,
        // and it must not return null.
        mRootView = initView(ctx);
        mRootView.setTag(this);
    }

    public View getView() {
        return mRootView;
    }

    /**
     * 
     * @param ctx
     * @return 返回holder对应的view
     */
    protected abstract View initView(Context ctx);

    /**
     * 
     * @param position
     *            索引
     * @param data
     *            数据
     */
    public abstract void renderView(int position, T data);

}

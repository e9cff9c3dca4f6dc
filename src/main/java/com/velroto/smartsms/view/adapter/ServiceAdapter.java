/*
 * Supplies the service buttons for an SMS card's grid, one item per SmsMenu. Each row is drawn by
 * a ServiceHolder: a recycled view's tagged holder is reused, or getHolder makes a new one. The
 * holder then renders the item at that position and provides the view to show.
 */
package com.velroto.smartsms.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velroto.smartsms.bean.SmsMenu;
import com.velroto.smartsms.view.holder.ServiceHolder;

import java.util.List;

/**
 * @ClassName: ServiceAdapter
 * @Description:  短信卡片服务列表适配器
 */
public class ServiceAdapter extends BaseAdapter{

    //当前展示的的数据
    private List<SmsMenu> mData;
    //上下文对象
    private Context mContext;

    public ServiceAdapter(Context context, List<SmsMenu> data) {
        mContext = context;
        mData = data;
    }

    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceHolder viewHolder;
        // A new holder is made when there is no view to recycle or its tag is not a ServiceHolder.
        // Either way, renderView binds this position's menu before the holder's view is returned.
        if (convertView == null || !(convertView.getTag() instanceof ServiceHolder)) {
            viewHolder = getHolder();
        } else {
            viewHolder = (ServiceHolder) convertView.getTag();
        }
        viewHolder.renderView(position, mData.get(position));
        return viewHolder.getView();
    }

    /**
     * 返回一个holder,之所以留出这个方法，是因为这个holder可能不适合所有子类，子类可以根据情况进行重写。
     *
     * @return 菜单适配器使用的holder.
     */
    public ServiceHolder getHolder() {
        // Each holder is given the context and the whole menu list, not just one item; subclasses
        // can override this method to supply another holder.
        return new ServiceHolder(mContext, mData);
    }

}

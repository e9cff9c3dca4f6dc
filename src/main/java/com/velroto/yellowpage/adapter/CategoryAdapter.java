/*
 * Feeds a list of Category beans to a list or grid view, one row per category showing only its
 * name. The row layout and the name view are looked up by resource name through VelrotoResourceMap
 * at runtime. Each inflated row keeps a ViewHolder in its tag, so a recycled row skips the view
 * lookup.
 */
package com.velroto.yellowpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.Category;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private List<Category> mList;
    private LayoutInflater inflater;
    private Context ctx;
    class ViewHolder{
        TextView tv_category_name;
    }
    public CategoryAdapter(Context context,List<Category> list){
        mList = list;
        ctx=context;
        inflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            convertView = inflater.inflate(VelrotoResourceMap.getLayoutId(
                    ctx,
                    "velroto_superyellowpage_home_header_grid_common_item"
                    ), null);
            holder=new ViewHolder();
            holder.tv_category_name = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(ctx,
                    "velroto_superyellowpage_tv_category_name"));
            convertView.setTag(holder);
        }else{
            // A recycled row came from the branch above, so its tag holds the ViewHolder set
            // there.
            holder = (ViewHolder)convertView.getTag();
        }
        Category category = mList.get(position);
        holder.tv_category_name.setText(category.getName());
        return convertView;
    }
}

/*
 * Displays Tag entries as square icons with names, four across. The icon size is computed once in
 * the constructor from the screen width and two dimension resources. Each row's drawable is found
 * by the name micon_ followed by the tag id, and a SignHolder in the view tag caches the row's two
 * child views.
 */
package com.velroto.supersms.activity.chat;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.Tag;

import java.util.List;

public class SignAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private int height;
    private List<Tag> tags;
    private Context context;
    public SignAdapter(Context context, List<Tag> tags) {
        this.tags = tags;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int horizonStart = context.getResources().getDimensionPixelSize(VelrotoResourceMap.getDimenId(this.context,"mark_grid_horizontalspacing"));
        int window_margin = context.getResources().getDimensionPixelSize(VelrotoResourceMap.getDimenId(this.context,"window_margin"));
        // Fits four icons across: the screen width minus five spacings and both window margins,
        // divided by four, minus 20 px. Example: width 1080, spacing 20 and margin 30 give (1080 -
        // 100 - 60) / 4 - 20 = 210 px, and integer division drops any remainder.
        height = (dm.widthPixels - (4+1)*horizonStart - window_margin*2)/4 - 20;
    }

    @Override
    public int getCount() {
        return tags == null ? 0 :tags.size();
    }

    @Override
    public Object getItem(int i) {
        return tags.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        SignHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the root's XML layout_ attributes do not become layout
            // params.
            convertView = mInflater.inflate(VelrotoResourceMap.getLayoutId(context,"sms_telcheck_sign_item"), null);
            holder = new SignHolder();
            holder.nameView = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"tv_signName"));
            holder.iconView = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_addsign"));
            convertView.setTag(holder);
        } else {
            // Reused rows are expected to carry the SignHolder tag set when they were inflated.
            holder = (SignHolder) convertView.getTag();
        }
        // New params are built on every bind, setting both width and height to the precomputed
        // size so the icon is square whatever the XML says.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = height;
        params.width = height;
        holder.iconView.setLayoutParams(params);
        // The drawable name comes from the tag id; for example, id 7 looks up micon_7.
        holder.iconView.setImageResource(VelrotoResourceMap.getDrawableId(context,"micon_"+tags.get(position).getId()));
        holder.nameView.setText(tags.get(position).getName());
        return convertView;
    }
    static class SignHolder {
        private TextView nameView; //标题
        private ImageView iconView; //图标
    }
}

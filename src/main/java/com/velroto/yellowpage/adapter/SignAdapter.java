/*
 * Shows a list of Tag beans as rows with an icon and a name. The icon is chosen at bind time by
 * building a drawable name from the tag's id and resolving it through ResourceUtil, so the icon
 * shown depends on a drawable whose name ends in that id. Rows are recycled through a ViewHodler
 * kept in the view tag.
 */
package com.velroto.yellowpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroto.superyellowpage.modelbean.Tag;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.util.ResourceUtil;

import java.util.List;

public class SignAdapter extends BaseAdapter {

    private List<Tag> signist;
    private Context mCtx;
    private LayoutInflater mInflater;

    public SignAdapter(Context ctx, List<Tag> lists) {
        this.signist = lists;
        mCtx = ctx;
        mInflater = LayoutInflater.from(mCtx);
        final int SW = ctx.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return signist == null ? 0 : signist.size();
    }

    @Override
    public Object getItem(int position) {
        return signist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHodler {
        private TextView tv_signName;
        private ImageView iv_addsign;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHodler holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.telcheck_sign_item, null);
            holder = new ViewHodler();
            holder.tv_signName = (TextView) convertView
                    .findViewById(R.id.tv_signName);
            holder.iv_addsign = (ImageView) convertView.findViewById(R.id.iv_addsign);
            convertView.setTag(holder);
        } else{
            holder = (ViewHodler) convertView.getTag();
        }
        // For a tag whose id is 5, the drawable name looked up is yellowpage_micon_5.
        holder.iv_addsign.setImageResource(ResourceUtil.getDrawableId(mCtx,"yellowpage_micon_"+ signist.get(position).getId()));
        holder.tv_signName.setText(signist.get(position).getName());
        return convertView;
    }

}

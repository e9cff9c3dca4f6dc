/*
 * Lists Tag items. Each row shows the tag's name and an icon whose drawable name is built from the
 * tag's id and resolved at runtime through ResourceIds. Rows are recycled via a TagHolder kept in
 * each view's tag, and getCount treats a null list as empty.
 */
package com.velroto.yellowpage.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroto.superyellowpage.modelbean.Tag;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.util.ResourceIds;

import java.util.List;

public class TagAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<Tag> tags;
    private Context context;

    public TagAdapter(Context context, List<Tag> tags) {
        this.tags = tags;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int columnWidth = dm.widthPixels;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list never asks getItem or getView for a position.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagHolder holder;
        // A row is inflated and its two child views looked up only when no recycled view is given;
        // otherwise the holder in the tag supplies them.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.telcheck_sign_item, null);
            holder = new TagHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_signName);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_addsign);
            convertView.setTag(holder);
        } else {
            holder = (TagHolder) convertView.getTag();
        }
        // The drawable name is the fixed prefix plus the tag id; for example, a tag with id 5 asks
        // for yellowpage_micon_5.
        holder.iconView.setImageResource(ResourceIds.getDrawableId(context,
                "yellowpage_micon_" + tags.get(position).getId()));
        holder.nameText.setText(tags.get(position).getName());
        return convertView;
    }

    /**
     * Being static, each holder carries no reference to an adapter instance and only caches the
     * two child views of its row.
     */
    static class TagHolder {
        private TextView nameText;
        private ImageView iconView;
    }
}

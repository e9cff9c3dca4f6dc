package com.velroto.superyellowpage.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.Tag;

public class TagHolder extends BaseHolder {
    private ImageView iconView;
    private TextView nameView;

    private Context context;

    @Override
    public void renderView(int position, Object data) {
        bindTag(position, (Tag) data);
    }

    public TagHolder(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected View initView(Context context) {
        View view = LayoutInflater.from(context).inflate(
                VelrotoResourceMap.getLayoutId(context, "velroto_superyellowpage_tagcat_item"), null);
        iconView = (ImageView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_iv_tag"));
        nameView = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_tag"));
        return view;
    }

    public void bindTag(int position, Tag tag) {
        // The icon is looked up by a name built from the tag id, so id 12 resolves
        // "velroto_superyellowpage_micon_12". Every tag id needs a drawable with that name, and tag
        // must not be null.
        iconView.setImageResource(VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_micon_" + tag.getId()));
        nameView.setText(tag.getName());
    }

}

/*
 * Holds the views of one item in a RecyclerView list of recommended shops. The constructor looks
 * each view up once by resource name, and the public fields let binding code set the logo, name,
 * collect button and no-image text without further lookups.
 */
package com.velroto.superyellowpage.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.RoundedImageView;

public class RecommendHolder extends RecyclerView.ViewHolder {

    public Context context;
    public View rootView;
    public LinearLayout parentGroup;
    public RoundedImageView logoView;
    public TextView shopNameView;
    public ImageView collectButton;
    public TextView noImageTextView;

    /**
     * Public and set to -1 at creation; nothing in this class changes it.
     */
    public int position = -1;

    /**
     * Context is needed to resolve view ids by name through VelrotoResourceMap. A name that does
     * not match the layout leaves that field null.
     */
    public RecommendHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        rootView = itemView;
        logoView = (RoundedImageView) itemView.findViewById(VelrotoResourceMap.getViewId(context, "superyellowpage_rv_favorities_recommond_shop_logo"));
        collectButton = (ImageView) itemView.findViewById(VelrotoResourceMap.getViewId(context, "superyellowpage_ibtn_favotites_recommond_collect"));
        shopNameView = (TextView) itemView.findViewById(VelrotoResourceMap.getViewId(context,"superyellowpage_tv_favotites_recommond_shop_name"));
        noImageTextView=(TextView)itemView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_text_favoritesrecommend_notimg"));
        // parentGroup is looked up by its own id inside itemView, so it can differ from rootView.
        parentGroup = (LinearLayout)itemView.findViewById(VelrotoResourceMap.getViewId(context, "yellowpage_ll_favorites_recommond_item_parentGroup"));

    }
}

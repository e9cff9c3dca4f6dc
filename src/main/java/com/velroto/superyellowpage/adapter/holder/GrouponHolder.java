/*
 * Fills a group-buy list row from a Groupon: a title, a description, the price, a struck-through
 * original value in 元, a logo image, and two reservation markers shown only when isReservation()
 * is true. Views are found once in initView by resource name. renderView rewrites every text view
 * and both markers on each bind, rebuilding its image options each time.
 */
package com.velroto.superyellowpage.adapter.holder;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.Groupon;

public class GrouponHolder extends BaseHolder<Groupon> {

	TextView tv_tg_title, tv_tg_content, tv_tg_price, tv_tg_value;
	ImageView iv_tg, iv_myy, iv_myy_sj;
	private Context context;
	private int catResId;


	public GrouponHolder(Context context) {
		super(context);
		this.context = context;
		mImageLoader = ImageLoader.getInstance();
	}

	private ImageLoader mImageLoader; // ImageLoader
	private DisplayImageOptions options; // DisplayImageOption

	@Override
	protected View initView(Context context) {
		View tgItemView=LayoutInflater.from(context).inflate( VelrotoResourceMap.getLayoutId(context, "velroto_superyellowpage_list_groupon_item"), null);
		iv_tg=(ImageView) tgItemView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_iv_tg"));
		iv_myy=(ImageView) tgItemView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_iv_myy"));
		iv_myy_sj=(ImageView) tgItemView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_iv_sj"));

		tv_tg_content=(TextView) tgItemView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_tg_content"));
		tv_tg_price=(TextView) tgItemView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_tg_price"));
		tv_tg_title=(TextView) tgItemView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_tg_title"));
		tv_tg_value=(TextView) tgItemView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_tg_value"));
		return tgItemView;
	}

	@Override
	public void renderView(int position, Groupon object) {
		// The title falls back from the short title to the full title to an empty string. For
		// example, an empty short title with title "Hotpot set" shows "Hotpot set".
		if(object.getShortTitle()!=null && object.getShortTitle().length()>0){
			tv_tg_title.setText(object.getShortTitle());
		}else{
			if(object.getTitle()!=null && object.getTitle().length()>0){
				tv_tg_title.setText(object.getTitle());
			}else{
				tv_tg_title.setText("");
			}		
		}

		// The full title also fills the content line, so with no short title both lines show the
		// same text.
		if(object.getTitle()!=null && object.getTitle().length()>0){
			tv_tg_content.setText(object.getTitle());
		}else{
			tv_tg_content.setText("");
		}

		tv_tg_price.setText(String.valueOf(object.getPrice()));
		tv_tg_value.setText(object.getValue()+"元");
		//加删除线
		tv_tg_value.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// getIdentifier returns 0 when no drawable has this name. The options are rebuilt on each
		// render, with that id as the placeholder for all three states.
		catResId= context.getResources().getIdentifier("velroto_superyellowpage_default_tg", "drawable", context.getPackageName());
		options = new DisplayImageOptions.Builder().showImageOnLoading(catResId).showImageForEmptyUri(catResId).showImageOnFail(catResId).cacheInMemory(true).cacheOnDisk(true)
				.build();
		String logoUrl=object.getLogo();
		if(logoUrl!=null && !"".equals(logoUrl)){
			// A relative logo name gets the static logo base prefixed, so "a.png" becomes
			// .../logo/100/a.png. Any value starting with "http", https included, is used as it
			// is.
			if(!logoUrl.startsWith("http")){
				logoUrl="https://static.yellowpage.example/logo/100/"+logoUrl;
			}
			mImageLoader.displayImage(logoUrl, iv_tg, options);
		}else{
			// A zero id names no resource, so it is skipped.
			if(catResId!=0){
				iv_tg.setImageResource(catResId);
			}
		}

		// INVISIBLE keeps the markers' space in the layout, so the row does not shift between
		// reservable and plain items.
		if(object.isReservation()){
			iv_myy.setVisibility(View.VISIBLE);
			iv_myy_sj.setVisibility(View.VISIBLE);
		}else{
			iv_myy.setVisibility(View.INVISIBLE);
			iv_myy_sj.setVisibility(View.INVISIBLE);
		}
	}
}

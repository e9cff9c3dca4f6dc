/*
 * Shop list adapter for a sticky-header list grouped by first letter. The constructor records
 * where each run of equal first letters starts; getSectionForPosition and getPositionForSection
 * map between positions and those runs, while getHeaderId and getHeaderView derive the header from
 * each item's first letter, so items must arrive grouped by letter.
 */
package com.velroto.superyellowpage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.velroto.android.common.adapter.XBaseAdapter;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.holder.RecommendFavoritesHolder;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.stickyListHeaders.StickyListHeadersAdapter;
import com.velroto.superyellowpage.modelbean.ShopItem;

import java.util.ArrayList;

/**
 * 商家列表适配器
 */
public class ShopAdapter extends XBaseAdapter<ShopItem> implements SectionIndexer,StickyListHeadersAdapter{
    //首个字母的位置集合
    private int[] sectionPositions;
    //上下文
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<ShopItem> shopItems;
	public ShopAdapter(Context context, ArrayList<ShopItem> data) {
		super(context, data);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.shopItems = data;
        // Section starts are computed only for a non-empty list; for an empty one sectionPositions
        // stays null.
        if (shopItems.size()>0){
        	sectionPositions = computeSectionPositions();
        }
	}
	@Override
	public BaseHolder<ShopItem> getHolder(Context context) {
		return new RecommendFavoritesHolder(context);
	}
	
	/**
	 * Records the index of each item whose first letter differs from the previous item's: letters
	 * A, A, B, C, C give [0, 2, 3]. Letters are compared with TextUtils.equals, so two nulls count
	 * as equal.
	 */
	private int[] computeSectionPositions() {
		ArrayList<Integer>list=new ArrayList<Integer>();
		String current = shopItems.get(0).getFirstLetter();
		list.add(0);
		for (int i = 1; i < shopItems.size(); i++) {
			if(!TextUtils.equals(shopItems.get(i).getFirstLetter(), current)){
				current = shopItems.get(i).getFirstLetter();
				list.add(i);
			}
		}
		int[] result=new int[list.size()];
		for (int i = 0; i < list.size(); i++) {
			result[i]=list.get(i);
		}
		return result;
			
    }


	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getSectionForPosition(int position) {
        // Returns the section just before the first start past position: with [0, 2, 3], position
        // 2 stops at start 3 and returns 1; positions at or after the last start fall through to
        // the last section.
        for(int i = 0; i < sectionPositions.length; i++) {
            if(position < sectionPositions[i]) {
                return i - 1;
            }
        }
        return sectionPositions.length - 1;
	}

	@Override
	public int getPositionForSection(int section) {
        // Out-of-range sections are clamped: with [0, 2, 3], section 5 returns 3 and section -1
        // returns 0.
        if(sectionPositions.length == 0) {
            return 0;
        } else if(section >= sectionPositions.length) {
            section = sectionPositions.length - 1;
        } else if(section < 0) {
            section = 0;
        }
        return sectionPositions[section];
	}
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderHolder holder;
		// Header views are recycled, and the holder kept in the tag spares repeated findViewById
		// calls.
		if (convertView==null){
			holder=new HeaderHolder();
			convertView=mLayoutInflater.inflate(VelrotoResourceMap.getLayoutId(mContext,"velroto_superyellowpage_list_recommend_favorites_title"), parent,false);
			holder.titleView=(TextView) convertView.findViewById(VelrotoResourceMap.getViewId(mContext,"superyellowpage_recommendfavorites_list_title"));
			convertView.setTag(holder);
		}else{
			holder=(HeaderHolder) convertView.getTag();
		}
		String title=shopItems.get(position).getFirstLetter();
		holder.titleView.setText(title);
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// The header id is the character code of the first letter, so "B" gives 66 and all items
		// starting with it share one header.
		return shopItems.get(position).getFirstLetter().subSequence(0, 1).charAt(0);
	}
	
	class HeaderHolder{
		TextView titleView;
	}
}

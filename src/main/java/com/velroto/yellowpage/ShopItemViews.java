package com.velroto.yellowpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroto.yellowpage.cache.ImageFetcher;
import com.velroto.yellowpage.entity.SearchItem;

/**
 * Fills a shop_list_item row; shared by the category and search lists.
 */
final class ShopItemViews {

	private ShopItemViews() {
	}

	static void bind(View row, SearchItem item, ImageFetcher imageFetcher) {
		((TextView) row.findViewById(R.id.shop_item_name)).setText(item.getName());
		TextView addressView = (TextView) row.findViewById(R.id.shop_item_address);
		addressView.setText(item.getAddress() != null ? item.getAddress() : "");
		TextView distanceView = (TextView) row.findViewById(R.id.shop_item_distance);
		if (item.getDist() >= 1000) {
			distanceView.setText(String.format("%.1fkm", item.getDist() / 1000f));
		} else if (item.getDist() >= 0) {
			distanceView.setText(item.getDist() + "m");
		} else {
			distanceView.setText("");
		}
		ImageView logoView = (ImageView) row.findViewById(R.id.shop_item_logo);
		logoView.setTag(null);
		logoView.setImageResource(R.drawable.shop_logo_default);
		String logo = item.getLogo();
		// only a full address can be fetched
		if (logo != null && logo.startsWith("http")) {
			imageFetcher.loadImage(logo, logoView);
		}
	}
}

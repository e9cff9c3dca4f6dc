package com.velroto.yellowpage.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Layout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.ShopDetailActivity;
import com.velroto.yellowpage.db.FavoriteDao;
import com.velroto.yellowpage.entity.FavoriteItem;
import com.velroto.yellowpage.entity.SearchItem;
import com.velroto.yellowpage.entity.Shop;

import java.util.ArrayList;
import java.util.List;

/**
 * What the shop pages share: the favourite of a shop, the intro that opens in full when it is cut
 * short, the related shops and the shop a related row opens.
 */
final class ShopPages {
	// the shop is a favourite or not: obj Boolean
	static final int FAVORITE_STATE = 20;

	private ShopPages() {
	}

	static boolean isFavorite(Context context, String shopId) {
		return new FavoriteDao(context).isFavorite(shopId);
	}

	static void addFavorite(Context context, String shopId, Shop shop) {
		FavoriteItem item = JSON.parseObject(JSON.toJSONString(shop), FavoriteItem.class);
		item.setId(shopId);
		new FavoriteDao(context).add(item);
	}

	static void removeFavorite(Context context, String shopId) {
		new FavoriteDao(context).remove(shopId);
	}

	/** The shops of a related search, the shop itself left out. */
	static List<SearchItem> relatedShops(List<?> results, String shopId) {
		List<SearchItem> related = new ArrayList<SearchItem>();
		for (Object o : results) {
			SearchItem item = (SearchItem) o;
			if (!item.getId().equals(shopId)) {
				related.add(item);
			}
		}
		return related;
	}

	static void showFavorite(ImageButton button, boolean favorite) {
		if (button != null) {
			button.setImageResource(favorite ? R.drawable.favorite_on : R.drawable.favorite_off);
		}
	}

	/**
	 * An intro cut short by its view opens in full on a click of its row.
	 */
	static void enableMoreInfo(TextView introText, View introLayout, View.OnClickListener listener) {
		Layout layout = introText.getLayout();
		if (layout != null && layout.getLineCount() > 0
				&& layout.getEllipsisCount(layout.getLineCount() - 1) > 0) {
			introLayout.setOnClickListener(listener);
		}
	}

	static void openShop(Activity activity, SearchItem item) {
		if (activity == null) {
			return;
		}
		Intent intent = new Intent(activity, ShopDetailActivity.class);
		intent.putExtra("shopId", item.getId());
		intent.putExtra("cat_id", item.getCat_id());
		activity.startActivity(intent);
	}

	/**
	 * Tells the page's handler whether the shop is a favourite now.
	 */
	static void sendFavorite(Handler handler, boolean favorite) {
		handler.obtainMessage(FAVORITE_STATE, favorite).sendToTarget();
	}
}

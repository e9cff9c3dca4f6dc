/*
 * Provides shared helpers for the app's support-library fragments: a string check, dialing a shop
 * number in the system dialer, a bottom popup that lists a shop's numbers and dials the chosen
 * one, a plain-text share of a shop's details, and a back action that finishes the host activity
 * with an animation. The popup and share helpers both read the Shop's Telephone array, and each
 * popup row passes its number on to dial.
 */
package com.velroto.yellowpage.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velroto.yellowpage.R;
import com.velroto.yellowpage.entity.Shop;
import com.velroto.yellowpage.entity.Telephone;
import com.velroto.yellowpage.http.NetUtil;
import com.velroto.yellowpage.util.LogUtil;

public abstract class BaseFragment extends Fragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/*
	 * 判断String是否有效
	 */
	protected boolean isInvalid(String str) {
		boolean result = false;
		// Returns true only for a string with at least one non-whitespace character; null, empty
		// and blank strings such as "  " give false.
		if (str != null && str.trim().length() > 0) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	protected void startMapActivity(float latitude, float longitude,
			String address) {
		if (NetUtil.hasNetwork(getActivity())) {
			if (latitude > 0) {
			}
		}
	}

	/**
	 * 拨打商户电话
	 */
	protected void dial(View anchor, String shopId, String tel, String desc) {
		LogUtil.i("BaseFragment", "dial " + shopId + " " + tel + " " + desc);
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call;
		// anchor, shopId and desc only feed the log line above.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
		startActivity(intent);
	}

	/**
	 * 商户电话列表: a popup at the bottom, x pixels from the left, with one row per number; a row
	 * dials its number.
	 */
	protected void showDialPopup(View anchor, Shop shop, final String shopId, int x) {
		Telephone[] tels = shop.getTel();
		// With no numbers there is nothing to list, so no popup is inflated or shown.
		if (tels == null || tels.length == 0) {
			return;
		}
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.shop_dial_popup, null);
		LinearLayout list = (LinearLayout) view.findViewById(R.id.dial_popup_list);
		// The final true makes the popup focusable; the non-null background set next lets a touch
		// outside the popup dismiss it.
		final PopupWindow popup = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		for (final Telephone tel : tels) {
			View row = LayoutInflater.from(getActivity()).inflate(R.layout.shop_dial_popup_item, null);
			((TextView) row.findViewById(R.id.dial_popup_num)).setText(tel.getTel_num());
			((TextView) row.findViewById(R.id.dial_popup_des)).setText(tel.getTel_des());
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The popup is dismissed before dialing so it is not left open behind the
					// dialer.
					popup.dismiss();
					dial(v, shopId, tel.getTel_num(), tel.getTel_des());
				}
			});
			list.addView(row);
		}
		// x is an offset from the left edge of the window, and the zero y offset keeps the popup
		// flush with the bottom.
		popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.LEFT, x, 0);
	}

	/**
	 * 分享商户: its name, numbers and address as text.
	 */
	protected void share(View anchor, Shop shop, String shopId, int x) {
		// Builds one line of text; e.g. a shop named N with one number D:T and address A gives "N
		// D:T A", while a null tel array or null address adds nothing.
		StringBuilder text = new StringBuilder(shop.getName());
		Telephone[] tels = shop.getTel();
		for (int i = 0; tels != null && i < tels.length; i++) {
			text.append(" ").append(tels[i].getTel_des()).append(":").append(tels[i].getTel_num());
		}
		if (shop.getAddress() != null) {
			text.append(" ").append(shop.getAddress());
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text.toString());
		// createChooser makes the system ask which app to share with, using the share string as
		// the chooser title.
		startActivity(Intent.createChooser(intent, getString(R.string.share)));
	}

	/**
	 * 重新加载商户
	 */
	protected void onRetryClick() {
		((ShopProvider) getActivity()).reloadShop();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 25 is handled, and only a non-empty address extra is logged; the super
		// call still runs for every result.
		if (resultCode == 25) {
			String keyword = data.getStringExtra("address");
			if (keyword != null && keyword.length() > 0) {
				LogUtil.i("BaseFragment", keyword);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 返回
	 */
	protected void goBack() {
		// overridePendingTransition is called right after finish so the exit uses these
		// bottom-slide animations instead of the default ones.
		getActivity().finish();
		getActivity().overridePendingTransition(R.anim.push_bottom_top,
				R.anim.back_bottom_out);
	}
}

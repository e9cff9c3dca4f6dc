package com.velroto.superyellowpage.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.velroto.smartsms.util.SmsValuesUtil;

import java.util.List;

/**
 * 短信中可点击的值: a link opens in the browser, a phone number in the dialer; dates and times
 * only show as links.
 */
public class ShuoMClickableSpan extends ClickableSpan {

	private String value;
	private Context context;

	public ShuoMClickableSpan(String value, Context context) {
		this.value = value;
		this.context = context;
	}

	@Override
	public void onClick(View widget) {
		List<String> links = SmsValuesUtil.getLink(value);
		if (links != null && !links.isEmpty()) {
			String link = links.get(0);
			Uri uri = Uri.parse(link.startsWith("www.") ? "http://" + link : link);
			VelrotoUtils.startIntentActivity(context, new Intent(Intent.ACTION_VIEW, uri));
			return;
		}
		List<String> tels = SmsValuesUtil.getTel(value);
		if (tels != null && !tels.isEmpty()) {
			VelrotoUtils.openDialer(context, tels.get(0));
		}
	}
}

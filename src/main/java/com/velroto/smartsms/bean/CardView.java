package com.velroto.smartsms.bean;

import android.view.View;
import android.widget.RemoteViews;

/**
 * A built card: its category, its view or notification views, and the text to show with it.
 */
public class CardView {

	private String type;
	private View view;
	private String smsContent;
	private RemoteViews remoteViews;

	public void setType(String type) {
		this.type = type;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public String getSmsContent() {
		return smsContent;
	}

	public void setSmsContent(String smsContent) {
		this.smsContent = smsContent;
	}

	public RemoteViews getRemoteViews() {
		return remoteViews;
	}

	public void setRemoteViews(RemoteViews remoteViews) {
		this.remoteViews = remoteViews;
	}
}

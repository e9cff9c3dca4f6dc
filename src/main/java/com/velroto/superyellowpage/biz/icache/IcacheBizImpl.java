package com.velroto.superyellowpage.biz.icache;

import android.content.Context;

public class IcacheBizImpl implements IcacheBiz {

	private Context context;

	public IcacheBizImpl(Context context) {
		this.context = context;
	}
}

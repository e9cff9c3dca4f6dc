/*
 * Loads the pieces of a shop's detail page for one shop id, sharing the Context given at
 * construction. Two methods build a job, attach the caller's listener, submit it to the shared
 * short thread pool and return it at once, so results reach the listener later.
 * requestCustomService instead runs on the calling thread: it reads custom menus, reviews and
 * groupons through DAO objects from DAOBizFactory and packs them into one CustomService.
 */
package com.velroto.superyellowpage.biz.detail;

import android.content.Context;
import android.text.TextUtils;

import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.superyellowpage.db.biz.CustomDaoBiz;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.DianPingDaoBiz;
import com.velroto.superyellowpage.db.biz.GrouponDaoBiz;
import com.velroto.superyellowpage.modelbean.CustomMenu;
import com.velroto.superyellowpage.modelbean.CustomService;
import com.velroto.superyellowpage.job.CustomMenuReadJob;
import com.velroto.superyellowpage.job.CustomServiceOnlineJob;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailBizImpl implements ShopDetailBiz {
	private Context context;

	public ShopDetailBizImpl(Context context) {
		this.context = context;
	}

	@Override
	public CustomMenuReadJob readCustomGroupondb(AsyncJobListener listener, String shopId) {
		// The listener is attached before the job is submitted, so it is in place before a pool
		// thread can start running the job.
		CustomMenuReadJob mShopCustomGrouponReq = new CustomMenuReadJob(context, shopId);
		mShopCustomGrouponReq.addListener(listener);
		ThreadManager.getInstance().getShortPool()
				.execute(mShopCustomGrouponReq);
		return mShopCustomGrouponReq;
	}

	@Override
	public CustomServiceOnlineJob requestCustomGroupon(AsyncJobListener listener, String shopId) {
		CustomServiceOnlineJob mShopCustomGrouponlineReq = new CustomServiceOnlineJob(context, shopId);
		mShopCustomGrouponlineReq.addListener(listener);
		ThreadManager.getInstance().getShortPool()
				.execute(mShopCustomGrouponlineReq);
		return mShopCustomGrouponlineReq;
	}

	@Override
	public CustomService requestCustomService(String shopId) {
		// A null or empty shop id returns null rather than an empty CustomService, so callers must
		// check for null.
		if (TextUtils.isEmpty(shopId)) {
			return null;
		}
		 GrouponDaoBiz groupDaoBiz = DAOBizFactory.createGrouponDaoBiz(context);
		CustomDaoBiz customDaoBiz = DAOBizFactory.createCustomDaoBiz(context);
		DianPingDaoBiz dianPingDaoBiz=DAOBizFactory.createDianPingDaoBiz(context);
		 CustomService customServices = new CustomService();
		// If the DAO returns null, both lists stay empty but are still set on the result.
		List<CustomMenu> menus = customDaoBiz.getAll(shopId);
		 List<CustomMenu> customList = new ArrayList<CustomMenu>();
		 List<CustomMenu> customIconList = new ArrayList<CustomMenu>();
		if (menus != null) {
			for (int i = 0; i < menus.size(); i++) {
				CustomMenu customServiceBean = menus.get(i);
				// Menus are split by service type, keeping DAO order within each list: type 2 goes
				// to the icon list, type 1 to the plain list, and any other type is dropped. For
				// example, types [1, 2, 3] give one entry in each list and discard the third.
				if (customServiceBean.getServType() == 2) {
					customIconList.add(customServiceBean);
				} else if (customServiceBean.getServType() == 1) {
					customList.add(customServiceBean);
				}
			}
		 }

		 customServices.setCustomList(customList);
		customServices.setCustomIconList(customIconList);
		 // Reviews and groupons are stored exactly as their DAO calls return them, with no null
		 // check.
		 customServices.setComments(dianPingDaoBiz.getDianPingBeanByShopId(shopId));
		 customServices.setGrouponList(groupDaoBiz.getAllGrouponByShopId(shopId));
		 return customServices;
	}

}

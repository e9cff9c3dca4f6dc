/*
 * Gives one entry point to locally stored data: recognised numbers, tagged numbers, tags,
 * intercept keywords and shop logos. Each call is forwarded to a DAO object obtained fresh from
 * DAOBizFactory with the stored context. No state is kept besides the context, so results and
 * failures come from the DAO layer.
 */
package com.velroto.superyellowpage.impl;

import android.content.Context;

import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.CacheManageApi;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.modelbean.MemoryImageBean;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.Tag;
import com.velroto.superyellowpage.modelbean.TagTelephone;

import java.util.List;

/**
 * 
 * 缓存管理接口实现类
 * 
 * @see CacheManageApi
 * 
 */
public class CacheManageApiImpl implements CacheManageApi {

	/**
	 * Stored exactly as passed, with no null check and no conversion to the application context.
	 */
	private Context context;

	/**
	 * 
	 * @param context
	 *            上下文对象
	 */
	public CacheManageApiImpl(Context context) {
		this.context = context;
	}

	@Override
	public List<RecognitionTelephone> getAllRecognitionTelephones() {

		return DAOBizFactory.createRecognizeDaoBiz(context).getAllRecognitionTelephones();
	}

	@Override
	public List<TagTelephone> getAllTagTelephones() {
		return DAOBizFactory.createMarkDaoBiz(context).getAll();
	}

	@Override
	public boolean cancelTagTelephoneNumber(String telNum) {
		return DAOBizFactory.createMarkDaoBiz(context).delete(telNum);
	}

	@Override
	public List<Tag> getAllTags() {
		return DAOBizFactory.createTagDaoBiz(context).getAll();
	}

	/**
	 * Both the tag check and the tag lookup for a number go through the mark DAO.
	 */
	@Override
	public boolean isNumberTagged(String tel) {
		return DAOBizFactory.createMarkDaoBiz(context).find(tel);
	}

	@Override
	public Tag getNumberTag(String tel) {
		return DAOBizFactory.createMarkDaoBiz(context).getTagByNumber(tel);
	}

	@Override
	public List<String> getInterceptKeywords() {

		return DAOBizFactory.createInterceptDaoBiz(context).getInterceptKeywords();
	}

	@Override
	public long insertInterceptKey(String key) {
		return DAOBizFactory.createInterceptDaoBiz(context).insert(key);
	}

	@Override
	public boolean deleteInterceptKey(String key) {
		return DAOBizFactory.createInterceptDaoBiz(context).delete(key);
	}

	/**
	 * Looks up the cached image record by shopId only; logoType does not affect the result.
	 * Returns the stored logo bytes, or null when there is no record or the record has no bytes.
	 */
	@Override
	public byte[] getShopLogo(String shopId,String logoType) {
		MemoryImageBean memoryImageBean = DAOBizFactory.createMemoryImageDaoBiz(context).query(shopId);
		if (memoryImageBean != null) {
			Logger.e("memoryImageBean id = "
					+ memoryImageBean.getShopId());
			if (memoryImageBean.getLogo_binary() != null) {
				return memoryImageBean.getLogo_binary();
			}
		}
		Logger.e("binary is null");
		return null;
	}

}

package com.velroto.superyellowpage;

import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.Tag;
import com.velroto.superyellowpage.modelbean.TagTelephone;

import java.util.List;

/**
 * 本地缓存管理接口: recognised numbers, tags, intercept keywords and shop logos.
 */
public interface CacheManageApi {

	List<RecognitionTelephone> getAllRecognitionTelephones();

	List<TagTelephone> getAllTagTelephones();

	boolean cancelTagTelephoneNumber(String telNum);

	List<Tag> getAllTags();

	boolean isNumberTagged(String tel);

	Tag getNumberTag(String tel);

	List<String> getInterceptKeywords();

	long insertInterceptKey(String key);

	boolean deleteInterceptKey(String key);

	byte[] getShopLogo(String shopId, String logoType);
}

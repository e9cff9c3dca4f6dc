package com.velroto.superyellowpage.db.biz;

import com.velroto.superyellowpage.modelbean.Tag;
import com.velroto.superyellowpage.modelbean.TagTelephone;

import java.util.List;
import java.util.Map;

/**
 * 号码标记表(tag)的操作
 */
public interface TagDaoBiz {

	public abstract List<TagTelephone> getAll();

	public abstract Map<String, String> getAllMarkNums();

	public abstract long insert(TagTelephone markTel);

	public abstract int update(TagTelephone markTel);

	public abstract Tag getTagByNumber(String number);

	public abstract boolean find(String number);

	public abstract boolean delete(String tel);

	public abstract List<TagTelephone> getNonUploadedTels();
}

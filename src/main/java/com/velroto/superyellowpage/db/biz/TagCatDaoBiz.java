package com.velroto.superyellowpage.db.biz;

import com.velroto.superyellowpage.modelbean.Tag;

import java.util.List;

/**
 * 标签分类表(tag_category)的操作
 */
public interface TagCatDaoBiz {

	public abstract List<Tag> getAll();

	public abstract int insert(String name);

	public abstract boolean find(String name);
}

/*
 * Region subclass for a province that owns its list of City2 entries.
 */
package com.velroto.yellowpage.model;

import java.util.List;

public class Province2 extends Region {

	private List<City2> list;

	/**
	 * With two or more cities, inserts a first City2 with id "-1" whose size is the sum of all the
	 * cities, and marks the province as having children. For example, sizes 1.5 and 2.0 give a 3.5
	 * entry and a list of three. The caller's list itself is changed; null or a single city is
	 * stored as given.
	 */
	public void setList(List<City2> list) {
		if (null != list && list.size() > 1) {
			City2 city = new City2();
			city.setName("全省数据包");
			city.setId("-1");
			float size = 0;
			for (int i = 0; i < list.size(); ++i)
				size += list.get(i).getSize();
			city.setSize(size);
			list.add(0, city);
			setHasChildren(true);
		}
		this.list = list;
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}

	@Override
	public String toString() {
		return "Province [id=" + id + ", name=" + name + ", size=" + size
				+ ", hasChildren=" + hasChildren + ", isExpanded=" + isExpanded
				+ "]";
	}

}

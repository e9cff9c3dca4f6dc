/*
 * Region subclass for one city entry with a parent id and an area code, while id, name and size
 * come from Region. Only pid and areacode have getters; hot, ver, pys, pyf, pkg and download
 * appear only in toString, and equals keeps Region's rule.
 */
package com.velroto.yellowpage.model;

public class City2 extends Region {

	private String pid;

	private String areacode;
	
	public String getPid() {
		return pid;
	}

	public String getAreacode() {
		return areacode;
	}
	
	@Override
	public float getSize() {
		return size;
	}

	@Override
	public void setSize(float size) {
		this.size = size;
	}
	
	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}
	
	@Override
	public String toString() {
		return "City [pid=" + pid + ", hot=" + hot + ", ver=" + ver + ", pys="
				+ pys + ", pyf=" + pyf + ", pkg=" + pkg + ", download="
				+ download + ", areacode=" + areacode + ", id=" + id
				+ ", name=" + name + ", size=" + size + "]";
	}

	private int hot;

	private int ver;

	private String pys;

	private String pyf;

	private String pkg;

	private boolean download;
}

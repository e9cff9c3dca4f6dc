package com.velroto.superyellowpage.modelbean;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线数据文件的版本信息列表
 */
public class OfflinePkgInfos {

	private List<OfflinePkgInfo> pkgs = new ArrayList<OfflinePkgInfo>();

	public OfflinePkgInfos() {
	}

	public List<OfflinePkgInfo> getPkgs() {
		return pkgs;
	}

	@Override
	public String toString() {
		return "OfflinePkgInfos [pkgs=" + pkgs + "]";
	}
}

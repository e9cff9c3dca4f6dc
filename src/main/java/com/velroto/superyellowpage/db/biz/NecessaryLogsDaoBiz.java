package com.velroto.superyellowpage.db.biz;

import com.velroto.superyellowpage.modelbean.NecessaryLogs;

import java.util.List;

/**
 * 必须同步的记录表(necessary_logs)的操作
 */
public interface NecessaryLogsDaoBiz {

	public abstract long insert(NecessaryLogs log);

	public abstract List<NecessaryLogs> getAll();

	public abstract List<NecessaryLogs> getTopN(int n);

	public abstract void deleteTopN(int n);

	public abstract int getDBcount();
}

package com.velroto.superyellowpage.db.biz;

import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;

import java.util.List;

/**
 * Recognize数据库的事务类。定义recognize表的所有事务方法
 *
 */
public interface RecognizeDaoBiz {

	/**
	 * 获取表中所有识别信息
	 * @return 所有识别信息
	 */
	public abstract List<RecognitionTelephone> getAllRecognitionTelephones();

	/**
	 * Exact match on the trimmed number, in the local recognize table only; no data files are
	 * read.
	 */
	public abstract RecognitionTelephone getRecognitionEntity(String number);

	/**
	 * 
	 * @param number
	 * @param useOffLineFile 本地表中未找到时，是否继续在离线数据文件中查找
	 * @return
	 */
	public abstract RecognitionTelephone getRecognitionEntity(String number, boolean useOffLineFile);

	/**
	 * 插入识别信息
	 * @param recognitionTelephones 识别信息列表
	 */
	public abstract int insertBatch(List<RecognitionTelephone> recognitionTelephones);
	/**
	 * Stamps the current time and defaults the cache time before writing. If the trimmed number
	 * already exists, the row is updated instead and the update count is returned.
	 */
	public abstract long insert(RecognitionTelephone telephone);

	/**
	 * 更新识别信息
	 * @param telephone 识别信息对象
	 */
	public abstract int update(RecognitionTelephone telephone);
	
	//返回标记状态信息对象
	public abstract CallLogItem getFlag(String tel);

	/**
	 * 查找识别关于某个电话信息是否存在
	 * @param tel 电话号码
	 * @return true 找到了 ； false 未找到
	 */
	public abstract boolean find(String tel);

	/**
	 * 删除识别关于某个电话信息
	 * @param tel 电话号码
	 * @return true 删除了 ； false 未删除
	 */
	public abstract boolean delete(String tel);

	/**
	 * 查询所有历史记录
	 * @return 所有历史记录列表
	 */
	public List<RecognitionTelephone> queryHistoryList();

	// 根据商户名称查询一个shop的信息
	public abstract RecognitionTelephone queryTelephoneByShopName(String shopname);

	// 查询所有收藏的shop
	public abstract List<RecognitionTelephone> queryFavoriteList();

	// 取消收藏shop
	public abstract boolean cancelFavoriteTelephone(String shopId);

	// 取消全部收藏
	public abstract boolean cancelAllFavoriteTelephone();

	/**
	 * 清空所有历史记录
	 * @return 是否成功清空
	 */
	public abstract boolean clearAllHistories();

	/**
	 * 根据电话号码，清空所有该电话号码的历史记录
	 * @param tel
	 * @return 是否成功清空
	 */
	public abstract boolean clearHistoryByNumber(String tel);

	/**
	 * 查询是否为收藏
	 * @param shopId
	 *   商户的shop_id参数
     * @return
     *   true - 该号码为收藏;
     *   false - 该号码未被收藏
     */
	public abstract boolean isFavorited(String shopId);

	/**
	 * 添加一个收藏
	 * @param tel
	 * 商户的shop_id参数
	 * @return 是否成功添加
	 */
	public abstract boolean addFavoriteTelephone(String tel);

	/**
	 * 添加一个历史记录
	 * @param tel
	 *
	 * @return 是否成功添加
	 */
	public abstract boolean addHistory(String tel);
	
	/**
	 * Matches shop_id exactly. Unlike the number lookups, no trimming is applied.
	 */
	public abstract RecognitionTelephone queryTelephone(String shop_id);

}

package com.velroto.superyellowpage;

import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.DailListCalllogBean;

import java.util.List;
import java.util.Map;

/**
 * 通话记录和联系人缓存接口, served by the bound LocalCacheService.
 */
public interface LocalCacheServiceApi {

	int getDialLogCounts();

	List<CallLogItem> getCallLogNotInContact(int begin, int counts);

	List<CallLogItem> getCallLogItems(int begin, int counts);

	List<CallLogItem> getCallLogInContact(int begin, int counts);

	boolean isContactsNumber(CallLogItem callLog);

	int getContactsNumberCounts();

	Map<String, DailListCalllogBean> getContactsNumbers();

	void reload(IReloadDateListener listener);

	boolean isContactDataChanged();
}

/*
 * Supplies order status data in two ways. Online fetch and delete hand a task to the shared
 * long-running thread pool and return at once, so results come back only through the callback. The
 * local read instead parses a cached JSON file synchronously on the caller's thread. The context
 * given to the constructor is passed on to every task.
 */
package com.velroto.superyellowpage.biz.orderStatus;

import android.content.Context;

import com.velroto.android.common.pool.ThreadManager;
import com.velroto.superyellowpage.RequestCallback;
import com.velroto.superyellowpage.parser.OrderStatusParser;
import com.velroto.superyellowpage.job.DeleteOrderStatusTask;
import com.velroto.superyellowpage.job.RequestOrderStatusTask;
import com.velroto.superyellowpage.modelbean.OrderStatus;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderStatusDataBizImpl implements OrderStatusDataBiz {

    private Context context;

    public OrderStatusDataBizImpl(Context context) {
        this.context = context;
    }

    /**
     * Returns as soon as the task is queued; the list arrives later through the callback.
     */
    @Override
    public void requestOnlineData(RequestCallback<List<OrderStatus>> callback) {
        RequestOrderStatusTask task = new RequestOrderStatusTask(context, callback);
        ThreadManager.getInstance().getLongPool().execute(task);
    }

    @Override
    public List<OrderStatus> getLocalData(RequestCallback<List<OrderStatus>> callback) {
        // Returns an empty list, not null, when the cached file is absent or is not a regular
        // file; otherwise it returns whatever FileUtils2.parseJsonFile produces.
        File providerfile = new File(AppConfig.offlineDataDir + 1211 + ".json");
        List<OrderStatus> Provider_list = new ArrayList<OrderStatus>();
        if (providerfile.isFile() && providerfile.exists()) {
            Provider_list = FileUtils2.parseJsonFile(providerfile, new OrderStatusParser(), callback);
        }
        return Provider_list;
    }

    /**
     * Deletion also runs on the long pool, and the callback receives an Integer result when it
     * finishes.
     */
    @Override
    public void deleteOrderStatus(OrderStatus orderStatus, RequestCallback<Integer> callback) {
        DeleteOrderStatusTask task = new DeleteOrderStatusTask(context, orderStatus, callback);
        ThreadManager.getInstance().getLongPool().execute(task);
    }
}

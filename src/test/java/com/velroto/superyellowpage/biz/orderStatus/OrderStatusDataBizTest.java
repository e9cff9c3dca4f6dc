package com.velroto.superyellowpage.biz.orderStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.velroto.superyellowpage.RequestCallback;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.OrderStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OrderStatusDataBizTest {

    private final LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<Object>();

    private <T> RequestCallback<T> callback() {
        return new RequestCallback<T>() {
            @Override
            public void requestSuccess(T t) {
                results.add(t);
            }

            @Override
            public void requestFailed(Exception e) {
                results.add(e);
            }
        };
    }

    @SuppressWarnings("unchecked")
    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void ordersAreFetchedKeptLocallyAndRemoved() throws Exception {
        TestSdk.configure();
        TestSdk.signIn("1370000" + (1000 + new Random().nextInt(9000)));
        Application app = RuntimeEnvironment.getApplication();
        OrderStatusDataBiz biz = LogicBizFactory.init().createOrderStatusDataBiz(app);

        biz.requestOnlineData(this.<List<OrderStatus>>callback());
        List<OrderStatus> orders = (List<OrderStatus>) results.poll(20, TimeUnit.SECONDS);
        assertEquals(2, orders.size());
        assertEquals(orders.size(), biz.getLocalData(this.<List<OrderStatus>>callback()).size());

        biz.deleteOrderStatus(orders.get(0), this.<Integer>callback());
        assertEquals(8195, results.poll(20, TimeUnit.SECONDS));
        results.clear();
        biz.requestOnlineData(this.<List<OrderStatus>>callback());
        List<OrderStatus> left = (List<OrderStatus>) results.poll(20, TimeUnit.SECONDS);
        assertEquals(1, left.size());
        assertFalse(left.get(0).getUuid().equals(orders.get(0).getUuid()));
    }
}

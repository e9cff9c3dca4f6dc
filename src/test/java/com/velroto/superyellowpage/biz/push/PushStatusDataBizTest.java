package com.velroto.superyellowpage.biz.push;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.PushBean;
import com.velroto.superyellowpage.req.PushCallBackReq;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushStatusDataBizTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void theDeviceIsBoundForPushAndReceiptsAreReported() throws Exception {
        TestSdk.configure();
        TestSdk.signIn("13700005555");
        Application app = RuntimeEnvironment.getApplication();
        LogicBizFactory.init().createSharedPreferencesUtility(app).putBoolean("pushclientidisbind", false);
        PushBean push = new PushBean();
        push.setPush_client_type("getui");
        push.setPush_client_id("client-5555");
        push.setApp_Name(app.getPackageName());
        push.setMobile_system("android");
        push.setTask_id("task-1");
        push.setType("1");

        PushStatusDataBizImpl biz = new PushStatusDataBizImpl(app);
        biz.pushUpStreamData(push);
        long deadline = System.currentTimeMillis() + 20000;
        while (!LogicBizFactory.init().createSharedPreferencesUtility(app).getBoolean("pushclientidisbind", false)
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue(LogicBizFactory.init().createSharedPreferencesUtility(app).getBoolean("pushclientidisbind", false));

        PushCallBackReq receipt = biz.pushCallBackData(push);
        while (receipt.getPushBean() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue(receipt.getPushBean().toString().contains("status=0,"));
    }
}

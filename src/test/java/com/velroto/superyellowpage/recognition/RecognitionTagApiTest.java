package com.velroto.superyellowpage.recognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velroto.android.common.http.NetUtils;
import com.velroto.superyellowpage.CacheManageApi;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.RecognizeDaoBiz;
import com.velroto.superyellowpage.db.biz.TagDaoBiz;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.TagTelephone;
import com.velroto.superyellowpage.modelbean.TelephoneNum;
import com.velroto.superyellowpage.service.IntelligentCacheService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecognitionTagApiTest {

    private Context context;
    private RecognitionTagApi api;
    private RecognizeDaoBiz recognizeDaoBiz;

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void setUp() throws Exception {
        TestSdk.configure();
        context = RuntimeEnvironment.getApplication();
        api = VelrotoApiFactory.createRecognitionTagApi(context);
        recognizeDaoBiz = DAOBizFactory.createRecognizeDaoBiz(context);
    }

    @Test
    public void numbersAreResolvedFromOfflineDataThenFromTheServer() {
        RecognitionTelephone shop = api.queryNumberInfoFromIncommingCall("010-65550101", RecognitionTagApi.LimitType.WIFILIMIT);
        assertEquals("京味烤鸭店", shop.getName());

        RecognitionTelephone tagged = api.queryNumberInfoFromSms("13912340001", RecognitionTagApi.LimitType.WIFILIMIT);
        assertEquals("骚扰电话", tagged.getFlag().getType());

        recognizeDaoBiz.delete("13600001234");
        NetUtils.setNetworkAccess(context, false);
        api.queryNumberInfoFromOutgoingCall("13600001234", RecognitionTagApi.LimitType.MOBILELIMIT);
        assertNull(recognizeDaoBiz.getRecognitionEntity("13600001234"));
        NetUtils.setNetworkAccess(context, true);
        RecognitionTelephone online = api.queryNumberInfoFromOutgoingCall("13600001234", RecognitionTagApi.LimitType.MOBILELIMIT);
        assertEquals("13600001234", online.getTel().getTelNum());
        assertNotNull(recognizeDaoBiz.getRecognitionEntity("13600001234"));

        List<CallLogItem> calls = new ArrayList<CallLogItem>();
        calls.add(call("95502"));
        calls.add(call("13600004321"));
        List<RecognitionTelephone> batch = api.queryNumberInfoBatch(calls, false);
        assertEquals(2, batch.size());
        assertEquals("迅达快递", batch.get(0).getName());
        assertNotNull(recognizeDaoBiz.getRecognitionEntity("13600004321"));
    }

    @Test
    public void aStoredResultIsUsedOnlyWhileItsCacheTimeLasts() {
        RecognitionTelephone stored = new RecognitionTelephone();
        TelephoneNum tel = new TelephoneNum();
        tel.setTelNum("95503");
        stored.setTel(tel);
        stored.setName("旧名字");
        recognizeDaoBiz.delete("95503");
        recognizeDaoBiz.insert(stored);
        assertEquals("旧名字", api.queryNumberInfoFromOther("95503", RecognitionTagApi.LimitType.MOBILELIMIT).getName());

        RecognitionTelephone old = recognizeDaoBiz.getRecognitionEntity("95503");
        old.setDateTime(System.currentTimeMillis() - 2 * old.getCacheTime());
        recognizeDaoBiz.update(old);
        assertEquals("蓝天航空服务热线", api.queryNumberInfoFromOther("95503", RecognitionTagApi.LimitType.MOBILELIMIT).getName());
    }

    @Test
    public void tagsAreStoredUploadedAndSentAgainByTheCacheService() throws Exception {
        CacheManageApi cache = VelrotoApiFactory.createCacheManageApi(context);
        TagDaoBiz tags = DAOBizFactory.createMarkDaoBiz(context);
        cache.cancelTagTelephoneNumber("13600008888");
        assertTrue(api.tagTelNumber("13600008888", "快递物流"));
        assertTrue(cache.isNumberTagged("13600008888"));
        assertEquals("快递物流", cache.getNumberTag("13600008888").getName());
        waitUntilSent(tags, "13600008888");
        recognizeDaoBiz.delete("13600008888");
        assertEquals("快递物流", api.queryNumberInfoFromIncommingCall("13600008888", RecognitionTagApi.LimitType.MOBILELIMIT).getFlag().getType());

        // a tag made while offline waits in the table until the cache service starts
        TagTelephone offline = new TagTelephone();
        offline.setNumber("13600009999");
        offline.setMarkTag("房产中介");
        offline.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
        offline.setUploaded(0);
        tags.insert(offline);
        assertTrue(isWaiting(tags, "13600009999"));
        Robolectric.buildService(IntelligentCacheService.class).create().startCommand(0, 1);
        waitUntilSent(tags, "13600009999");

        assertTrue(cache.cancelTagTelephoneNumber("13600008888"));
        assertFalse(cache.isNumberTagged("13600008888"));
        assertTrue(cache.getAllTags().size() > 0);
        cache.insertInterceptKey("贷款");
        assertTrue(cache.getInterceptKeywords().contains("贷款"));
        assertTrue(cache.deleteInterceptKey("贷款"));
    }

    private static void waitUntilSent(TagDaoBiz tags, String number) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (isWaiting(tags, number) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertFalse(isWaiting(tags, number));
    }

    private static boolean isWaiting(TagDaoBiz tags, String number) {
        for (TagTelephone tag : tags.getNonUploadedTels()) {
            if (number.equals(tag.getNumber())) {
                return true;
            }
        }
        return false;
    }

    private static CallLogItem call(String number) {
        CallLogItem item = new CallLogItem();
        item.setNumber(number);
        item.setType(1);
        return item;
    }
}

package com.velroto.superyellowpage.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.Tag;
import com.velroto.superyellowpage.modelbean.TagTelephone;
import com.velroto.superyellowpage.modelbean.TelephoneNum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecognitionDbTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void schemaIsCreatedAndAShopAndATagRoundTrip() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = SQLiteOpenHelperFactory.createSQLiteOpenHelper(context).getReadableDatabase();
        Set<String> tables = new HashSet<String>();
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"});
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        for (String table : new String[]{"tag_category", "intercept_keywords", "recognize", "telephone", "custom",
                "largeimage", "groupon", "tag", "dianping", "footMarkRecord", "favorites_shops", "necessary_logs"}) {
            assertTrue(table, tables.contains(table));
        }
        assertEquals(8, DAOBizFactory.createTagDaoBiz(context).getAll().size());

        RecognitionTelephone shop = new RecognitionTelephone();
        shop.setId("shop-1");
        shop.setName("顺丰速运");
        shop.setAddress("北京市朝阳区");
        TelephoneNum tel = new TelephoneNum();
        tel.setTelNum("+86 400-811-1111");
        shop.setTel(tel);
        DAOBizFactory.createRecognizeDaoBiz(context).insert(shop);
        RecognitionTelephone stored = DAOBizFactory.createRecognizeDaoBiz(context).getRecognitionEntity("4008111111");
        assertNotNull(stored);
        assertEquals("shop-1", stored.getId());
        assertEquals("顺丰速运", stored.getName());
        assertEquals("北京市朝阳区", stored.getAddress());

        TagTelephone mark = new TagTelephone();
        mark.setNumber("13800138000");
        mark.setMarkTag("快递物流");
        DAOBizFactory.createMarkDaoBiz(context).insert(mark);
        Tag tag = DAOBizFactory.createMarkDaoBiz(context).getTagByNumber("13800138000");
        assertEquals("快递物流", tag.getName());
        assertEquals("4", tag.getId());
    }

    @Test
    public void anUpgradeFrom130KeepsEachTagCategoryOnce() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteOpenHelper helper = SQLiteOpenHelperFactory.createSQLiteOpenHelper(context);
        helper.onUpgrade(helper.getWritableDatabase(), 130, 131);
        assertEquals(8, DAOBizFactory.createTagDaoBiz(context).getAll().size());
    }
}

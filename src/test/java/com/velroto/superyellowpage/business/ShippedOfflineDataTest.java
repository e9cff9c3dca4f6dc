package com.velroto.superyellowpage.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.FileUtils2;
import com.velroto.superyellowpage.utils.ZipUtils2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

/** The offline package shipped in the assets, unpacked as the app does, answers through the app's decoders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShippedOfflineDataTest {

	@After
	public void tearDown() {
		TestSdk.reset();
	}

	@Test
	public void shippedPackageListsCategoriesFindsKeywordsAndResolvesTheWhitelist() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String dir = context.getFilesDir().getAbsolutePath() + "/velroto/YOUR/";
		AppConfig.offlineDataDir = dir;
		FileUtils2.copyAssetsFile(context, dir, "0_YOUR_1.zip");
		ZipUtils2.upZipFile(new File(dir, "0_YOUR_1.zip"), dir);

		// 美食 holds its own shops and those of its sub-category 外卖
		List<ShopItem> food = new CategoryDatDecoder().decodeDataById(0, dir, "d0_ic.dat", "d0.dat", "101");
		assertEquals(6, food.size());
		assertEquals("京味烤鸭店", food.get(0).getName());
		assertEquals("01065550101", food.get(0).getTels()[0].getTelNum());
		assertEquals("羊城茶楼", food.get(1).getName());

		List<ShopItem> found = new SearchDatDecoder().decodeDataByKeyword(0, dir, "d0_id.dat", "d0.dat", "快递");
		assertEquals(1, found.size());
		assertEquals("迅达快递", found.get(0).getName());

		WhitelistDecoder whitelist = new WhitelistDecoder();
		whitelist.init(dir, "whitelist");
		assertEquals("迅达快递", whitelist.decodeTagByTelNum("95502", VelrotoDataManager.getInstance().telLengthIndexes, dir, "whitelist").getName());
	}

	@Test
	public void aNumberEndingInZerosIsNotTakenForTheOnlyNumberOfItsPrefix() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String dir = context.getFilesDir().getAbsolutePath() + "/velroto/YOUR/";
		FileUtils2.copyAssetsFile(context, dir, "0_YOUR_1.zip");
		ZipUtils2.upZipFile(new File(dir, "0_YOUR_1.zip"), dir);

		// 13800138005 is the only shop number and 15800001111 the only flagged number of their prefixes
		WhitelistDecoder whitelist = new WhitelistDecoder();
		whitelist.init(dir, "whitelist");
		assertNull(whitelist.decodeTagByTelNum("13800000000", VelrotoDataManager.getInstance().telLengthIndexes, dir, "whitelist"));
		TelNumberTagDecoder flags = new TelNumberTagDecoder();
		flags.initTelNumberTagIndex(dir, "flag");
		assertNull(flags.decodeTagByTelNum("15800000000", VelrotoDataManager.getInstance().telLengthIndexCache,
				VelrotoDataManager.getInstance().idToNameMap, dir, "flag"));
	}
}

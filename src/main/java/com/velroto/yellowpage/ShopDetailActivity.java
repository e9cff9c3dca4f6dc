package com.velroto.yellowpage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.entity.Shop;
import com.velroto.yellowpage.fragment.CompanyFragment;
import com.velroto.yellowpage.fragment.GovernmentFragment;
import com.velroto.yellowpage.fragment.HotlineFragment;
import com.velroto.yellowpage.fragment.LoadFailFragment;
import com.velroto.yellowpage.fragment.LocalServiceFragment;
import com.velroto.yellowpage.fragment.Service4LifeFragment;
import com.velroto.yellowpage.fragment.ShopProvider;
import com.velroto.yellowpage.http.HttpRequest;
import com.velroto.yellowpage.http.HttpRequestTask;
import com.velroto.yellowpage.http.NetUtil;
import com.velroto.yellowpage.offline.OfflineCategoryDecoder;
import com.velroto.yellowpage.parser.DetailParser;
import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.util.CipherUtil;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.ThreadPoolManager;

/**
 * 商户详情: loads the shop (extras "shopId", "cat_id", "dialnum", and "offset" for an item of the
 * offline files) and shows the page for its kind, dtype: 1 company, 2 government, 3 local
 * service, 4 life service, any other a hotline.
 */
public class ShopDetailActivity extends FragmentActivity implements ShopProvider {
	private static final String TAG = ShopDetailActivity.class.getSimpleName();

	String shopId;
	String[] catIds;
	String dialnum;
	int offset;
	Shop shop;
	private Handler handler = new DetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_detail);
		shopId = getIntent().getStringExtra("shopId");
		catIds = getIntent().getStringArrayExtra("cat_id");
		dialnum = getIntent().getStringExtra("dialnum");
		offset = getIntent().getIntExtra("offset", -1);
		loadShop();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public Shop getShop() {
		return shop;
	}

	@Override
	public void reloadShop() {
		loadShop();
	}

	private void loadShop() {
		if (offset != -1 && !NetUtil.hasNetwork(getApplicationContext())) {
			ThreadPoolManager.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					handler.obtainMessage(HttpRequestTask.SUCCESS, readOfflineShop()).sendToTarget();
				}
			});
			return;
		}
		HttpRequest request = new HttpRequest();
		request.context = getApplicationContext();
		String uid = CommonUtil.getDeviceID(getApplicationContext());
		// signed as MoreTelsActivity signs the same request
		String sig = CipherUtil.sha1("YOUR_SALT_1_" + shopId + "_YOUR_SALT_2_" + uid + "_YOUR_SALT_3_" + shopId
				+ "_YOUR_SALT_4");
		request.url = "http://api.directory.example/detail/details.php?shopid=" + shopId + "&uid=" + uid
				+ "&sig=" + sig.substring(4, 36);
		request.parser = new DetailParser();
		ThreadPoolManager.getInstance().execute(new HttpRequestTask(getApplicationContext(), request, handler));
	}

	/**
	 * The shop's record in the offline files of the current city; null when they are missing.
	 */
	Shop readOfflineShop() {
		try {
			String cityId = CommonUtil.getSharedPreferences(getApplicationContext()).getString("currentCityId", "0");
			String dir = AppConfig.offlineDataPath + cityId + "/";
			OfflineCategoryDecoder decoder = new OfflineCategoryDecoder(dir, "d" + cityId + "_ic.dat", "d" + cityId + ".dat");
			String json = decoder.readRecord(offset);
			return json == null ? null : JSON.parseObject(json, Shop.class);
		} catch (RuntimeException e) {
			LogUtil.e(TAG, "read offline shop failed " + e);
			return null;
		}
	}

	void showShop(Shop shop) {
		this.shop = shop;
		// the correction screens (KnowShopActivity, AlterTelNumActivity) read the shop shown
		((MyApplication) getApplication()).shop = shop;
		((MyApplication) getApplication()).shopId = shopId;
		Fragment fragment;
		if (shop == null) {
			fragment = new LoadFailFragment();
		} else {
			switch (shop.getDtype()) {
			case 1:
				fragment = new CompanyFragment();
				break;
			case 2:
				fragment = new GovernmentFragment();
				break;
			case 3:
				fragment = new LocalServiceFragment();
				break;
			case 4:
				fragment = new Service4LifeFragment();
				break;
			default:
				fragment = new HotlineFragment();
				break;
			}
			Bundle args = new Bundle();
			args.putString("shopId", shopId != null ? shopId : shop.getId());
			args.putString("dialnum", dialnum);
			args.putStringArray("cat_id", catIds);
			fragment.setArguments(args);
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.shop_detail_container, fragment)
				.commitAllowingStateLoss();
	}

	private static final class DetailHandler extends Handler {
		final ShopDetailActivity activity;

		DetailHandler(ShopDetailActivity activity) {
			super(Looper.getMainLooper());
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			if (activity.isFinishing()) {
				return;
			}
			activity.showShop(msg.what == HttpRequestTask.SUCCESS ? (Shop) msg.obj : null);
		}
	}
}

/*
 * Shows one shop's detail page (name, logo, up to two phone numbers with a row leading to more,
 * website and service intro) and then fetches related shops, appending up to five of them below.
 * Shop data comes from the hosting activity through ShopProvider, which onAttach stores, so the
 * host must be attached and already hold a shop when onCreateView runs. onCreate reads shopId, the
 * dial number and category ids from the arguments and starts a ShopLoadTask2 on the shared thread
 * pool. Every clickable row and button routes through the single onClick, which dispatches by view
 * id; favorite changes and network requests run as tasks on the same pool.
 */
package com.velroto.yellowpage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velroto.yellowpage.MoreInfoActivity;
import com.velroto.yellowpage.MoreTelsActivity;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.entity.SearchItem;
import com.velroto.yellowpage.entity.Shop;
import com.velroto.yellowpage.entity.Telephone;
import com.velroto.yellowpage.http.HttpRequest;
import com.velroto.yellowpage.http.HttpRequestTask;
import com.velroto.yellowpage.result.CategoryResultHolder;
import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.util.CipherUtil;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.ImageLoadListener;
import com.velroto.yellowpage.util.ImageUtil;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.ThreadPoolManager;

import java.util.List;

/**
 * Acts as its own click listener, so each row and button registered with `this` lands in onClick
 * and is told apart by its view id.
 */
public class HotlineFragment extends BaseFragment implements View.OnClickListener {

	private static final String TAG = "HotlineFragment";

	/**
	 * Assigned in onAttach by casting the activity, so an activity that does not implement
	 * ShopProvider fails there with a ClassCastException.
	 */
	ShopProvider host;

	LinearLayout itemsContainer;
	private RelativeLayout urlLayout;
	private RelativeLayout firstTelLayout;
	private RelativeLayout secondTelLayout;
	private RelativeLayout moreTelsLayout;

	RelativeLayout introLayout;
	RelativeLayout extraLayout;
	View divider;

	TextView introText;
	private View secondTelDivider;

	private TextView urlText;

	ImageView logoBackground;
	ImageView logoView;
	ImageView logoFrame;

	private Shop shop;
	private Telephone[] tels;

	Bitmap logoBitmap = null;

	private ImageButton dialButton;
	/**
	 * Built in the constructor so it exists before onCreateView hands it to ImageUtil.loadImage
	 * for a logo that is not yet available.
	 */
	private ImageLoadListener imageLoadListener;

	// 检查是否收藏
	boolean isFavorite;
	// 收藏按钮
	ImageButton favButton;
	// 店铺id
	String shopId;
	// cat id
	String[] catIds;
	// 拨号的数字
	private String dialNum;
	// toast
	private Toast toast = null;

	/**
	 * Given to each HttpRequestTask so the related-shop search result comes back through a Handler
	 * built around this fragment.
	 */
	Handler resultHandler = new SearchResultHandler(this);

	public HotlineFragment() {
		super();

		imageLoadListener = new ImageLoadHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// fetch arguments
		Bundle argumentBundle = getArguments();
		// The fragment must be created with an arguments Bundle; a key that is absent simply
		// yields null here.
		shopId = argumentBundle.getString("shopId");
		dialNum = argumentBundle.getString("dialnum");
		catIds = argumentBundle.getStringArray("cat_id");
		// Runs on the pool rather than the main thread; the task receives the fragment itself.
		ShopLoadTask2 task = new ShopLoadTask2(this);
		ThreadPoolManager.getInstance().execute(task);
	}

	// 添加搜索条目,最多5条
	void addSearchItems(List<SearchItem> results) {
		// Nothing is added while detached, because the inflater needs the activity's application
		// context.
		if (getActivity() != null) {
			// 获取LayoutInflater
			LayoutInflater lif = LayoutInflater.from(getActivity()
					.getApplicationContext());
			// The bound is min(size, 5): 8 results add 5 rows, 3 add 3, and an empty list adds
			// none.
			for (int i = 0, size = results.size(); i < (size > 5 ? 5 : size); i++) {
				final SearchItem item = results.get(i);
				View container = lif.inflate(
						R.layout.hotline_search_list_container, null);
				TextView nameAddress = (TextView) container.findViewById(R.id.hotline_search_title);
				TextView distance = (TextView) container.findViewById(R.id.hotline_search_distance);

				String name = item.getName();
				// matches() needs the whole name to end in a parenthesised part. "Shop A(2km)"
				// gives title "Shop A" and side text "2km", while "Shop A" with no parentheses
				// fills only the title and leaves the side text unset.
				if (name.matches("([\\s\\S]*?)\\(([\\s\\S]*?)\\)")) {
					// *(*)的情况
					distance.setMinEms(3);
					// indexOf finds the first "(", so "A(b)(c)" yields title "A" and side text
					// "b)(c".
					int index = name.indexOf("(");
					nameAddress.setText(name.substring(0, index));
					distance.setText(name.substring(index + 1, name.length() - 1));
				} else {
					nameAddress.setText(name);
				}
				// 添加点击事件
				container.setOnClickListener(new SearchItemClickListener(this, item));
				LinearLayout.LayoutParams params = new LinearLayout
						.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// The fixed dimension replaces WRAP_CONTENT, so every row has the same height
				// whatever its text.
				params.height = getResources().getDimensionPixelSize(R.dimen.layout_dimens);
				// itemsContainer is assigned in onCreateView or bindShopView, so this can only run
				// once the view exists.
				itemsContainer.addView(container, params);
			}
		}
		
	}

	private void loadShopInfo() {
		// Starts the same shop-loading task that onCreate starts.
		ShopLoadTask2 task = new ShopLoadTask2(this);

		ThreadPoolManager.getInstance().execute(task);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.shop_details, null);

		// Views are looked up and filled only while an activity is attached, since the shop comes
		// from the host.
		if (getActivity() != null) {
			TextView nameText = (TextView) view.findViewById(R.id.name_text); // 名称
			TextView telephoneText = (TextView) view.findViewById(R.id.telephone_text); // 电话
			TextView tel_desText = (TextView) view.findViewById(R.id.tel_des_text); // 电话描述

			// 第二个号码
			TextView secondTelText = (TextView) view.findViewById(R.id.second_telephone_text);
			TextView secondTelDesText = (TextView) view.findViewById(R.id.second_tel_des_text);
			moreTelsLayout = (RelativeLayout) view.findViewById(R.id.more_tel_container);// 更多号码
			secondTelLayout = (RelativeLayout) view.findViewById(R.id.second_tel_container);
			secondTelDivider = view.findViewById(R.id.second_tel_divider);

			urlText = (TextView) view.findViewById(R.id.url_text);
			introText = (TextView) view.findViewById(R.id.intro_text);

			firstTelLayout = (RelativeLayout) view.findViewById(R.id.first_tel_container); // 电话容器
			urlLayout = (RelativeLayout) view.findViewById(R.id.url_container); // 官网容器
			introLayout = (RelativeLayout) view.findViewById(R.id.intro_container); // 服务容器
			extraLayout = (RelativeLayout) view.findViewById(R.id.extra_container);
			divider = view.findViewById(R.id.divider);
			logoBackground = (ImageView) view.findViewById(R.id.logo_bg);

			logoView = (ImageView) view.findViewById(R.id.logo_view); // logo

			logoFrame = (ImageView) view.findViewById(R.id.logo_view_frame); // logo边框

			// The shop is read synchronously from the host, and its name must be non-null for the
			// trim below.
			shop = host.getShop();

			// 店名
			nameText.setText(shop.getName().trim());

			// Logo
			String url = shop.getLogo();
			// A null or empty logo address, or the literal text "null", skips the logo entirely.
			if (url != null && url.length() > 0 && !"null".equals(url.trim())) {
				// 获取地址并将地址转化成MD5格式获取本地缓存中的文件
				String imagePath = ImageUtil.getCacheImgPath(getActivity()).concat(
						ImageUtil.md5(url));
				LogUtil.i(TAG, "imagePath:" + imagePath);
				logoView.setTag(imagePath);
				Bitmap b = ImageUtil.loadImage(imagePath, url,
						imageLoadListener);
				// When loadImage returns null the logo and frame keep their visibility from the
				// layout, and the listener receives the image later.
				if (b != null) {
					logoView.setVisibility(View.VISIBLE);
					logoFrame.setVisibility(View.VISIBLE);
					logoView.setImageBitmap(b);
				}

			}

			ImageView phoneIconView = (ImageView) view.findViewById(R.id.phone_icon_view);
			tels = shop.getTel();
			// With no numbers, all three phone rows are hidden, which also keeps their clicks from
			// reaching onClick.
			if (tels == null || tels.length == 0) {
				firstTelLayout.setVisibility(View.GONE);
				secondTelLayout.setVisibility(View.GONE);
				moreTelsLayout.setVisibility(View.GONE);
			} else {

				// 第一个电话
				// 电话类型不为4时更换电话图标
				if (tels[0].getTel_type() != 4) {
					phoneIconView.setImageResource(R.drawable.icon_shop_phone);
				}

				if (tels[0].getTel_num() != null) {
					telephoneText.setText(tels[0].getTel_num());
				}

				// 第一个描述
				if (tels[0].getTel_des() != null) {
					tel_desText.setText(tels[0].getTel_des());
				}

				// 判断是否有第二个电话
				if (tels.length > 1) {
					// 如果只有两个号码
					if (tels.length == 2) {
						// 设置layout的高度
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) secondTelLayout
								.getLayoutParams();
						params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
						secondTelLayout.setLayoutParams(params);
						// 更多电话布局隐藏
						moreTelsLayout.setVisibility(View.GONE);
						// 显示两个电话之间的分割线
						secondTelDivider.setVisibility(View.VISIBLE);
					}
					// Unlike the first number, the second number and description are set without a
					// null check.
					secondTelText.setText(tels[1].getTel_num());
					secondTelDesText.setText(tels[1].getTel_des());
				} else {
					secondTelLayout.setVisibility(View.GONE);
					moreTelsLayout.setVisibility(View.GONE);
				}
			}

			// 判断官网url格式
			String officialurl = shop.getOfficialurl();

			// Blank text and the two literal values checked here hide the website row; anything
			// else is shown trimmed.
			if (officialurl != null
					&& officialurl.trim().length() > 0
					&& !"http://null".equals(officialurl.trim())
					&& !"http://添加".equals(officialurl.trim())) {
				urlText.setText(officialurl.trim());

			} else {
				// 隐藏url容器
				urlLayout.setVisibility(View.GONE);
			}
			// 商家服务
			String intro = shop.getIntro();
			// The intro gets the same treatment, excluding blank text, "null" and "添加".
			if (intro != null && intro.trim().length() > 0
					&& !"null".equals(intro.trim())
					&& !"添加".equals(intro.trim())) {
				introText.setText(intro.trim());
			} else {
				// 隐藏service_container
				introLayout.setVisibility(View.GONE);
			}

			// 搜索结果容器
			itemsContainer = (LinearLayout) view.findViewById(R.id.search_list_container);

			ImageButton retryButton = (ImageButton) view.findViewById(R.id.retry_button);
			dialButton = (ImageButton) view.findViewById(R.id.bottom_dial_button);
			favButton = (ImageButton) view.findViewById(R.id.fav_button);

			retryButton.setOnClickListener(this);

			dialButton.setOnClickListener(this);
			favButton.setOnClickListener(this);
		}
		
		// 拿到城市ID
		StringBuffer buffer = new StringBuffer();
		SharedPreferences sp = CommonUtil.getSharedPreferences(getActivity());
		String cityId = sp.getString("currentCityId", "0");
		// 拿mainname
		String mainName = shop.getMainname();
		// 获取密钥
		String sigKey = "SIG_SALT_PART_1" + shopId + "SIG_SALT_PART_2" + cityId + "SIG_SALT_PART_3" + CommonUtil.getDeviceID(getActivity()) + "SIG_SALT_PART_4" + mainName + "SIG_SALT_PART_5";
		// 获取sig
		String upperCaseSig = CipherUtil.sha1(sigKey);
		// 获取页面的url并将sid,cityId拼接好
		buffer.append("?city_id=").append(String.valueOf(cityId)).append("&sid=").append(shopId).append("&s=").append("0").append("&n=").append("6").append("&q=").append("").append("&mn=")
		.append(Uri.encode(mainName)).append("&uid=").append(CommonUtil.getDeviceID(getActivity())).append("&apikey=")
		.append(AppConfig.apiKey).append("&sig=").append(upperCaseSig.substring(1, 33));

		HttpRequest request = new HttpRequest();
		request.context = getActivity(); // may be null
		request.resultHolder = new CategoryResultHolder();
		request.url = "http://apis.directory.example/".concat("list/").concat(buffer.toString());
		// The task runs on the pool and hands its parsed CategoryResultHolder result to
		// resultHandler.
		HttpRequestTask task = new HttpRequestTask(getActivity(), request, resultHandler);

		// 执行任务
		ThreadPoolManager.getInstance().execute(task);

		// Posting to the view defers IntroLayoutRunnable until after this method returns and the
		// view has been attached.
		introText.post(new IntroLayoutRunnable(this));

		// 为官网设置点击事件
		urlLayout.setOnClickListener(this);
		// 为第一个电话设置点击事件
		firstTelLayout.setOnClickListener(this);
		moreTelsLayout.setOnClickListener(this);
		// 为第二个电话设置点击范围
		secondTelLayout.setOnClickListener(this);

		return view;
	}

	// 请求相关商家列表
	private void requestSearchList() {
		// 拿到城市ID
		StringBuffer buffer = new StringBuffer();
		// Builds and runs the same signed related-shop request as onCreateView; shop must already
		// be set, because its main name goes into both the signature and the query.
		SharedPreferences sp = CommonUtil.getSharedPreferences(getActivity());
		String cityId = sp.getString("currentCityId", "0");
		// 拿mainname
		String mainName = shop.getMainname();
		// 获取密钥
		String sigKey = "SIG_SALT_PART_1" + shopId + "SIG_SALT_PART_2" + cityId + "SIG_SALT_PART_3" + CommonUtil.getDeviceID(getActivity()) + "SIG_SALT_PART_4" + mainName + "SIG_SALT_PART_5";
		// 获取sig
		String upperCaseSig = CipherUtil.sha1(sigKey);
		// 获取页面的url并将sid,cityId拼接好
		buffer.append("?city_id=").append(String.valueOf(cityId)).append("&sid=").append(shopId).append("&s=").append("0").append("&n=").append("6").append("&q=").append("").append("&mn=")
		.append(Uri.encode(mainName)).append("&uid=").append(CommonUtil.getDeviceID(getActivity())).append("&apikey=")
		.append(AppConfig.apiKey).append("&sig=").append(upperCaseSig.substring(1, 33));

		HttpRequest request = new HttpRequest();
		request.context = getActivity(); // may be null
		request.resultHolder = new CategoryResultHolder();
		request.url = "http://apis.directory.example/".concat("list/").concat(buffer.toString());
		HttpRequestTask task = new HttpRequestTask(getActivity(), request, resultHandler);

		// 执行任务
		ThreadPoolManager.getInstance().execute(task);
	}

	/**
	 * Repeats onCreateView's binding against a given view, filling the same fields from
	 * host.getShop(); it wires only the retry, dial and favorite buttons, leaving the rows to
	 * setupClickListeners.
	 */
	private void bindShopView(View view) {
		if (getActivity() != null) {
			TextView nameText = (TextView) view.findViewById(R.id.name_text); // 名称
			TextView telephoneText = (TextView) view.findViewById(R.id.telephone_text); // 电话
			TextView tel_desText = (TextView) view.findViewById(R.id.tel_des_text); // 电话描述

			// 第二个号码
			TextView secondTelText = (TextView) view.findViewById(R.id.second_telephone_text);
			TextView secondTelDesText = (TextView) view.findViewById(R.id.second_tel_des_text);
			moreTelsLayout = (RelativeLayout) view.findViewById(R.id.more_tel_container);// 更多号码
			secondTelLayout = (RelativeLayout) view.findViewById(R.id.second_tel_container);
			secondTelDivider = view.findViewById(R.id.second_tel_divider);

			urlText = (TextView) view.findViewById(R.id.url_text);
			introText = (TextView) view.findViewById(R.id.intro_text);

			firstTelLayout = (RelativeLayout) view.findViewById(R.id.first_tel_container); // 电话容器
			urlLayout = (RelativeLayout) view.findViewById(R.id.url_container); // 官网容器
			introLayout = (RelativeLayout) view.findViewById(R.id.intro_container); // 服务容器
			extraLayout = (RelativeLayout) view.findViewById(R.id.extra_container);
			divider = view.findViewById(R.id.divider);
			logoBackground = (ImageView) view.findViewById(R.id.logo_bg);

			logoView = (ImageView) view.findViewById(R.id.logo_view); // logo

			logoFrame = (ImageView) view.findViewById(R.id.logo_view_frame); // logo边框

			shop = host.getShop();

			// 店名
			nameText.setText(shop.getName().trim());

			// Logo
			String url = shop.getLogo();
			if (url != null && url.length() > 0 && !"null".equals(url.trim())) {
				// 获取地址并将地址转化成MD5格式获取本地缓存中的文件
				String imagePath = ImageUtil.getCacheImgPath(getActivity()).concat(
						ImageUtil.md5(url));
				LogUtil.i(TAG, "imagePath:" + imagePath);
				logoView.setTag(imagePath);
				Bitmap b = ImageUtil.loadImage(imagePath, url,
						imageLoadListener);
				if (b != null) {
					logoView.setVisibility(View.VISIBLE);
					logoFrame.setVisibility(View.VISIBLE);
					logoView.setImageBitmap(b);
				}

			}

			ImageView phoneIconView = (ImageView) view.findViewById(R.id.phone_icon_view);
			tels = shop.getTel();
			if (tels == null || tels.length == 0) {
				firstTelLayout.setVisibility(View.GONE);
				secondTelLayout.setVisibility(View.GONE);
				moreTelsLayout.setVisibility(View.GONE);
			} else {

				// 第一个电话
				// 电话类型不为4时更换电话图标
				if (tels[0].getTel_type() != 4) {
					phoneIconView.setImageResource(R.drawable.icon_shop_phone);
				}

				if (tels[0].getTel_num() != null) {
					telephoneText.setText(tels[0].getTel_num());
				}

				// 第一个描述
				if (tels[0].getTel_des() != null) {
					tel_desText.setText(tels[0].getTel_des());
				}

				// 判断是否有第二个电话
				if (tels.length > 1) {
					// 如果只有两个号码
					if (tels.length == 2) {
						// 设置layout的高度
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) secondTelLayout
								.getLayoutParams();
						params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
						secondTelLayout.setLayoutParams(params);
						// 更多电话布局隐藏
						moreTelsLayout.setVisibility(View.GONE);
						// 显示两个电话之间的分割线
						secondTelDivider.setVisibility(View.VISIBLE);
					}
					secondTelText.setText(tels[1].getTel_num());
					secondTelDesText.setText(tels[1].getTel_des());
				} else {
					secondTelLayout.setVisibility(View.GONE);
					moreTelsLayout.setVisibility(View.GONE);
				}
			}

			// 判断官网url格式
			String officialurl = shop.getOfficialurl();

			if (officialurl != null
					&& officialurl.trim().length() > 0
					&& !"http://null".equals(officialurl.trim())
					&& !"http://添加".equals(officialurl.trim())) {
				urlText.setText(officialurl.trim());

			} else {
				// 隐藏url容器
				urlLayout.setVisibility(View.GONE);
			}
			// 商家服务
			String intro = shop.getIntro();
			if (intro != null && intro.trim().length() > 0
					&& !"null".equals(intro.trim())
					&& !"添加".equals(intro.trim())) {
				introText.setText(intro.trim());
			} else {
				// 隐藏service_container
				introLayout.setVisibility(View.GONE);
			}

			// 搜索结果容器
			itemsContainer = (LinearLayout) view.findViewById(R.id.search_list_container);

			ImageButton retryButton = (ImageButton) view.findViewById(R.id.retry_button);
			dialButton = (ImageButton) view.findViewById(R.id.bottom_dial_button);
			favButton = (ImageButton) view.findViewById(R.id.fav_button);

			retryButton.setOnClickListener(this);

			dialButton.setOnClickListener(this);
			favButton.setOnClickListener(this);

		}

	}

	private void setupClickListeners() {


		// Requires the view fields to be assigned first by bindShopView or onCreateView, otherwise
		// each call here hits null.
		introText.post(new IntroLayoutRunnable(this));

		// 为官网设置点击事件
		urlLayout.setOnClickListener(this);
		// 为第一个电话设置点击事件
		firstTelLayout.setOnClickListener(this);
		moreTelsLayout.setOnClickListener(this);
		// 为第二个电话设置点击范围
		secondTelLayout.setOnClickListener(this);
	}

	private void showToast(String message) {
		// Cancelling the previous toast makes rapid calls replace the message instead of queueing
		// one after another.
		if (toast != null) {
			toast.cancel();
		}

		toast = new Toast(getActivity());
		toast.setDuration(Toast.LENGTH_SHORT);

		LinearLayout container = new LinearLayout(getActivity());
		TextView textView = new TextView(getActivity());
		textView.setText(message);
		textView.setTextColor(getResources().getColorStateList(
				R.color.white_normal_common));
		// Padding values are raw pixels, not density-independent units.
		textView.setPadding(15, 10, 15, 10);
		textView.setBackgroundResource(R.color.toast_bg);

		container.addView(textView);

		toast.setView(container);
		toast.show();
	}

	@Override
	public void onAttach(Activity activity) {
		// Stored before super.onAttach, so host is set before any later lifecycle step reads it.
		host = (ShopProvider) activity;
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.url_container:
			String presentationURL = shop.getOfficialurl();
			if (presentationURL != null && presentationURL.trim().length() > 0) {
				Uri uri;
				if (presentationURL.startsWith("https://") || presentationURL.startsWith("http://")) {
					uri = Uri.parse(presentationURL);
				} else {
					uri = Uri.parse("http://" + presentationURL);
				}
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
			break;
		case R.id.first_tel_container:
			// This row is visible only when at least one number exists, so index 0 is present
			// whenever it can be clicked.
			dial(dialButton, shopId, shop.getTel()[0].getTel_num(), shop.getTel()[0].getTel_des());
			break;
		case R.id.more_tel_container:
			Intent i = new Intent(getActivity(), MoreTelsActivity.class);
			i.putExtra("shopId", shopId);
			startActivity(i);
			// Slide animations replace the default transition for the new activity.
			getActivity().overridePendingTransition(R.anim.umeng_fb_slide_in_from_left, R.anim.umeng_fb_slide_out_from_right);
			break;
		case R.id.second_tel_container:
			// This row is visible only with two or more numbers, so index 1 exists here.
			dial(dialButton, shopId, shop.getTel()[1].getTel_num(), shop.getTel()[1].getTel_des());
			break;
			
		case R.id.retry_button:
			onRetryClick();
			break;
			
		case R.id.bottom_dial_button:
			// The popup gets the shop, its id and the dial button's left edge.
			showDialPopup(dialButton, shop, shopId, dialButton.getLeft());
			break;
		case R.id.fav_button:
				// isFavorite picks the task: remove with the current shop id, or add; both run on
				// the pool.
				if (isFavorite) {
					String currentShopId = HotlineFragment.this.shopId;
					RemoveFavoriteTask task = new RemoveFavoriteTask(HotlineFragment.this, currentShopId);
					ThreadPoolManager.getInstance().execute(task);
				} else {
					AddFavoriteTask task = new AddFavoriteTask(HotlineFragment.this);	
					ThreadPoolManager.getInstance().execute(task);
				}
			break;
			
		case R.id.intro_container:
			Intent mIntent =  new Intent(getActivity(), MoreInfoActivity.class);
			// The full intro text is passed under "moreInfo" to the detail activity.
			mIntent.putExtra("moreInfo", shop.getIntro());
			startActivity(mIntent);
			getActivity().overridePendingTransition(R.anim.umeng_fb_slide_in_from_left,
					R.anim.umeng_fb_slide_out_from_right);
			break;
		}
	}

	private void removeFavorite(String cookie) {
		// The given string goes where onClick passes the shop id.
		RemoveFavoriteTask task = new RemoveFavoriteTask(HotlineFragment.this, cookie);
		ThreadPoolManager.getInstance().execute(task);
	}

	private void addFavorite() {
		AddFavoriteTask task = new AddFavoriteTask(HotlineFragment.this);
		ThreadPoolManager.getInstance().execute(task);
	}

	
}

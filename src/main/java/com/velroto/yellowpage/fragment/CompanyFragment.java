/*
 * Shows one company's details from a Shop record and turns taps on its rows into calls, map,
 * browser and other screens. onAttach takes the Shop from the host activity, which must implement
 * ShopProvider. onCreate reads the shop id and category ids from the arguments and starts a
 * background load on ThreadPoolManager. onCreateView then fills the rows, hiding any row whose
 * field is empty or a placeholder. onClick reads the same shop field, so a shop that stays null
 * makes the tel, address, website and registration taps throw NullPointerException.
 */
package com.velroto.yellowpage.fragment;

import android.app.Activity;
import android.content.Intent;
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

import com.velroto.yellowpage.MoreInfoActivity;
import com.velroto.yellowpage.MoreTelsActivity;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.RegistInfoActivity;
import com.velroto.yellowpage.entity.Shop;
import com.velroto.yellowpage.entity.Telephone;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.ThreadPoolManager;

public class CompanyFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * Read from the "shopId" argument in onCreate; passed on to share, dial, the more-numbers
	 * screen and the reload task.
	 */
	String shopId;
	TextView introText;
	private Shop shop;
	String[] catIds;
	/**
	 * When true, the favourite button reloads the shop instead of running the toggle task; nothing
	 * in this class assigns it.
	 */
	boolean isCollected;
	private RelativeLayout tel2Layout;
	ImageButton favoriteButton;
	RelativeLayout introLayout;
	private RelativeLayout tel1Layout;
	private RelativeLayout addressLayout;
	private RelativeLayout websiteLayout;
	private View tel2Divider;
	private ImageButton shareButton;
	private RelativeLayout moreTelsLayout;
	private RelativeLayout registLayout;

	/**
	 * The host activity, cast in onAttach; its getShop() supplies the shop shown here.
	 */
	ShopProvider shopProvider;
	ImageView photoView;

	/**
	 * Needs arguments holding "shopId" and "cat_id"; without arguments getArguments() returns null
	 * and this throws before the load starts.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shopId = getArguments().getString("shopId");
		catIds = getArguments().getStringArray("cat_id");
		loadDetail();
	}

	/**
	 * Created with the fragment instance, before onAttach and onCreate run, so it exists before
	 * any loading task does.
	 */
	Handler handler = new DetailHandler(this);

	/**
	 * Runs the detail task on the shared pool rather than the UI thread; the fragment reference it
	 * holds is how results come back.
	 */
	private void loadDetail() {
		LoadDetailTask loadTask = new LoadDetailTask(this);
		ThreadPoolManager.getInstance().execute(loadTask);
	}
			
	/**
	 * Uses the shop captured in onAttach, which runs before this method, so the rows can be filled
	 * straight from the layout inflation.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.company_details, null);

		// 动态修改 1.联系人 2.电话 3.地址 4.业务
		 TextView nameText = (TextView) view.findViewById(R.id.cd_name);
		 TextView linkmanText = (TextView) view.findViewById(R.id.cd_linkman);
		 TextView tel1NumText = (TextView) view.findViewById(R.id.cd_tel1_num);
		 TextView tel1DesText = (TextView) view.findViewById(R.id.cd_tel1_des);
		 TextView tel2NumText = (TextView) view.findViewById(R.id.cd_tel2_num);
		 TextView tel2DesText = (TextView) view.findViewById(R.id.cd_tel2_des);
		 TextView productText = (TextView) view.findViewById(R.id.cd_product);
		 TextView addressText = (TextView) view.findViewById(R.id.cd_address);
		 TextView websiteText = (TextView) view.findViewById(R.id.cd_website);
		
		 RelativeLayout productLayout = (RelativeLayout) view.findViewById(R.id.cd_rl_product);
		 registLayout = (RelativeLayout) view.findViewById(R.id.cd_rl_reportinfo);
		
		 ImageView locationIcon = (ImageView) view.findViewById(R.id.cd_address_icon);
		 ImageView telIcon = (ImageView) view.findViewById(R.id.cd_tel1_icon);
		 moreTelsLayout = (RelativeLayout) view.findViewById(R.id.cd_rl_moretels);
		
		 introText = (TextView) view.findViewById(R.id.cd_moreinfo);
		 tel2Divider = view.findViewById(R.id.cd_tel2_divider);
		 photoView = (ImageView) view.findViewById(R.id.cd_photo);
		
		 websiteLayout = (RelativeLayout) view.findViewById(R.id.cd_website_layout);
		 tel1Layout = (RelativeLayout) view.findViewById(R.id.cd_rl_tel1);
		 addressLayout = (RelativeLayout) view.findViewById(R.id.cd_rl_address);
		 tel2Layout = (RelativeLayout) view.findViewById(R.id.cd_rl_tel2);
		 introLayout = (RelativeLayout) view.findViewById(R.id.cd_moreinfo_layout);
	
	// 公司详情 根据数据的完整性对内容进行修改
	 if (shop != null) {
	 // With a null shop the block is skipped and every row keeps the layout's own text and
	 // visibility.
	 nameText.setText(shop.getName());
	
	 // linkman
	 String linkman = shop.getLinkman();
	 // Hides the contact line for null, empty, the literal "null" or the placeholder 添加; a kept
	 // value is trimmed and prefixed with the linkman_header string.
	 if (linkman != null && linkman.length() > 0
	 && !("null").equals(linkman.trim())
	 && !("添加").equals(linkman.trim())) {
	
	 linkmanText.setText(getString(R.string.linkman_header)
	 + linkman.trim());
	
	 } else {
	 linkmanText.setVisibility(View.GONE);
	 }
	
	 // tel
	 Telephone tel[] = shop.getTel();
	 // Null and empty arrays are treated the same: all three phone rows are hidden, so their click
	 // handlers can never index a missing number.
	 if (tel != null && tel.length != 0) {
	 // Any type other than 4 switches the first row's icon to ic_tel; type 4 keeps the layout's
	 // icon.
	 if (tel[0].getTel_type() != 4) {
	 telIcon.setImageResource(R.drawable.ic_tel);
	 }
	 tel1NumText.setText(tel[0].getTel_num());
	 tel1DesText.setText(tel[0].getTel_des());
	
	 // One number hides the second row and the more-numbers row; two numbers hit the block below;
	 // three or more fill both rows and leave the more-numbers row and tel2's layout height
	 // untouched.
	 if (tel.length > 1) {
	 tel2NumText.setText(tel[1].getTel_num());
	 tel2DesText.setText(tel[1].getTel_des());
	 if (tel.length == 2) {
	 // The cast needs tel2Layout's parent to be a LinearLayout, otherwise it throws
	 // ClassCastException; height is reset to wrap content so the second row shows fully when it
	 // is the last number.
	 LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tel2Layout
	 .getLayoutParams();
	 layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
	 tel2Layout.setLayoutParams(layoutParams);
	 moreTelsLayout.setVisibility(View.GONE);
	 tel2Divider.setVisibility(View.VISIBLE);
	 }
	 } else {
	 tel2Layout.setVisibility(View.GONE);
	 moreTelsLayout.setVisibility(View.GONE);
	 }
	
	 } else {
	 tel2Layout.setVisibility(View.GONE);
	 tel1Layout.setVisibility(View.GONE);
	 moreTelsLayout.setVisibility(View.GONE);
	 }
	
	 // address
	 String address = shop.getAddress();
	 // "null" is compared untrimmed while 添加 is compared trimmed, so " null " would still be
	 // shown.
	 if (address != null && !"".equals(address)
	 && !"null".equals(address) && !"添加".equals(address.trim())) {
	 addressText.setText(address);
	 } else {
	 addressLayout.setVisibility(View.GONE);
	
	 }
	 // Runs even when the address row was hidden above; a zero latitude or longitude hides the pin
	 // and disables the row, so a tap no longer reaches startMapActivity.
	 if (shop.getLat() == 0 || shop.getLng() == 0) {
	 locationIcon.setVisibility(View.INVISIBLE);
	 addressLayout.setEnabled(false);
	 }
	 // website
	 String officialurl = shop.getOfficialurl();
	 if (officialurl != null && !"".equals(officialurl)
	 && !("http://添加").equals(officialurl.trim())
	 && !("http://null").equals(officialurl.trim())
	 && !("null").equals(officialurl.trim())) {
	 websiteText.setText(officialurl);
	 } else {
	 websiteLayout.setVisibility(View.GONE);
	
	 }
	 // product
	 String mainproduct = shop.getMainproduct();
	 // Empty, null or "null" after trimming hides the whole product row.
	 if (mainproduct != null && !"".equals(mainproduct)
	 && !("null").equals(mainproduct.trim())) {
	
	 productText.setText(mainproduct);
	 } else {
	 productLayout.setVisibility(View.GONE);
	
	 }
	
	 String intro = shop.getIntro();
	 // A hidden intro layout still takes the layout task posted at the end of this method.
	 if (intro != null && !(intro.equals("null"))
	 && intro.length() > 0 && !("添加").equals(intro.trim())) {
	
	 introText.setText(intro);
	 LogUtil.i("detail", "intro = " + intro + " introsize = "
	 + intro.length());
	 } else {
	 introLayout.setVisibility(View.GONE);
	 }
	
	 }
		ImageButton backButton = (ImageButton) view
				.findViewById(R.id.header_btn_back);
		
		 shareButton = (ImageButton) view
		 .findViewById(R.id.header_btn_share);
		 favoriteButton = (ImageButton) view
		 .findViewById(R.id.header_btn_myfavor);
		 // All header and row clicks go to this fragment's onClick, which switches on view id.
		 backButton.setOnClickListener(this);
		 shareButton.setOnClickListener(this);
		 favoriteButton.setOnClickListener(this);
		 websiteLayout.setOnClickListener(this);
		 tel1Layout.setOnClickListener(this);
		 moreTelsLayout.setOnClickListener(this);
		 tel2Layout.setOnClickListener(this);
		 addressLayout.setOnClickListener(this);
		
		 registLayout.setOnClickListener(this);
		
		// 设置公司介绍的布局
		IntroLayoutTask3 task = new IntroLayoutTask3(this);
		// post puts the task on the UI thread's queue, so it runs after this method returns and
		// the inflated view is in place.
		introText.post(task);
		return view;
	}
	 /**
	  * Fills the views by the same rules as onCreateView but wires only the three header buttons;
	  * bindClickListeners attaches the row listeners and posts the intro task.
	  */
	 private void initViews(View view) {
	 // 动态修改 1.联系人 2.电话 3.地址 4.业务
	 TextView nameText = (TextView) view.findViewById(R.id.cd_name);
	 TextView linkmanText = (TextView) view.findViewById(R.id.cd_linkman);
	 TextView tel1NumText = (TextView) view.findViewById(R.id.cd_tel1_num);
	 TextView tel1DesText = (TextView) view.findViewById(R.id.cd_tel1_des);
	 TextView tel2NumText = (TextView) view.findViewById(R.id.cd_tel2_num);
	 TextView tel2DesText = (TextView) view.findViewById(R.id.cd_tel2_des);
	 TextView productText = (TextView) view.findViewById(R.id.cd_product);
	 TextView addressText = (TextView) view.findViewById(R.id.cd_address);
	 TextView websiteText = (TextView) view.findViewById(R.id.cd_website);
	
	 RelativeLayout productLayout = (RelativeLayout) view.findViewById(R.id.cd_rl_product);
	 registLayout = (RelativeLayout) view.findViewById(R.id.cd_rl_reportinfo);
	
	 ImageView locationIcon = (ImageView) view.findViewById(R.id.cd_address_icon);
	 ImageView telIcon = (ImageView) view.findViewById(R.id.cd_tel1_icon);
	 moreTelsLayout = (RelativeLayout) view.findViewById(R.id.cd_rl_moretels);
	
	 introText = (TextView) view.findViewById(R.id.cd_moreinfo);
	 tel2Divider = view.findViewById(R.id.cd_tel2_divider);
	 photoView = (ImageView) view.findViewById(R.id.cd_photo);
	
	 websiteLayout = (RelativeLayout) view.findViewById(R.id.cd_website_layout);
	 tel1Layout = (RelativeLayout) view.findViewById(R.id.cd_rl_tel1);
	 addressLayout = (RelativeLayout) view.findViewById(R.id.cd_rl_address);
	 tel2Layout = (RelativeLayout) view.findViewById(R.id.cd_rl_tel2);
	 introLayout = (RelativeLayout) view.findViewById(R.id.cd_moreinfo_layout);
	
	// 公司详情 根据数据的完整性对内容进行修改
	 if (shop != null) {
	 nameText.setText(shop.getName());
	
	 // linkman
	 String linkman = shop.getLinkman();
	 if (linkman != null && linkman.length() > 0
	 && !("null").equals(linkman.trim())
	 && !("添加").equals(linkman.trim())) {
	
	 linkmanText.setText(getString(R.string.linkman_header)
	 + linkman.trim());
	
	 } else {
	 linkmanText.setVisibility(View.GONE);
	 }
	
	 // tel
	 Telephone tel[] = shop.getTel();
	 if (tel != null && tel.length != 0) {
	 if (tel[0].getTel_type() != 4) {
	 telIcon.setImageResource(R.drawable.ic_tel);
	 }
	 tel1NumText.setText(tel[0].getTel_num());
	 tel1DesText.setText(tel[0].getTel_des());
	
	 if (tel.length > 1) {
	 tel2NumText.setText(tel[1].getTel_num());
	 tel2DesText.setText(tel[1].getTel_des());
	 if (tel.length == 2) {
	 LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tel2Layout
	 .getLayoutParams();
	 layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
	 tel2Layout.setLayoutParams(layoutParams);
	 moreTelsLayout.setVisibility(View.GONE);
	 tel2Divider.setVisibility(View.VISIBLE);
	 }
	 } else {
	 tel2Layout.setVisibility(View.GONE);
	 moreTelsLayout.setVisibility(View.GONE);
	 }
	
	 } else {
	 tel2Layout.setVisibility(View.GONE);
	 tel1Layout.setVisibility(View.GONE);
	 moreTelsLayout.setVisibility(View.GONE);
	 }
	
	 // address
	 String address = shop.getAddress();
	 if (address != null && !"".equals(address)
	 && !"null".equals(address) && !"添加".equals(address.trim())) {
	 addressText.setText(address);
	 } else {
	 addressLayout.setVisibility(View.GONE);
	
	 }
	 if (shop.getLat() == 0 || shop.getLng() == 0) {
	 locationIcon.setVisibility(View.INVISIBLE);
	 addressLayout.setEnabled(false);
	 }
	 // website
	 String officialurl = shop.getOfficialurl();
	 if (officialurl != null && !"".equals(officialurl)
	 && !("http://添加").equals(officialurl.trim())
	 && !("http://null").equals(officialurl.trim())
	 && !("null").equals(officialurl.trim())) {
	 websiteText.setText(officialurl);
	 } else {
	 websiteLayout.setVisibility(View.GONE);
	
	 }
	 // product
	 String mainproduct = shop.getMainproduct();
	 if (mainproduct != null && !"".equals(mainproduct)
	 && !("null").equals(mainproduct.trim())) {
	
	 productText.setText(mainproduct);
	 } else {
	 productLayout.setVisibility(View.GONE);
	
	 }
	
	 String intro = shop.getIntro();
	 if (intro != null && !(intro.equals("null"))
	 && intro.length() > 0 && !("添加").equals(intro.trim())) {
	
	 introText.setText(intro);
	 LogUtil.i("detail", "intro = " + intro + " introsize = "
	 + intro.length());
	 } else {
	 introLayout.setVisibility(View.GONE);
	 }
	
	 }
	
	 ImageButton backButton = (ImageButton) view
	 .findViewById(R.id.header_btn_back);
	 shareButton = (ImageButton) view
	 .findViewById(R.id.header_btn_share);
	 favoriteButton = (ImageButton) view
	 .findViewById(R.id.header_btn_myfavor);
	 backButton.setOnClickListener(this);
	 shareButton.setOnClickListener(this);
	 favoriteButton.setOnClickListener(this);
	 }
	
	 /**
	  * Needs initViews to have run first, since every field it uses is assigned there and would
	  * otherwise be null.
	  */
	 private void bindClickListeners() {
	 websiteLayout.setOnClickListener(this);
	 tel1Layout.setOnClickListener(this);
	 moreTelsLayout.setOnClickListener(this);
	 tel2Layout.setOnClickListener(this);
	 addressLayout.setOnClickListener(this);
	
	 registLayout.setOnClickListener(this);
	 IntroLayoutTask3 task = new IntroLayoutTask3(this);
	 introText.post(task);
	 }

	/**
	 * The shop is read before super.onAttach, and before onCreate and onCreateView; an activity
	 * that does not implement ShopProvider makes the cast throw ClassCastException.
	 */
	@Override
	public void onAttach(Activity activity) {
		shopProvider = (ShopProvider) activity;
		shop = shopProvider.getShop();
		super.onAttach(activity);
	}

	
	/**
	 * Each case reads the shop field directly, so taps see whatever object getShop() returned at
	 * attach time.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_btn_back:
			goBack();
			break;
		// Collected shops trigger a reload by id on the pool; others run the toggle task.
		case R.id.header_btn_myfavor:
			if (isCollected) {
				loadShop(shopId);
			} else {
				toggleFavorite();
			}
			break;
		case R.id.header_btn_share:
			share(shareButton,shop,shopId, shareButton.getLeft());
			break;
		// Safe to index only because the tel rows are hidden when the array has fewer entries; a
		// gone view receives no clicks.
		case R.id.cd_rl_tel1:
			dial(shareButton, shopId, shop.getTel()[0].getTel_num(),
					shop.getTel()[0].getTel_des());
			break;
		case R.id.cd_rl_tel2:
			dial(shareButton, shopId, shop.getTel()[1].getTel_num(),
					shop.getTel()[1].getTel_des());
			break;
		case R.id.cd_rl_address:
			startMapActivity(shop.getLat(), shop.getLng(), shop.getAddress());
			break;
		case R.id.cd_website_layout:
			String officialurl = shop.getOfficialurl();
			// Blank or whitespace-only values do nothing, which covers a row shown for a value
			// made only of spaces.
			if (officialurl != null && officialurl.trim().length() > 0) {
				Uri uri = Uri.parse(
						!officialurl.startsWith("https://")
								&& !officialurl.startsWith("http://") ? "http://"
								+ officialurl : officialurl);
				Intent actionView = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(actionView);
			}
			break;
		case R.id.cd_rl_moretels:
			// 打开电话列表
			Intent intent = new Intent(getActivity(),
					MoreTelsActivity.class);
			// Only the id is passed; the list screen has to find the numbers itself.
			intent.putExtra("shopId", shopId);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.fade,
					R.anim.hold);
			break;
		// Copies ten shop fields into extras under short keys such as "type" and "mode"; the
		// registration screen reads them by those keys.
		case R.id.cd_rl_reportinfo:
			Intent registIntent = new Intent(getActivity(),
					RegistInfoActivity.class);
			registIntent.putExtra("shopname", shop.getName());
			registIntent.putExtra("linkman", shop.getLinkman());
			registIntent.putExtra("address", shop.getAddress());
			registIntent.putExtra("type", shop.getCompanytype());
			registIntent.putExtra("mode", shop.getBusinessmodel());
			registIntent.putExtra("brand", shop.getMainbrand());
			registIntent.putExtra("product", shop.getMainproduct());
			registIntent.putExtra("industry", shop.getMainindustry());
			registIntent.putExtra("capital", shop.getRegisteredcapital());
			registIntent.putExtra("employee", shop.getEmploees());
			startActivity(registIntent);
			getActivity().overridePendingTransition(R.anim.fade,
					R.anim.hold);
			break;
		// Passes the full intro text, not the possibly shortened view text, under "moreInfo".
		case R.id.cd_moreinfo_layout:
			Intent infointent = new Intent(getActivity(),
					MoreInfoActivity.class);
			infointent.putExtra("moreInfo", shop.getIntro());
			startActivity(infointent);
			getActivity().overridePendingTransition(R.anim.fade,
					R.anim.hold);
			break;
		}
	}
	
	/**
	 * Reloads by id on the pool instead of using the current shop object.
	 */
	private void loadShop(String id) {
		LoadShopTask task = new LoadShopTask(this, id);
		ThreadPoolManager.getInstance().execute(task);
	}

	/** 收藏 */
	private void toggleFavorite() {
		// The task gets only the fragment, so any state it needs, such as shopId or shop, comes
		// from the fragment's fields.
		ToggleFavoriteTask2 task = new ToggleFavoriteTask2(
				this);
		ThreadPoolManager.getInstance().execute(task);
	}

}

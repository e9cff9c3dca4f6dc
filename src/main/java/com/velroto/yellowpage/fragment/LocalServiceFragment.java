/*
 * A shop detail screen: the host activity supplies a Shop, and the fragment fills a fixed layout
 * with its name, contact, phones, address and other text, hiding rows that hold nothing to show.
 * onAttach stores the activity as the ShopProvider, and onCreate reads the arguments and queues a
 * ShopLoader on the shared thread pool. onCreateView then builds the view from host.getShop(), so
 * the host must already have a Shop when the view is created. Clicks on every wired view go to the
 * single onClick, which switches on the view id.
 */
package com.velroto.yellowpage.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.velroto.yellowpage.entity.Shop;
import com.velroto.yellowpage.entity.Telephone;
import com.velroto.yellowpage.util.ThreadPoolManager;

public class LocalServiceFragment extends BaseFragment implements
		View.OnClickListener {

	private RelativeLayout firstTelLayout;
	private RelativeLayout addressLayout;
	/**
	 * Set in bindViews from the host and read by onClick, so clicks depend on bindViews having
	 * run.
	 */
	private Shop shop;
	private RelativeLayout secondTelLayout;
	private RelativeLayout moreTelsLayout;
	private View divider;
	/**
	 * Holds the array from shop.getTel() that decides which phone rows stay visible.
	 */
	private Telephone[] tels;
	TextView introText;
	RelativeLayout introLayout;
	ImageView logoView;
	//true 为通过shopId 加载商铺信息
	boolean loadById;
	/**
	 * shopId comes from the "shopId" argument and is passed on to the loaders, the dial helpers
	 * and MoreTelsActivity.
	 */
	String shopId, catIds[];

	private String dialNumber;
	ShopProvider host;
	private ImageButton callButton;

	ImageButton favoriteButton;

	Handler handler = new ShopHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must not be null here; any missing key just leaves its field null.
		shopId = getArguments().getString("shopId");
		dialNumber = getArguments().getString("dialnum");
		catIds = getArguments().getStringArray("cat_id");
		// The loader runs on a pool thread rather than the main thread; one is queued each time
		// the fragment is created.
		ShopLoader loader = new ShopLoader(this);
		ThreadPoolManager.getInstance().execute(loader);
	}

    private void reloadShop() {
        ShopLoader loader = new ShopLoader(LocalServiceFragment.this);
        ThreadPoolManager.getInstance().execute(loader);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the layout params on the layout's root element are ignored.
		View view = inflater.inflate(R.layout.fragment_localservice, null);
		bindViews(view);
		bindListeners();
		return view;
	}

	private void bindViews(View view) {
		TextView nameText = (TextView) view.findViewById(R.id.shop_name_text);
		TextView linkmanText = (TextView) view
				.findViewById(R.id.shop_linkman_text);
		TextView tel1NumText = (TextView) view
				.findViewById(R.id.shop_tel1_number_text);
		TextView tel1DesText = (TextView) view
				.findViewById(R.id.shop_tel1_desc_text);
		TextView tel2NumText = (TextView) view
				.findViewById(R.id.shop_tel2_number_text);
		TextView tel2DesText = (TextView) view
				.findViewById(R.id.shop_tel2_desc_text);
		moreTelsLayout = (RelativeLayout) view
				.findViewById(R.id.shop_more_tels_layout);
		secondTelLayout = (RelativeLayout) view
				.findViewById(R.id.second_tel_layout);
		divider = view.findViewById(R.id.divider);
		TextView distributionText = (TextView) view
				.findViewById(R.id.shop_distribution_text);
		TextView addressText = (TextView) view.findViewById(R.id.address_text);
		TextView serviceText = (TextView) view
				.findViewById(R.id.service_fw_text);
		TextView officeHoursText = (TextView) view
				.findViewById(R.id.office_hours_text);
		introText = (TextView) view.findViewById(R.id.intro_text);
		addressLayout = (RelativeLayout) view
				.findViewById(R.id.shop_address_layout);
		RelativeLayout distributionLayout = (RelativeLayout) view
				.findViewById(R.id.shop_distribution_layout);
		RelativeLayout serviceLayout = (RelativeLayout) view
				.findViewById(R.id.shop_service_layout);
		RelativeLayout officeHoursLayout = (RelativeLayout) view
				.findViewById(R.id.shop_office_hours_layout);
		ImageView mapIcon = (ImageView) view.findViewById(R.id.map_go_icon);
		firstTelLayout = (RelativeLayout) view
				.findViewById(R.id.first_tel_layout);
		introLayout = (RelativeLayout) view
				.findViewById(R.id.shop_intro_layout);
		logoView = (ImageView) view.findViewById(R.id.yp_logo_image);
		// host is only set in onAttach, which runs before onCreateView, so it is available here;
		// the returned shop and its name must be non-null or the trim below throws.
		shop = host.getShop();

		nameText.setText(shop.getName().trim());
		String linkman = shop.getLinkman();
		// A field counts as absent when it is null, empty, the literal text "null" or the
		// placeholder "添加"; the same test hides the address, distribution, service, hours and
		// intro rows below.
		if (linkman == null || linkman.length() <= 0
				|| "null".equals(linkman.trim())
				|| "添加".equals(linkman.trim())) {
			linkmanText.setVisibility(View.GONE);
		} else {
			linkmanText.setText(getString(R.string.shop_linkman)
					+ linkman.trim());
		}
		ImageView tel1Icon = (ImageView) view.findViewById(R.id.tel1_icon);
		tels = shop.getTel();
		// With no phones, all three phone rows are hidden, so the first and second row click cases
		// in onClick can never index an empty array.
		if (tels==null || tels.length == 0) {
			secondTelLayout.setVisibility(View.GONE);
			firstTelLayout.setVisibility(View.GONE);
			moreTelsLayout.setVisibility(View.GONE);
		} else {
			// Only phones whose type is not 4 get the alternate icon; type 4 keeps the layout's
			// default.
			if (tels[0].getTel_type() != 4) {
				tel1Icon.setImageResource(R.drawable.shop_tel_add_icon);
			}
			tel1NumText.setText(tels[0].getTel_num());
			tel1DesText.setText(tels[0].getTel_des());
			if (tels.length > 1) {
				tel2NumText.setText(tels[1].getTel_num());
				tel2DesText.setText(tels[1].getTel_des());
				// Example: with exactly 2 phones the second row wraps its content, "more" is
				// hidden and the divider is shown; with 3 or more both rows are filled and the
				// "more" row stays visible.
				if (tels.length == 2) {
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) secondTelLayout
							.getLayoutParams();
					params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
					secondTelLayout.setLayoutParams(params);
					moreTelsLayout.setVisibility(View.GONE);
					divider.setVisibility(View.VISIBLE);
				}
			} else {
				// With a single phone, only the first row remains.
				secondTelLayout.setVisibility(View.GONE);
				moreTelsLayout.setVisibility(View.GONE);
			}
		}
		String address = shop.getAddress();
		if (address == null || address.trim().length() <= 0
				|| address.trim().equals("null")
				|| "添加".equals(address.trim())) {
			addressLayout.setVisibility(View.GONE);
		} else {
			addressText.setText(address.trim());
		}
		// A zero latitude or longitude is taken to mean there is no location, so the map icon is
		// hidden and the address row is disabled so it does not react to taps.
		if (shop.getLat() == 0 || shop.getLng() == 0) {
			mapIcon.setVisibility(View.INVISIBLE);
			addressLayout.setEnabled(false);
		}

		String distribution = shop.getDistribution();
		if (distribution == null || distribution.trim().length() <= 0
				|| "null".equals(distribution.trim())
				|| "添加".equals(distribution.trim())) {
			distributionLayout.setVisibility(View.GONE);
		} else {
			distributionText.setText(distribution.trim());
		}

		String serviceitems = shop.getServiceitems();
		if (serviceitems == null || serviceitems.trim().length() <= 0
				|| "null".equals(serviceitems.trim())
				|| "添加".equals(serviceitems.trim())) {
			serviceLayout.setVisibility(View.GONE);
		} else {
			serviceText.setText(serviceitems.trim());
		}

		String officehours = shop.getOfficehours();
		if (officehours == null || officehours.trim().length() <= 0
				|| "null".equals(officehours.trim())
				|| "添加".equals(officehours.trim())) {
			officeHoursLayout.setVisibility(View.GONE);
		} else {
			officeHoursText.setText(officehours.trim());
		}

		String intro = shop.getIntro();
		if (intro == null || intro.trim().length() <= 0
				|| "null".equals(intro.trim())
				|| "添加".equals(intro.trim())) {
			introLayout.setVisibility(View.GONE);
		} else {
			introText.setText(intro.trim());
		}
		ImageButton backButton = (ImageButton) view
				.findViewById(R.id.back_btn);
		callButton = (ImageButton) view.findViewById(R.id.call_btn);
		favoriteButton = (ImageButton) view.findViewById(R.id.favorite_btn);
		backButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
	}

	@Override
	public void onAttach(Activity activity) {
		// Throws ClassCastException if the activity does not implement ShopProvider. It is
		// assigned before super.onAttach so host is set before any later callback.
		host = (ShopProvider) activity;
		super.onAttach(activity);
	}

	private void bindListeners() {
		// The task is posted to the text view's queue, so it runs later on the UI thread instead
		// of during view creation.
		introText.post(new IntroLayoutTask2(this));
		firstTelLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		moreTelsLayout.setOnClickListener(this);
		secondTelLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			goBack();
			break;
		case R.id.call_btn:
			// The button's left coordinate is passed along with the shop and id.
			showDialPopup(callButton,shop,shopId,callButton.getLeft());
			break;
		case R.id.favorite_btn:
            // Chooses between reloading by shopId and loading details, depending on loadById.
            if(loadById) {
	            loadShopById(shopId);
            } else {
	            loadShopDetails();
            }
			break;
		case R.id.shop_more_tels_layout:
			Intent intent = new Intent(getActivity(), MoreTelsActivity.class);
			intent.putExtra("shopId", shopId);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);
			break;
		case R.id.first_tel_layout:
			// This row is only visible when at least one phone exists, so index 0 is valid; the
			// second row below likewise needs two.
			dial(callButton,shopId,shop.getTel()[0].getTel_num(),shop.getTel()[0].getTel_des());
			break;
		case R.id.second_tel_layout:
			dial(callButton,shopId,shop.getTel()[1].getTel_num(),shop.getTel()[1].getTel_des());
			break;
		case R.id.shop_address_layout:
			// The address row only reaches here while it is enabled, which needs nonzero
			// coordinates.
			startMapActivity(shop.getLat(),shop.getLng(),shop.getAddress());
			break;
		case R.id.shop_intro_layout:
			Intent intent2 = new Intent(getActivity(), MoreInfoActivity.class);
			intent2.putExtra("moreInfo", shop.getIntro());
			startActivity(intent2);
			getActivity().overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);
			break;
		default:
			break;
		}
	}

    /**
     * Runs the by-id load on the shared pool with the given id.
     */
    private void loadShopById(String shopId) {
        ShopByIdLoader loader = new ShopByIdLoader(LocalServiceFragment.this,shopId);
        ThreadPoolManager.getInstance().execute(loader);
    }

    /**
     * Queues the detail loader on the same pool, off the main thread.
     */
    private void loadShopDetails(){
	    ShopDetailLoader shopDetailLoader = new ShopDetailLoader(LocalServiceFragment.this);
		ThreadPoolManager.getInstance().execute(shopDetailLoader);
	}
}

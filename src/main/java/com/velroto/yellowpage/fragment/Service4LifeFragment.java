/*
 * Shows one shop's details and up to five related shops. onAttach takes the Shop from the host
 * activity, which must implement ShopProvider. onCreate reads the shop id, dial number and
 * category ids from the arguments and starts ShopLoader2 on the shared thread pool. onCreateView
 * fills the layout from that Shop and hides every section whose value is missing. When both
 * coordinates are positive, it sends a signed list request through HttpRequestTask, which is given
 * the LifeHandler. onClick routes every registered row and button by view id, and addRelatedItems
 * adds one row per related result.
 */
package com.velroto.yellowpage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.velroto.yellowpage.util.ThreadPoolManager;

import java.util.List;

/**
 * One OnClickListener instance serves every row and button, and onClick tells them apart with a
 * switch on the view id.
 */
public class Service4LifeFragment extends BaseFragment implements OnClickListener {

  /**
   * Set in onAttach from the host's ShopProvider, before onCreate and onCreateView run, so it may
   * still be null if the provider had none.
   */
  private Shop shop;

  /**
   * These row views are found in onCreateView (or bindShopDetails) and are null until then;
   * onClick and setClickListeners rely on them being set.
   */
  private RelativeLayout websiteLayout, firstPhoneLayout, addressLayout,
      secondPhoneLayout, moreTelsLayout;
  RelativeLayout introLayout, extraLayout;
  private View secondPhoneDivider;
  View separator;
  private ImageButton collectButton;
  ImageButton callButton;
  LinearLayout relatedContainer;
  /**
   * Read from the "dialnum" argument in onCreate.
   */
  private String dialNumber;
  /**
   * Read from the "shopId" argument; it is used in the related-shops query, in its signature, and
   * in the dial, favorite and more-phones actions.
   */
  String shopId;
  String[] catIds;
  /**
   * Chooses which favorite task the call button starts in onClick; it starts as false.
   */
  boolean favorited;
  TextView introText;
  ImageView photoView;
  ShopProvider shopProvider;
  /**
   * Passed to every HttpRequestTask built here, so the task's results are delivered through it.
   */
  Handler handler = new LifeHandler(this);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    // Inflated with a null parent, so the root's XML layout params are not applied until the
    // fragment container attaches it.
    View rootView = inflater.inflate(R.layout.life_fragment, null);

    TextView shopNameTextView = (TextView) rootView
        .findViewById(R.id.txt_shop_name);
    TextView shopScoreTextView = (TextView) rootView
        .findViewById(R.id.txt_shop_score);
    RatingBar ratingBar = (RatingBar) rootView
        .findViewById(R.id.shop_common_star);
    TextView priceTextView = (TextView) rootView
        .findViewById(R.id.txt_shop_special_price);

    TextView shopPhone = (TextView) rootView
        .findViewById(R.id.txt_shop_special_dial1);

    TextView shopDesc1 = (TextView) rootView.findViewById(R.id.txt_shop_desc1);

    TextView shopPhone2 = (TextView) rootView
        .findViewById(R.id.txt_shop_special_dial2);

    TextView shopDesc2 = (TextView) rootView.findViewById(R.id.txt_shop_desc2);

    moreTelsLayout = (RelativeLayout) rootView
        .findViewById(R.id.rl_more_dial_tel);

    secondPhoneLayout = (RelativeLayout) rootView
        .findViewById(R.id.rl_shop_second_dial);

    secondPhoneDivider = rootView
        .findViewById(R.id.divider_above_second_phone);

    ImageView location = (ImageView) rootView.findViewById(R.id.location_icon);

    photoView = (ImageView) rootView.findViewById(R.id.photo);

    separator = rootView.findViewById(R.id.list_divider2);

    TextView shopAddress = (TextView) rootView
        .findViewById(R.id.txt_shop_address);

    websiteLayout = (RelativeLayout) rootView
        .findViewById(R.id.rl_shop_website);
    TextView website = (TextView) rootView.findViewById(R.id.txt_website);

    firstPhoneLayout = (RelativeLayout) rootView
        .findViewById(R.id.rl_shop_first_dial);

    addressLayout = (RelativeLayout) rootView
        .findViewById(R.id.rl_shop_address);

    extraLayout = (RelativeLayout) rootView.findViewById(R.id.extra_info);

    RelativeLayout hoursLayout = (RelativeLayout) rootView
        .findViewById(R.id.business_hours_layout);

    TextView hours = (TextView) rootView.findViewById(R.id.business_hours);

    RelativeLayout recommLayout = (RelativeLayout) rootView
        .findViewById(R.id.recommendations_layout);

    TextView recomm = (TextView) rootView.findViewById(R.id.recommendations);

    RelativeLayout transitLayout = (RelativeLayout) rootView
        .findViewById(R.id.transit_layout);

    TextView transit = (TextView) rootView.findViewById(R.id.transit);

    introLayout = (RelativeLayout) rootView.findViewById(R.id.intro_layout);

    introText = (TextView) rootView.findViewById(R.id.shop_introduce);

    ImageView dialIcon1 = (ImageView) rootView
        .findViewById(R.id.first_phone_icon);

    // Every bind below is skipped when the provider gave no Shop, leaving the layout's default
    // contents; the buttons and listeners after this block are still wired.
    if (shop != null) {
      shopNameTextView.setText(shop.getName());

      // The cast applies to getScores() before the division, so the division is done in float: a
      // score of 45 gives 4.5 stars, not 4.
      float starNum = (float) shop.getScores() / 10;

      if (starNum > 0) {
        shopScoreTextView.getPaint().setFakeBoldText(true);
        shopScoreTextView.setText(String.valueOf(starNum));
        ratingBar.setRating(starNum);
      } else {
        // INVISIBLE rather than GONE keeps the space, so the header layout does not shift for
        // unrated shops.
        shopScoreTextView.setVisibility(View.INVISIBLE);
        ratingBar.setVisibility(View.INVISIBLE);
      }

      // Only null and the literal text "null" are rejected; an empty price still shows the fixed
      // prefix and suffix around nothing.
      if (shop.getPrice() != null && !"null".equals(shop.getPrice())) {
        priceTextView.setText("\u4eba\u5747\u6d88\u8d39\uff1a"
            + shop.getPrice()
            + "\u5143");
      } else {
        priceTextView.setText("");
      }

      Telephone[] tels = shop.getTel();
      if (tels != null && tels.length != 0) {
        // Any first phone whose type is not 4 gets the location_icon drawable in place of the
        // layout's default icon.
        if (tels[0].getTel_type() != 4) {
          dialIcon1.setImageResource(R.drawable.location_icon);
        }
        shopPhone.setText(tels[0].getTel_num());
        shopDesc1.setText(tels[0].getTel_des());
        if (tels.length > 1) {
          shopPhone2.setText(tels[1].getTel_num());
          shopDesc2.setText(tels[1].getTel_des());
          // With exactly two phones, the second row is sized to its content, the divider above it
          // is shown and the more-phones row is hidden. With three or more, both rows keep their
          // layout defaults, so the more-phones row stays reachable.
          if (tels.length == 2) {
            // The cast requires the second-phone row's parent to be a LinearLayout; any other
            // parent type throws ClassCastException here.
            LayoutParams params = (LayoutParams) secondPhoneLayout
                .getLayoutParams();
            params.height = LayoutParams.WRAP_CONTENT;
            secondPhoneLayout.setLayoutParams(params);
            moreTelsLayout.setVisibility(View.GONE);
            secondPhoneDivider.setVisibility(View.VISIBLE);
          }
        } else { // only one phone
          secondPhoneLayout.setVisibility(View.GONE);
          moreTelsLayout.setVisibility(View.GONE);
        }
      } else { // No phone
        secondPhoneLayout.setVisibility(View.GONE);
        firstPhoneLayout.setVisibility(View.GONE);
        moreTelsLayout.setVisibility(View.GONE);
      }

      String addressString = shop.getAddress();
      // A section is hidden when its value is null, empty, the text "null", or equal after
      // trimming to a fixed literal. The hours, recommendation, transit and intro checks below use
      // the same rule.
      if (addressString != null && !"".equals(addressString)
          && !"null".equals(addressString)
          && !"\u6dfb\u52a0".equals(addressString.trim())) {
        shopAddress.setText(addressString);
      } else {
        addressLayout.setVisibility(View.GONE);
      }

      // A coordinate of exactly 0 counts as unknown. Disabling the address row stops its click
      // from reaching startMapActivity, while the address text stays visible.
      if (shop.getLat() == 0 || shop.getLng() == 0) {
        location.setVisibility(View.INVISIBLE);
        addressLayout.setEnabled(false);
      }

      String websiteString = shop.getOfficialurl();
      if (websiteString != null && !"".equals(websiteString)
          && !"http://\u6dfb\u52a0".equals(websiteString.trim())
          && !"http://null".equals(websiteString.trim())) {
        website.setText(websiteString);
      } else {
        websiteLayout.setVisibility(View.GONE);
      }

      String hoursString = shop.getOfficehours();
      if (hoursString != null && !"".equals(hoursString)
          && !"null".equals(hoursString)
          && !"\u6dfb\u52a0".equals(hoursString.trim())) {
        hours.setText(hoursString);
      } else {
        hoursLayout.setVisibility(View.GONE);
      }

      String recommString = shop.getRecomm();
      if (recommString != null && !"".equals(recommString)
          && !"null".equals(recommString)
          && !"\u6dfb\u52a0".equals(recommString.trim())) {
        recomm.setText(recommString);
      } else {
        recommLayout.setVisibility(View.GONE);
      }

      String transitString = shop.getTransit();
      if (transitString != null && !"".equals(transitString)
          && !"null".equals(transitString)
          && !"\u6dfb\u52a0".equals(transitString.trim())) {
        transit.setText(transitString);
      } else {
        transitLayout.setVisibility(View.GONE);
      }

      String introString = shop.getIntro();
      if (introString != null && !"".equals(introString)
          && !"null".equals(introString)
          && !"\u6dfb\u52a0".equals(introString.trim())) {
        introText.setText(introString);
      } else {
        introLayout.setVisibility(View.GONE);
      }
    }

    relatedContainer = (LinearLayout) rootView
        .findViewById(R.id.related_container);
    ImageButton backButton = (ImageButton) rootView
        .findViewById(R.id.back_button);
    collectButton = (ImageButton) rootView.findViewById(R.id.btn_add_favorite);
    callButton = (ImageButton) rootView.findViewById(R.id.btn_order_first_tel);
    backButton.setOnClickListener(this);
    collectButton.setOnClickListener(this);
    callButton.setOnClickListener(this);

    // Zero stands in for a missing Shop, so the related-shops request below is skipped.
    float lat = shop != null ? shop.getLat() : 0;
    float lng = shop != null ? shop.getLng() : 0;

    // Both coordinates must be strictly positive, so shops with negative latitude or longitude
    // never request related shops.
    if (lat > 0 && lng > 0) {
      SharedPreferences sharedPreferences = CommonUtil
          .getSharedPreferences(getActivity());

      // Falls back to city id "0" when no current city has been stored.
      String cityId = sharedPreferences.getString(
          "currentCityId", "0");

      // The signed string interleaves shopId, city id, longitude, latitude and device ID with
      // fixed literals. The same values go into the query below, so changing one side without the
      // other makes the signature disagree with the parameters.
      String signKey = "vY" + shopId + "2ul_"
          + cityId + "_o)23" + lng + "s!_"
          + "0_Ns$__g4" + lat + "*d_6_cne@_"
          + CommonUtil.getDeviceID(getActivity()) + "_c#bst";

      String addfav = CipherUtil.sha1(signKey);

      StringBuffer buffer = new StringBuffer();
      // Asks for n=6 results, although addRelatedItems shows at most five. The float coordinates
      // are appended with Java's default float formatting.
      buffer.append("?city_id=").append(String.valueOf(cityId))
          .append("&sid=").append(shopId).append("&s=0").append("&n=")
          .append(6).append("&q=").append("&lat=")
          .append(lat).append("&lng=").append(lng).append("&o=")
          .append(2).append("&uid=")
          .append(CommonUtil.getDeviceID(getActivity())).append("&apikey=")
          .append(AppConfig.apiKey).append("&sig=")
          .append(addfav.substring(1, 33));

      HttpRequest request = new HttpRequest();
      request.context = getActivity();
      request.resultHolder = new CategoryResultHolder();
      request.url = "http://apis.directory.example/".concat("list/")
          .concat(buffer.toString());
      HttpRequestTask requestTask = new HttpRequestTask(
          this.getActivity(), request, handler);
      // The request runs off the UI thread, and its result comes back through handler after
      // onCreateView has returned.
      ThreadPoolManager.getInstance().execute(requestTask);
    }

    websiteLayout.setOnClickListener(this);
    firstPhoneLayout.setOnClickListener(this);
    moreTelsLayout.setOnClickListener(this);
    secondPhoneLayout.setOnClickListener(this);
    addressLayout.setOnClickListener(this);
    // post queues the task on the UI thread, so it runs after this view hierarchy has been
    // attached, not during inflation.
    introText.post(new ListenerSetupTask(this));
    return rootView;
  }

  /**
   * Repeats the view lookup and field binding of onCreateView on a given root view, including the
   * back, favorite and call button listeners. It neither registers the row listeners (see
   * setClickListeners) nor sends the related-shops request.
   */
  private void bindShopDetails(View rootView) {

    TextView shopNameTextView = (TextView) rootView
        .findViewById(R.id.txt_shop_name);
    TextView shopScoreTextView = (TextView) rootView
        .findViewById(R.id.txt_shop_score);
    RatingBar ratingBar = (RatingBar) rootView
        .findViewById(R.id.shop_common_star);
    TextView priceTextView = (TextView) rootView
        .findViewById(R.id.txt_shop_special_price);

    TextView shopPhone = (TextView) rootView
        .findViewById(R.id.txt_shop_special_dial1);

    TextView shopDesc1 = (TextView) rootView.findViewById(R.id.txt_shop_desc1);

    TextView shopPhone2 = (TextView) rootView
        .findViewById(R.id.txt_shop_special_dial2);

    TextView shopDesc2 = (TextView) rootView.findViewById(R.id.txt_shop_desc2);

    moreTelsLayout = (RelativeLayout) rootView
        .findViewById(R.id.rl_more_dial_tel);

    secondPhoneLayout = (RelativeLayout) rootView
        .findViewById(R.id.rl_shop_second_dial);

    secondPhoneDivider = rootView
        .findViewById(R.id.divider_above_second_phone);

    ImageView location = (ImageView) rootView.findViewById(R.id.location_icon);

    photoView = (ImageView) rootView.findViewById(R.id.photo);

    separator = rootView.findViewById(R.id.list_divider2);

    TextView shopAddress = (TextView) rootView
        .findViewById(R.id.txt_shop_address);

    websiteLayout = (RelativeLayout) rootView
        .findViewById(R.id.rl_shop_website);
    TextView website = (TextView) rootView.findViewById(R.id.txt_website);

    firstPhoneLayout = (RelativeLayout) rootView
        .findViewById(R.id.rl_shop_first_dial);

    addressLayout = (RelativeLayout) rootView
        .findViewById(R.id.rl_shop_address);

    extraLayout = (RelativeLayout) rootView.findViewById(R.id.extra_info);

    RelativeLayout hoursLayout = (RelativeLayout) rootView
        .findViewById(R.id.business_hours_layout);

    TextView hours = (TextView) rootView.findViewById(R.id.business_hours);

    RelativeLayout recommLayout = (RelativeLayout) rootView
        .findViewById(R.id.recommendations_layout);

    TextView recomm = (TextView) rootView.findViewById(R.id.recommendations);

    RelativeLayout transitLayout = (RelativeLayout) rootView
        .findViewById(R.id.transit_layout);

    TextView transit = (TextView) rootView.findViewById(R.id.transit);

    introLayout = (RelativeLayout) rootView.findViewById(R.id.intro_layout);

    introText = (TextView) rootView.findViewById(R.id.shop_introduce);

    ImageView dialIcon1 = (ImageView) rootView
        .findViewById(R.id.first_phone_icon);

    if (shop != null) {
      shopNameTextView.setText(shop.getName());

      float starNum = (float) shop.getScores() / 10;

      if (starNum > 0) {
        shopScoreTextView.getPaint().setFakeBoldText(true);
        shopScoreTextView.setText(String.valueOf(starNum));
        ratingBar.setRating(starNum);
      } else {
        shopScoreTextView.setVisibility(View.INVISIBLE);
        ratingBar.setVisibility(View.INVISIBLE);
      }

      if (shop.getPrice() != null && !"null".equals(shop.getPrice())) {
        priceTextView.setText("\u4eba\u5747\u6d88\u8d39\uff1a"
            + shop.getPrice()
            + "\u5143");
      } else {
        priceTextView.setText("");
      }

      Telephone[] tels = shop.getTel();
      if (tels != null && tels.length != 0) {
        if (tels[0].getTel_type() != 4) {
          dialIcon1.setImageResource(R.drawable.location_icon);
        }
        shopPhone.setText(tels[0].getTel_num());
        shopDesc1.setText(tels[0].getTel_des());
        if (tels.length > 1) {
          shopPhone2.setText(tels[1].getTel_num());
          shopDesc2.setText(tels[1].getTel_des());
          if (tels.length == 2) {
            LayoutParams params = (LayoutParams) secondPhoneLayout
                .getLayoutParams();
            params.height = LayoutParams.WRAP_CONTENT;
            secondPhoneLayout.setLayoutParams(params);
            moreTelsLayout.setVisibility(View.GONE);
            secondPhoneDivider.setVisibility(View.VISIBLE);
          }
        } else { // only one phone
          secondPhoneLayout.setVisibility(View.GONE);
          moreTelsLayout.setVisibility(View.GONE);
        }
      } else { // No phone
        secondPhoneLayout.setVisibility(View.GONE);
        firstPhoneLayout.setVisibility(View.GONE);
        moreTelsLayout.setVisibility(View.GONE);
      }

      String addressString = shop.getAddress();
      if (addressString != null && !"".equals(addressString)
          && !"null".equals(addressString)
          && !"\u6dfb\u52a0".equals(addressString.trim())) {
        shopAddress.setText(addressString);
      } else {
        addressLayout.setVisibility(View.GONE);
      }

      if (shop.getLat() == 0 || shop.getLng() == 0) {
        location.setVisibility(View.INVISIBLE);
        addressLayout.setEnabled(false);
      }

      String websiteString = shop.getOfficialurl();
      if (websiteString != null && !"".equals(websiteString)
          && !"http://\u6dfb\u52a0".equals(websiteString.trim())
          && !"http://null".equals(websiteString.trim())) {
        website.setText(websiteString);
      } else {
        websiteLayout.setVisibility(View.GONE);
      }

      String hoursString = shop.getOfficehours();
      if (hoursString != null && !"".equals(hoursString)
          && !"null".equals(hoursString)
          && !"\u6dfb\u52a0".equals(hoursString.trim())) {
        hours.setText(hoursString);
      } else {
        hoursLayout.setVisibility(View.GONE);
      }

      String recommString = shop.getRecomm();
      if (recommString != null && !"".equals(recommString)
          && !"null".equals(recommString)
          && !"\u6dfb\u52a0".equals(recommString.trim())) {
        recomm.setText(recommString);
      } else {
        recommLayout.setVisibility(View.GONE);
      }

      String transitString = shop.getTransit();
      if (transitString != null && !"".equals(transitString)
          && !"null".equals(transitString)
          && !"\u6dfb\u52a0".equals(transitString.trim())) {
        transit.setText(transitString);
      } else {
        transitLayout.setVisibility(View.GONE);
      }

      String introString = shop.getIntro();
      if (introString != null && !"".equals(introString)
          && !"null".equals(introString)
          && !"\u6dfb\u52a0".equals(introString.trim())) {
        introText.setText(introString);
      } else {
        introLayout.setVisibility(View.GONE);
      }
    }

    relatedContainer = (LinearLayout) rootView
        .findViewById(R.id.related_container);
    ImageButton backButton = (ImageButton) rootView
        .findViewById(R.id.back_button);
    collectButton = (ImageButton) rootView.findViewById(R.id.btn_add_favorite);
    callButton = (ImageButton) rootView.findViewById(R.id.btn_order_first_tel);
    backButton.setOnClickListener(this);
    collectButton.setOnClickListener(this);
    callButton.setOnClickListener(this);
  }

  /**
   * Registers the same row listeners and posted ListenerSetupTask as the end of onCreateView; the
   * row fields must already be assigned, or this throws NullPointerException.
   */
  private void setClickListeners() {

    websiteLayout.setOnClickListener(this);
    firstPhoneLayout.setOnClickListener(this);
    moreTelsLayout.setOnClickListener(this);
    secondPhoneLayout.setOnClickListener(this);
    addressLayout.setOnClickListener(this);
    introText.post(new ListenerSetupTask(this));
  }

  /**
   * Runs ShopLoader2 on the shared pool, so it does not block onCreate.
   */
  private void loadShopInfo() {

    ShopLoader2 loader = new ShopLoader2(this);
    ThreadPoolManager.getInstance().execute(loader);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    // getArguments() must not be null; the fragment has to be created with a Bundle carrying at
    // least these keys.
    shopId = getArguments().getString("shopId");
    dialNumber = getArguments().getString("dialnum");
    catIds = getArguments().getStringArray("cat_id");

    // Called on each onCreate, so a recreated fragment starts a fresh load.
    loadShopInfo();
  }

  /**
   * Builds the same signed list request as onCreateView, but it reads shop directly, so it throws
   * NullPointerException when no Shop was provided.
   */
  private void loadRelatedShops() {

    float lat = shop.getLat();
    float lng = shop.getLng();

    if (lat > 0 && lng > 0) {

      SharedPreferences sharedPreferences = CommonUtil
          .getSharedPreferences(getActivity());

      String cityId = sharedPreferences.getString(
          "currentCityId", "0");

      String signKey = "vY" + shopId + "2ul_"
          + cityId + "_o)23" + lng + "s!_"
          + "0_Ns$__g4" + lat + "*d_6_cne@_"
          + CommonUtil.getDeviceID(getActivity()) + "_c#bst";

      String addfav = CipherUtil.sha1(signKey);

      StringBuffer buffer = new StringBuffer();
      buffer.append("?city_id=").append(String.valueOf(cityId))
          .append("&sid=").append(shopId).append("&s=0").append("&n=")
          .append(6).append("&q=").append("&lat=")
          .append(lat).append("&lng=").append(lng).append("&o=")
          .append(2).append("&uid=")
          .append(CommonUtil.getDeviceID(getActivity())).append("&apikey=")
          .append(AppConfig.apiKey).append("&sig=")
          .append(addfav.substring(1, 33));

      HttpRequest request = new HttpRequest();
      request.context = getActivity();
      request.resultHolder = new CategoryResultHolder();
      request.url = "http://apis.directory.example/".concat("list/")
          .concat(buffer.toString());
      HttpRequestTask requestTask = new HttpRequestTask(
          this.getActivity(), request, handler);
      ThreadPoolManager.getInstance().execute(requestTask);
    }
  }

  @Override
  public void onAttach(Activity activity) {

    // The host activity must implement ShopProvider, or this cast throws ClassCastException before
    // super.onAttach runs.
    shopProvider = (ShopProvider) activity;
    shop = shopProvider.getShop();
    super.onAttach(activity);
  }

  @Override
  public void onClick(View v) {

    Intent intent;
    String tel, func;
    float lat, lng;

    switch (v.getId()) {
      case R.id.rl_shop_first_dial:

        // The first-phone row is hidden when there are no phones, so index 0 exists whenever the
        // row can be clicked.
        tel = shop.getTel()[0].getTel_num();
        func = shop.getTel()[0].getTel_des();
        dial(collectButton, shopId, tel, func);
        break;

      case R.id.rl_shop_second_dial:

        // Index 1 exists only when the shop has at least two phones; with one phone the row is
        // GONE and cannot receive clicks.
        tel = shop.getTel()[1].getTel_num();
        func = shop.getTel()[1].getTel_des();

        dial(collectButton, shopId, tel, func);
        break;

      case R.id.rl_more_dial_tel:

        intent = new Intent(getActivity(), MoreTelsActivity.class);
        intent.putExtra("shopId", shopId);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in,
            R.anim.left_out);
        break;

      // The favorite button opens the dial popup, anchored at collectButton and its left edge in
      // parent coordinates.
      case R.id.btn_add_favorite:

        showDialPopup(collectButton, shop, shopId, collectButton.getLeft());
        break;

      case R.id.btn_order_first_tel:

        // When favorited is true, FavoriteTask runs for shopId; otherwise ToggleFavoriteTask runs.
        // Both run on the thread pool.
        if (favorited) {
          addFavorite(shopId);
        } else {
          toggleFavorite();
        }

        break;

      case R.id.back_button:

        goBack();
        break;
      // This row is disabled when either coordinate is 0, so here the values come from a shop with
      // nonzero latitude and longitude.
      case R.id.rl_shop_address:

        lat = shop.getLat();
        lng = shop.getLng();
        String addr = shop.getAddress();

        startMapActivity(lat, lng, addr);

        break;
      case R.id.rl_shop_website:

        String site = shop.getOfficialurl();
        if (site != null && site.trim().length() > 0) {
          Uri uri = null;
          if (site.startsWith("https://") || site.startsWith("http://")) {
            uri = Uri.parse(site);
          } else {
            uri = Uri.parse("http://" + site);
          }
          Intent it = new Intent(Intent.ACTION_VIEW, uri);
          startActivity(it);
        }
        break;

      // Opens MoreInfoActivity with the full intro text, using the same slide animation as the
      // more-phones screen.
      case R.id.intro_layout:

        intent = new Intent(getActivity(), MoreInfoActivity.class);
        intent.putExtra("moreInfo", shop.getIntro());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in,
            R.anim.left_out);
        break;
    }
  }

  /**
   * Package-private and meant to be called once related results arrive. It appends rows to
   * relatedContainer without clearing it, so a second call adds more rows.
   */
  void addRelatedItems(List<SearchItem> list) {

    // Results can arrive after the fragment has left its activity; without this check,
    // getApplicationContext and getResources would fail.
    if (getActivity() == null) {
      return;
    }

    LayoutInflater inflater = LayoutInflater.from(getActivity()
        .getApplicationContext());
    // Shows at most five rows: 8 results give 5 rows, 3 results give 3, and an empty list adds
    // nothing.
    int amount = list.size() > 5 ? 5 : list.size();

    for (int i = 0; i < amount; i++) {
      SearchItem shop = list.get(i);
      View itemView = inflater.inflate(R.layout.item_related_shop, null);

      TextView nameTextView = (TextView) itemView
          .findViewById(R.id.txt_item_name);
      TextView decripTextView = (TextView) itemView
          .findViewById(R.id.txt_item_name_description);
      String shopName = shop.getName();

      // The pattern must match the whole name, so the name has to end with ")" and contain a "(".
      // indexOf takes the first "(": "Cafe(North)" gives name "Cafe" and description "North",
      // while "A(b)(c)" gives "A" and "b)(c".
      if (shopName.matches("([\\s\\S]*?)\\(([\\s\\S]*?)\\)")) {
        // A minimum width of three ems keeps the description column visible when one is present;
        // zero lets it collapse otherwise.
        decripTextView.setMinEms(3);
        int index = shopName.indexOf("(");
        nameTextView.setText(shopName.substring(0, index));
        decripTextView.setText(shopName.substring(index + 1,
            shopName.length() - 1));
      } else {
        decripTextView.setMinEms(0);
        nameTextView.setText(shopName);
      }

      itemView.setOnClickListener(new RelatedItemClickListener(this, shop));
      // The item was inflated with a null parent, so explicit params are needed. The height taken
      // from the listitem_heightfull dimension replaces the WRAP_CONTENT given here.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
          LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      layoutParams.height = this.getResources().getDimensionPixelSize(
          R.dimen.listitem_heightfull);
      relatedContainer.addView(itemView, layoutParams);
    }
  }

  private void addFavorite(String shopId) {

    // Runs on the shared pool; the UI is not updated in this method.
    FavoriteTask task = new FavoriteTask(this, shopId);
    ThreadPoolManager.getInstance().execute(task);
  }

  private void toggleFavorite() {

    ToggleFavoriteTask task = new ToggleFavoriteTask(this);
    ThreadPoolManager.getInstance().execute(task);
  }
}

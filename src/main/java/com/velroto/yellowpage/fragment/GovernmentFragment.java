/*
 * Shows one shop record as a detail screen: its name, up to two phone numbers, address, office
 * hours and intro, plus up to five related list entries fetched by a signed HTTP request. The host
 * activity, cast to ShopProvider in onAttach, supplies the Shop that onCreateView renders, so
 * onAttach must run before any view is built. Work that leaves the UI thread (shop loading, the
 * list request, phone and refresh tasks) goes through the shared ThreadPoolManager, and list
 * responses come back through the handler field. Taps on every clickable row or button funnel into
 * onClick, which hands off to base-class helpers or starts another activity.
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
 * Each tappable row and button registers this fragment as its listener, so a new clickable view
 * also needs a matching case in onClick.
 */
public class GovernmentFragment extends BaseFragment implements View.OnClickListener {
    LinearLayout searchResultList;
    RelativeLayout introLayout;
    RelativeLayout extraLayout;
    View divider;
    ImageView logoView;
    private ImageButton shareButton;
    private Shop shop;

    private RelativeLayout firstTelLayout;
    private RelativeLayout secondTelLayout;
    TextView introText;
    ImageButton favoriteButton;
    String shopId;
    /**
     * Chooses what the favorite button does in onClick: true starts a TelTask, false starts a
     * RefreshTask.
     */
    boolean fromCache;
    String[] catIds;
    /**
     * Set in onAttach; onCreateView and bindViews read the Shop from it, so it must be assigned
     * before either runs.
     */
    ShopProvider host;

    /**
     * Phones of the current shop, captured when the views are filled; the 0, 1, 2 and more cases
     * decide which phone rows stay visible.
     */
    private Telephone[] tels;
    private RelativeLayout moreTelsLayout;
    private View secondTelDivider;
    private RelativeLayout addressLayout;
    /**
     * Passed to every HttpRequestTask built here as the target for its result, and created with a
     * reference back to this fragment.
     */
    Handler handler = new SearchHandler(this);
    private String dialNum;

    /**
     * Reads the launch arguments and starts loading the shop in the background before any view
     * exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, since the fragment reads shopId, dialnum and cat_id
        // from it without a check.
        shopId = getArguments().getString("shopId");
        dialNum = getArguments().getString("dialnum");
        catIds = getArguments().getStringArray("cat_id");

        // Runs on the shared pool, so onCreate returns without waiting for the load to finish.
        final ShopLoadTask task = new ShopLoadTask(this);
        ThreadPoolManager.getInstance().execute(task);
    }

    /**
     * Starts the same ShopLoadTask that onCreate starts, on the same pool.
     */
    private void loadShopInfo() {
        final ShopLoadTask task = new ShopLoadTask(this);
        ThreadPoolManager.getInstance().execute(task);
    }

    /**
     * Adds one row per SearchItem to searchResultList, capped at five; each element must be a
     * SearchItem or the cast throws ClassCastException.
     */
    void showSearchResults(List searchItems) {
        // Results can arrive after the fragment has detached; with no activity there is no
        // inflater or resources, so nothing is added.
        if (getActivity() != null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(getActivity().getApplicationContext());
            int maxItemCount = 5;
            // Caps the row count at min(5, size): 8 items give 5 rows, 3 items give 3, and an
            // empty list adds nothing.
            maxItemCount = searchItems.size() > maxItemCount ? maxItemCount : searchItems.size();
            for (int i = 0; i < maxItemCount; i++) {
                final SearchItem searchItem = (SearchItem) searchItems.get(i);

                // Inflated with no parent, so the XML root's layout params are dropped and the
                // params built below apply instead.
                View item = layoutInflater.inflate(R.layout.search_result_item, null);
                TextView tvName = (TextView)item.findViewById(R.id.tvName);
                TextView tvSub = (TextView)item.findViewById(R.id.tvSub);

                String name = searchItem.getName();
                // a name like "main(sub)" is shown in two parts
                if (name.matches("([\\s\\S]*?)\\(([\\s\\S]*?)\\)")) {
                    tvSub.setMinEms(3);
                    // The first "(" splits the name: "Tax Office(North)" gives "Tax Office" and
                    // "North", while "A(b)(c)" gives "A" and "b)(c", because the last character is
                    // always the closing parenthesis the regex required.
                    int parenIndex = name.indexOf("(");
                    tvName.setText(name.substring(0, parenIndex));
                    tvSub.setText(name.substring(parenIndex+1, name.length()-1));
                } else {
                    tvName.setText(name);
                }

                // Each row gets its own listener that keeps the SearchItem it was built from.
                item.setOnClickListener(new ItemClickListener(this, searchItem));

                final LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Overrides WRAP_CONTENT so every row has the fixed height of the
                // sub_action_bar_height dimension.
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.sub_action_bar_height);
                searchResultList.addView(item, layoutParams);
            }
        }

    }


    /**
     * Builds and sends the signed list request for the current shop; it needs shop set first,
     * because mainname is read from it.
     */
    private void loadSearchList() {
        StringBuffer buffer = new StringBuffer();
        // With no stored city the id "0" is sent and signed.
        String cityId = CommonUtil.getSharedPreferences(getActivity()).getString("currentCityId", "0");
        String mainname = shop.getMainname();
        //生成SHA-1签名
        String cs = "SALT_1" + shopId + "SALT_2" + "_" + cityId + "_" + "SALT_3"
                + "_" + "0" + "_" + "SALT_4" + "_" + "_" + "SALT_5"
                + "_" + "6" + "_" + "SALT_6" + "_" + CommonUtil.getDeviceID(getActivity()) + "_" + "SALT_7"
                + mainname + "SALT_8";
        // cs holds the same shopId, cityId, 0, 6, empty q, device id and mainname that go into the
        // query, so a changed query value must also change in cs. mainname enters cs unencoded but
        // is URI-encoded in the query.
        String sig = CipherUtil.sha1(cs);

        // The signature keeps the 32 characters at indices 1 to 32 of the digest string; a result
        // shorter than 33 characters would make substring throw StringIndexOutOfBoundsException.
        buffer.append("?city_id=")
                .append(String.valueOf(cityId)).append("&sid=")
                .append(shopId).append("&s=").append("0")
                .append("&n=").append("6").append("&q=")
                .append("")
                .append("&mn=").append(Uri.encode(mainname))
                .append("&uid=")
                .append(CommonUtil.getDeviceID(getActivity()))
                .append("&apikey=").append(AppConfig.apiKey)
                .append("&sig=")
                .append(sig.substring(1, 33));

        final HttpRequest request = new HttpRequest();
        request.context = getActivity();
        request.resultHolder = new CategoryResultHolder();
        // The query string already starts with "?", so it is joined straight onto the list/ path.
        request.url = "http://api.service.example/".concat("list/").concat(buffer.toString());
        HttpRequestTask requestTask = new HttpRequestTask(getActivity(), request, handler);
        ThreadPoolManager.getInstance().execute(requestTask);

    }


    /**
     * Fills the layout from the host's Shop, wires all listeners and starts the related-list
     * request, so the list can fill only after the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a container, so the root's layout params from the XML are not applied.
        View view = inflater.inflate(R.layout.government_info, null);

        TextView tvMainName = (TextView) view.findViewById(R.id.tv_main_name);
        TextView firstTelTv = (TextView) view.findViewById(R.id.fst_tel_tv);
        TextView fst_tel_des_tv = (TextView) view.findViewById(R.id.fst_tel_des_tv);
        TextView secondTelTv = (TextView) view.findViewById(R.id.scd_tel_tv);
        TextView scd_tel_des_tv = (TextView) view.findViewById(R.id.scd_tel_des_tv);
        TextView tvAddress = (TextView) view.findViewById(R.id.tv_address);
        TextView tvOfficeHours = (TextView) view.findViewById(R.id.tv_office_hours);
        introText = (TextView) view.findViewById(R.id.intro_tv);
        moreTelsLayout = (RelativeLayout) view.findViewById(R.id.more_tels);
        firstTelLayout = (RelativeLayout) view.findViewById(R.id.fst_tel_layout);
        secondTelLayout = (RelativeLayout) view.findViewById(R.id.scd_tel_layout);
        addressLayout = (RelativeLayout) view.findViewById(R.id.address_layout);
        extraLayout = (RelativeLayout) view.findViewById(R.id.extra_layout);
        divider = view.findViewById(R.id.divider_01);
        RelativeLayout officeHoursLayout = (RelativeLayout) view.findViewById(R.id.office_hours_layout);
        searchResultList = (LinearLayout) view.findViewById(R.id.search_results);
        ImageView locationView = (ImageView) view.findViewById(R.id.location_view);
        introLayout = (RelativeLayout) view.findViewById(R.id.intro_layout);
        logoView = (ImageView) view.findViewById(R.id.shop_logo);
        secondTelDivider = view.findViewById(R.id.scd_divider);

        // host.getShop() must return a Shop with a non-null name, or trim() throws
        // NullPointerException.
        shop = host.getShop();
        String name = shop.getName().trim();
        tvMainName.setText(name);


        ImageView firstTelIcon = (ImageView) view.findViewById(R.id.fst_tel_icon);
        tels = shop.getTel();
        // A null or empty phone array hides both phone rows and the more-phones row.
        if (tels == null || tels.length == 0) {
            secondTelLayout.setVisibility(View.GONE);
            firstTelLayout.setVisibility(View.GONE);
            moreTelsLayout.setVisibility(View.GONE);
        } else {
            // Only the icon of the first phone depends on its type; for any type other than 4, the
            // ic_dial_g drawable replaces the layout's icon.
            if (tels[0].getTel_type() != 4) {
                firstTelIcon.setImageResource(R.drawable.ic_dial_g);
            }
            firstTelTv.setText(tels[0].getTel_num());
            fst_tel_des_tv.setText(tels[0].getTel_des());

            if (tels.length > 1) {
                secondTelTv.setText(tels[1].getTel_num());
                scd_tel_des_tv.setText(tels[1].getTel_des());
                // With exactly two phones the second row wraps its content, the more-phones row
                // hides and the divider shows; with three or more these stay as the layout defines
                // them, so more-phones remains visible.
                if (tels.length == 2) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)secondTelLayout.getLayoutParams();
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    secondTelLayout.setLayoutParams(layoutParams);
                    moreTelsLayout.setVisibility(View.GONE);
                    secondTelDivider.setVisibility(View.VISIBLE);
                }
            } else {
                // A single phone hides the second row and the more-phones row.
                secondTelLayout.setVisibility(View.GONE);
                moreTelsLayout.setVisibility(View.GONE);
            }
        }

        String address = shop.getAddress();
        // An address that is null, blank, the text "null" or the literal "添加" hides the whole
        // address row.
        if (address != null && address.trim().length() > 0 && !address.trim().equals("null") && !"添加".equals(address.trim())) {
            tvAddress.setText(address.trim());
        } else {
            addressLayout.setVisibility(View.GONE);
        }
        // If either coordinate is exactly 0 the pin is made INVISIBLE, keeping its space, and the
        // row is disabled so it cannot open the map with no position.
        if (shop.getLat() == 0 || shop.getLng() == 0) {
            locationView.setVisibility(View.INVISIBLE);
            addressLayout.setEnabled(false);
        }

        String officeHours = shop.getOfficehours();
        if (officeHours != null && officeHours.trim().length() > 0 && !"null".equals(officeHours.trim()) && !"添加".equals(officeHours.trim())) {
            tvOfficeHours.setText(officeHours.trim());
        } else {
            officeHoursLayout.setVisibility(View.GONE);
        }

        String intro = shop.getIntro();
        if (intro != null && intro.trim().length() > 0 && !"null".equals(intro.trim()) && !"添加".equals(intro.trim())) {
            introText.setText(intro.trim());
        } else {
            introLayout.setVisibility(View.GONE);
        }

        ImageButton backButton = (ImageButton) view.findViewById(R.id.back_btn);
        shareButton = (ImageButton) view.findViewById(R.id.share_btn);

        favoriteButton = (ImageButton) view.findViewById(R.id.fav_btn);


        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        moreTelsLayout.setOnClickListener(this);
        // The intro task is posted rather than run now, so it executes on the UI thread after
        // onCreateView returns and the view has been attached.
        introText.post(new IntroLayoutTask(this));
        firstTelLayout.setOnClickListener(this);
        secondTelLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);


        // Builds the same signed request as loadSearchList; here shop has just been read from the
        // host, which the signature's mainname needs.
        StringBuffer buffer = new StringBuffer();
        String cityId = CommonUtil.getSharedPreferences(getActivity()).getString("currentCityId", "0");
        String mainname = shop.getMainname();
        //生成SHA-1签名
        String cs = "SALT_1" + shopId + "SALT_2" + "_" + cityId + "_" + "SALT_3"
                + "_" + "0" + "_" + "SALT_4" + "_" + "_" + "SALT_5"
                + "_" + "6" + "_" + "SALT_6" + "_" + CommonUtil.getDeviceID(getActivity()) + "_" + "SALT_7"
                + mainname + "SALT_8";
        String sig = CipherUtil.sha1(cs);

        buffer.append("?city_id=")
              .append(String.valueOf(cityId)).append("&sid=")
              .append(shopId).append("&s=").append("0")
              .append("&n=").append("6").append("&q=")
              .append("")
              .append("&mn=").append(Uri.encode(mainname))
              .append("&uid=")
              .append(CommonUtil.getDeviceID(getActivity()))
              .append("&apikey=").append(AppConfig.apiKey)
              .append("&sig=")
              .append(sig.substring(1, 33));

        final HttpRequest request = new HttpRequest();
        request.context = getActivity();
        request.resultHolder = new CategoryResultHolder();
        request.url = "http://api.service.example/".concat("list/").concat(buffer.toString());
        HttpRequestTask requestTask = new HttpRequestTask(getActivity(), request, handler);
        ThreadPoolManager.getInstance().execute(requestTask);

        return view;
    }


    /**
     * Does the same view lookups and shop rendering as onCreateView, but wires only the back,
     * share and favorite buttons and sends no request; bindListeners wires the rest.
     */
    private void bindViews(View view) {
        TextView tvMainName = (TextView) view.findViewById(R.id.tv_main_name);
        TextView firstTelTv = (TextView) view.findViewById(R.id.fst_tel_tv);
        TextView fst_tel_des_tv = (TextView) view.findViewById(R.id.fst_tel_des_tv);
        TextView secondTelTv = (TextView) view.findViewById(R.id.scd_tel_tv);
        TextView scd_tel_des_tv = (TextView) view.findViewById(R.id.scd_tel_des_tv);
        TextView tvAddress = (TextView) view.findViewById(R.id.tv_address);
        TextView tvOfficeHours = (TextView) view.findViewById(R.id.tv_office_hours);
        introText = (TextView) view.findViewById(R.id.intro_tv);
        moreTelsLayout = (RelativeLayout) view.findViewById(R.id.more_tels);
        firstTelLayout = (RelativeLayout) view.findViewById(R.id.fst_tel_layout);
        secondTelLayout = (RelativeLayout) view.findViewById(R.id.scd_tel_layout);
        addressLayout = (RelativeLayout) view.findViewById(R.id.address_layout);
        extraLayout = (RelativeLayout) view.findViewById(R.id.extra_layout);
        divider = view.findViewById(R.id.divider_01);
        RelativeLayout officeHoursLayout = (RelativeLayout) view.findViewById(R.id.office_hours_layout);
        searchResultList = (LinearLayout) view.findViewById(R.id.search_results);
        ImageView locationView = (ImageView) view.findViewById(R.id.location_view);
        introLayout = (RelativeLayout) view.findViewById(R.id.intro_layout);
        logoView = (ImageView) view.findViewById(R.id.shop_logo);
        secondTelDivider = view.findViewById(R.id.scd_divider);

        shop = host.getShop();
        String name = shop.getName().trim();
        tvMainName.setText(name);


        ImageView firstTelIcon = (ImageView) view.findViewById(R.id.fst_tel_icon);
        tels = shop.getTel();
        if (tels == null || tels.length == 0) {
            secondTelLayout.setVisibility(View.GONE);
            firstTelLayout.setVisibility(View.GONE);
            moreTelsLayout.setVisibility(View.GONE);
        } else {
            if (tels[0].getTel_type() != 4) {
                firstTelIcon.setImageResource(R.drawable.ic_dial_g);
            }
            firstTelTv.setText(tels[0].getTel_num());
            fst_tel_des_tv.setText(tels[0].getTel_des());

            if (tels.length > 1) {
                secondTelTv.setText(tels[1].getTel_num());
                scd_tel_des_tv.setText(tels[1].getTel_des());
                if (tels.length == 2) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)secondTelLayout.getLayoutParams();
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    secondTelLayout.setLayoutParams(layoutParams);
                    moreTelsLayout.setVisibility(View.GONE);
                    secondTelDivider.setVisibility(View.VISIBLE);
                }
            } else {
                secondTelLayout.setVisibility(View.GONE);
                moreTelsLayout.setVisibility(View.GONE);
            }
        }

        String address = shop.getAddress();
        if (address != null && address.trim().length() > 0 && !address.trim().equals("null") && !"添加".equals(address.trim())) {
            tvAddress.setText(address.trim());
        } else {
            addressLayout.setVisibility(View.GONE);
        }
        if (shop.getLat() == 0 || shop.getLng() == 0) {
            locationView.setVisibility(View.INVISIBLE);
            addressLayout.setEnabled(false);
        }

        String officeHours = shop.getOfficehours();
        if (officeHours != null && officeHours.trim().length() > 0 && !"null".equals(officeHours.trim()) && !"添加".equals(officeHours.trim())) {
            tvOfficeHours.setText(officeHours.trim());
        } else {
            officeHoursLayout.setVisibility(View.GONE);
        }

        String intro = shop.getIntro();
        if (intro != null && intro.trim().length() > 0 && !"null".equals(intro.trim()) && !"添加".equals(intro.trim())) {
            introText.setText(intro.trim());
        } else {
            introLayout.setVisibility(View.GONE);
        }

        ImageButton backButton = (ImageButton) view.findViewById(R.id.back_btn);
        shareButton = (ImageButton) view.findViewById(R.id.share_btn);

        favoriteButton = (ImageButton) view.findViewById(R.id.fav_btn);


        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
    }

    /**
     * Wires the phone, more-phones and address rows and posts the intro task; the fields it uses
     * must first be set by bindViews or onCreateView.
     */
    private void bindListeners() {
        moreTelsLayout.setOnClickListener(this);
        introText.post(new IntroLayoutTask(this));
        firstTelLayout.setOnClickListener(this);
        secondTelLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
    }

    /**
     * The host is cast before super.onAttach, so an activity that does not implement ShopProvider
     * fails here with ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        host = (ShopProvider) activity;
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                goBack();

                break;
            case R.id.share_btn:
                share(shareButton, shop, shopId, shareButton.getLeft());
                break;
            case R.id.fav_btn:
                // The fromCache flag picks the action: true passes shopId to startTelTask, false
                // starts a refresh.
                if (fromCache) {
                    startTelTask(shopId);
                } else {
                    startRefresh();
                }

                break;

            case R.id.fst_tel_layout:
                // The phone rows are read again from shop rather than from tels; a row is only
                // shown when that phone exists, so index 0 or 1 is in range for a tap.
                dial(shareButton, shopId, shop.getTel()[0].getTel_num(), shop.getTel()[0].getTel_des());
                break;

            case R.id.scd_tel_layout:
                dial(shareButton, shopId, shop.getTel()[1].getTel_num(), shop.getTel()[1].getTel_des());
                break;

            case R.id.more_tels:
                final Intent intent1 = new Intent(getActivity(), MoreTelsActivity.class);
                intent1.putExtra("shopId", shopId);
                startActivity(intent1);
                getActivity().overridePendingTransition(R.anim.slide_down_in, R.anim.slide_up_out);
                break;

            case R.id.address_layout:
                startMapActivity(shop.getLat(), shop.getLng(), shop.getAddress());
                break;

            case R.id.intro_layout:
                final Intent intent = new Intent(getActivity(), MoreInfoActivity.class);
                intent.putExtra("moreInfo", shop.getIntro());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_down_in, R.anim.slide_up_out);
                break;
        }

    }


    /**
     * Queues a TelTask built with the given number; onClick passes shopId as that number.
     */
    private void startTelTask(String dialNum) {
        ThreadPoolManager.getInstance().execute(
                new TelTask(this, dialNum));
    }

    /**
     * Queues a RefreshTask on the shared pool; it does not block the click handler.
     */
    private void startRefresh() {
        final RefreshTask task = new RefreshTask(this);
        ThreadPoolManager.getInstance().execute(task);
    }


}

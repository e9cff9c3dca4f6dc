/*
 * Builds a personal-center page: a ListView whose inflated header holds a large image, a slogan
 * and a shop icon, above a four-row menu built from tabTitles, plus a logout button. Item clicks
 * map list positions to favorites, history, an order page opened in ServiceActivity through its
 * link extra, and a settings screen started by action string. Position 0 is the header and opens
 * nothing. The logout button only hides itself.
 */
package com.velroto.superyellowpage.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velroto.android.common.BaseActivity;
import com.velroto.android.common.job.AsyncJob;
import com.velroto.superyellowpage.adapter.PersonalAdapter;
import com.velroto.superyellowpage.biz.actionBar.ActionBarConfigurator;
import com.velroto.superyellowpage.biz.actionBar.intfImpl.ActionBarConfigDefaultImpl;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.utils.AppConfig;

import java.util.Arrays;
import java.util.List;

/**
 * 个人中心Activity
 */
public class PersonalActivity extends BaseActivity {
    public ImageView shopIcon = null;
    // 菜单标题
    private List<String> tabTitles = Arrays.asList(
            "收藏",
            "浏览记录",
            "我的订单",
            "设置"
    );
    /**
     * Inflated once in findViewById and added as the list header in processLogic, which shifts
     * every menu row down by one position.
     */
    private View headerView;
    private Button logoutButton;
    private ListView mListView;
    private PersonalAdapter menuAdapter;
    private ImageView largeImage; // 显示大图片
    private TextView sloganText; // 详细介绍之类

    @Override
    protected int loadActivityLayoutRes() {
        return VelrotoResourceMap.getLayoutId(getApplicationContext(), "velroto_superyellowpage_activity_personal");
    }

    @Override
    protected void findViewById() {
        mListView = (ListView) findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_mListView"));
        logoutButton = (Button) findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_logout"));

        headerView = View.inflate(getApplicationContext(), VelrotoResourceMap.getLayoutId(getApplicationContext(),
                "velroto_superyellowpage_list_personal_header"), null);
        largeImage = (ImageView) headerView.findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_iv_large_image"));

        sloganText = (TextView) headerView.findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_tv_slogan"));

        shopIcon = (ImageView) headerView.findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_iv_shop_icon"));

    }

    @Override
    protected void setListener() {
        // The button is only hidden; this handler changes no other state.
        logoutButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                logoutButton.setVisibility(View.GONE);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header and falls to default; positions 1 to 4 follow the order
                // of tabTitles, so reordering that list means changing these cases too.
                switch (position) {
                    // 收藏
                    case 1:
                        startActivity(new Intent(getApplicationContext(), FavoritesActivity.class));
                        break;
                    // 浏览记录
                    case 2:
                        startActivity(new Intent(getApplicationContext(), HistoryListActivity.class));
                        break;
                    // 我的订单
                    case 3:
                        Intent intent = new Intent(getApplicationContext(), ServiceActivity.class);
                        // With useDevServiceHosts set the dev order list is opened, otherwise the live
                        // one.
                        if (AppConfig.useDevServiceHosts) {
                            intent.putExtra("link",
                                    "https://www-dev.shopdirectory.example/pages/o2o/order/order_list.php");
                        } else {
                            intent.putExtra("link", "https://www.shopdirectory.example/o2o/order/order_list.php");
                        }
                        startActivity(intent);
                        break;
                    // 设置
                    case 4:
                        // The target is resolved by action string, so some activity must be
                        // registered for it; if none matches, startActivity throws
                        // ActivityNotFoundException.
                        Intent intentSetting = new Intent();
                        intentSetting.setAction("com.velroto.superyellowpage.settingActivity");
                        startActivity(intentSetting);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        setupActionBar();

        menuAdapter = new PersonalAdapter(getApplicationContext(), tabTitles);
        // Adding the header before the adapter places it at position 0, which the click switch
        // relies on.
        mListView.addHeaderView(headerView);
        mListView.setAdapter(menuAdapter);

    }

    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            String title = getResources().getString(
                    VelrotoResourceMap.getStringId(getApplicationContext(), "velroto_superyellowpage_title_personal2"));

            // The title comes from a named string resource; if it is empty, the action bar is
            // shown without this configuration.
            if (!TextUtils.isEmpty(title)) {
                ActionBarConfigurator.config(actionBar, ActionBarConfigDefaultImpl.init(this, title));
            }

            actionBar.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * No async jobs are started from this page, so incoming events are ignored.
     */
    @Override
    protected void onEventMainThread(int what, AsyncJob job) {
    }

}

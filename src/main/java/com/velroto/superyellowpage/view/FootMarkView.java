/*
 * Lists recent foot marks from FootMarkManager as tappable text rows and opens the linked page on
 * tap. The constructor asks for five marks in descending order and adds one row for each mark
 * returned. Each update call posts a message 200 ms later, and the handler reads the marks again,
 * reuses rows by index, adds or removes rows, and shows or hides the home fragment's foot mark
 * container. Each row's tag holds its FootMark, and onClick reads it to choose between an SMS
 * balance query, a list page with a link extra, or a plain intent.
 */
package com.velroto.superyellowpage.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroto.analytics.AnalyticsReporter;
import com.velroto.analytics.event.UserLog;
import com.velroto.superyellowpage.YellowPageApi;
import com.velroto.superyellowpage.biz.footMark.FootMarkManager;
import com.velroto.superyellowpage.biz.footMark.OrderType;
import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.fragment.HomeFragment;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.FootMark;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.Observable;
import java.util.Observer;

public class FootMarkView extends LinearLayout implements View.OnClickListener, Observer {
    private Context context;
    private LinearLayout container;
    private FootMarkManager footMarkManager;
    /**
     * Row height in pixels from the 46dp dimension, used for every row added here or in the
     * handler.
     */
    private float itemHeight;
    /**
     * Owner of the container that the handler shows or hides; handleMessage calls it without a
     * null check, so it must be non-null.
     */
    private HomeFragment homeFragment;

    /**
     * The first rows are built directly, not through the handler, so the fragment container's
     * visibility is not changed here.
     */
    public FootMarkView(Context context, HomeFragment homeFragment) {
        super(context);
        this.context = context;
        footMarkManager = VelrotoApiFactory.createFootMarkManager(context);
        this.homeFragment = homeFragment;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(VelrotoResourceMap.getLayoutId(context,
                "velroto_superyellowpage_view_foot_mark_view"), this);

        container = (LinearLayout) view.findViewById(VelrotoResourceMap.getViewId(context,
                "velroto_superyellowpage_ll_foot_mark_container"));

        itemHeight = context.getResources().getDimension(
                VelrotoResourceMap.getDimenId(context, "velroto_superyellowpage_space_46dp"));
        // A null result leaves the container empty and an empty array adds no rows; later changes
        // come only through update.
        FootMark[] footMark = footMarkManager.getFootMark(5, OrderType.DESCENDING_ORDER);
        if (footMark == null) {
            return;
        }

        for (FootMark mark : footMark) {

            TextView textView = (TextView) View.inflate(
                    context,
                    VelrotoResourceMap.getLayoutId(context, "velroto_superyellowpage_view_foot_mark_text_view"),
                    null);
            textView.setText(mark.getMarName());
            textView.setSingleLine(true);
            // The tag carries the FootMark that onClick reads; onClick ignores views with no tag.
            textView.setTag(mark);
            container.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, (int) itemHeight);
            textView.setOnClickListener(this);
        }
    }

    /**
     * 观察者模式
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Runs on the Looper of the constructing thread; msg.what is not checked.
        public void handleMessage(Message msg) {

            FrameLayout footMarkContainer = homeFragment.getFootMarkContainer();

            FootMark[] footMark = footMarkManager.getFootMark(5, OrderType.DESCENDING_ORDER);
            // Both null and empty hide the container but leave the existing rows in place.
            if (footMark == null || footMark.length == 0) {

                if (footMarkContainer != null && footMarkContainer.getVisibility() == View.VISIBLE)
                    footMarkContainer.setVisibility(View.GONE);

                return;
            }

            if (footMarkContainer != null && footMarkContainer.getVisibility() == View.GONE)
                footMarkContainer.setVisibility(View.VISIBLE);

            // Existing rows are reused by index and extra marks get new rows. Rows past
            // footMark.length are removed.
            int childCount = container.getChildCount();
            // For example, with five rows and three marks, rows 0-2 are refreshed and
            // removeViews(3, 2) drops the last two; with two rows and five marks, rows 0-1 are
            // refreshed and rows 2-4 are inflated.
            int footMarkSize = footMark.length;
            for (int i = 0; i < footMarkSize; i++) {

                if (i < childCount) {
                    // 如果container中的view数量大于原有的数量，就更新view
                    View childView = container.getChildAt(i);

                    // Children that are not TextViews are left as they are but still count toward
                    // the index.
                    if (childView instanceof TextView) {
                        TextView tv = (TextView) childView;
                        String innerText = tv.getText().toString();

                        // Only the text is compared; a row whose name is unchanged keeps its old
                        // tag even if the other FootMark fields differ.
                        if (!innerText.equals(footMark[i].getMarName())) {
                            tv.setText(footMark[i].getMarName());
                            tv.setTag(footMark[i]);
                        }
                    }

                } else {
                    // 否则就添加view
                    TextView textView = (TextView) View.inflate(
                            context,
                            VelrotoResourceMap.getLayoutId(context, "velroto_superyellowpage_view_foot_mark_text_view"),
                            null);
                    textView.setText(footMark[i].getMarName());
                    container.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, (int) itemHeight);
                    textView.setTag(footMark[i]);
                    textView.setOnClickListener(FootMarkView.this);
                }
            }
            if (childCount > footMarkSize) {
                container.removeViews(footMarkSize, childCount - footMarkSize);
            }
        };
    };

    @Override
    public void update(Observable observable, Object data) {
        // Each notification posts its own delayed message, so several notifications within 200 ms
        // lead to several refreshes.
        handler.sendEmptyMessageDelayed(1, 200);
    }

    @Override
    public void onClick(View v) {

        Object obj = v.getTag();
        if (obj != null) {
            // Rows of this view are only ever tagged with a FootMark, so this cast holds for them.
            FootMark footMark = (FootMark) obj;
            UserLog log = new UserLog();
            log.setLogid("homepage_itemclick_footprint");
            AnalyticsReporter.report(log);

            //如果是发短信，单独处理
            YellowPageApi yellowPageApi = VelrotoApiFactory.createYellowPageApi(context);
            // SMS links take their own path and skip the page transition at the end.
            if (footMark.getLink() != null && footMark.getLink().startsWith("yulorepage-sendsms")) {
                yellowPageApi.sendSMSQueryBalance(context);
            } else {

                // Both non-SMS paths end with a push-left transition, which casts context to
                // Activity, so this view must be built with an Activity.
                VelrotoDataManager manager = VelrotoDataManager.getInstance();
                // List links longer than 30 characters copy list_url into forward_url, then start
                // an intent with no act data that carries the link as an extra and the new-task
                // flag.
                if (!TextUtils.isEmpty(footMark.getLink()) && footMark.getLink().contains("yulorepage-list")
                        && footMark.getLink().length() > 30) {
                    manager.preferences
                            .putString("forward_url", manager.preferences.getString("list_url", ""));

                    Intent intent = VelrotoUtils.createIntent(footMark.getAct_action(),
                            footMark.getAct_category(),
                            null,
                            footMark.getAct_type(),
                            footMark.getAct_packageName());

                    intent.putExtra("link", footMark.getLink());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    VelrotoUtils.startActivity(context, intent, footMark.getMarName());
                } else {
                    // Other links start an intent built from all five act fields, including act
                    // data.
                    VelrotoUtils.startActivity(context, VelrotoUtils.createIntent(footMark.getAct_action(),
                            footMark.getAct_category(),
                            footMark.getAct_data(),
                            footMark.getAct_type(),
                            footMark.getAct_packageName()), footMark.getMarName());
                }

                ((Activity) context).overridePendingTransition(
                        VelrotoResourceMap.getAnimId(context.getApplicationContext(), "velroto_superyellowpage_push_left_in"),
                        VelrotoResourceMap.getAnimId(context.getApplicationContext(), "velroto_superyellowpage_push_left_out"));
            }
        }
    }
}

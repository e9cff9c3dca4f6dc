/*
 * Full-screen activity that shows one SMS, passed in as the "tel" and "cont" intent extras, as a
 * single parsed entry in a ListView. It also fills up to three bottom menu tabs with the service
 * menus found for that message. onCreate calls initView before initData, and that order matters:
 * initData sets the adapter on mListView and ends with rendView, which writes to the tab views
 * that initView looks up. SmartSMSApiImpl supplies both the parsed ContentInfo and the
 * NotificationNumber whose services become the tab list.
 */
package com.velroto.supersms.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroto.smartsms.api.impl.SmartSMSApiImpl;
import com.velroto.smartsms.bean.ContentInfo;
import com.velroto.smartsms.bean.NotificationNumber;
import com.velroto.smartsms.bean.SmsMenu;
import com.velroto.supersms.R;
import com.velroto.supersms.activity.adapter.OrderAdapter;
import com.velroto.supersms.activity.adapter.OrderAdapterTrain;
import com.velroto.yellowpage.entity.SmsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面
 *
 */
public class ChatActivity2 extends Activity implements View.OnClickListener {

    private static final String TAG = "ChatActivity";
    private ListView mListView;
    private EditText mEditTextContent;
    private RelativeLayout rl_left, rl_middle, rl_right;
    private RelativeLayout rl_title, rl_chat, rl_bottom_add, rl_bottom_key;
    /**
     * Created in initData and used for both the content query and the service menu query.
     */
    SmartSMSApiImpl velrotoSmsApi;
    private TextView tv_left, tv_middle, tv_right;
    private ImageView iv_left, iv_middle, iv_right;
    private ImageView mBtnSend;// 发送btn
    private ImageView mBtnBack;// 返回btn
    private TextView tv_title, tv_subtitle;
    private View line2, line3;

    /**
     * Service menus for the tabs. It stays null when the query returns nothing or no services, and
     * then rendView shows no tabs.
     */
    private List<SmsMenu> list;

    /**
     * Backing list for OrderAdapter; initData adds exactly one entry.
     */
    private List<SmsInfo> list_all = new ArrayList<SmsInfo>();
    private OrderAdapter mOrderAdapter;
    SmsInfo smsInfo;
    private EditText et_info;
    private OrderAdapterTrain mOrderAdapterTrain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView or Android throws, so these
        // calls come before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sms_activity_chat);
        initView();// 初始化view
        initData();
    }

    private void initData() {
        velrotoSmsApi = new SmartSMSApiImpl();
        String tel = getIntent().getStringExtra("tel");
        String cont = getIntent().getStringExtra("cont");
        Log.d("mile", "tel:" + tel);
        Log.d("mile", "cont:" + cont);
        // The parsed content may be null; the message is still shown, with a null ContentInfo on
        // its SmsInfo.
        ContentInfo contentInfo = velrotoSmsApi.queryContentInfo(tel, cont);
        if (contentInfo != null) {
            Log.d("mile", "initData info :" + contentInfo.toString());
        } else {
            Log.d("mile", "initData info is null");
        }

        // Queried with the same number and body as the content above; when the result has
        // services, they replace list.
        NotificationNumber notificationNumber = velrotoSmsApi.querySmsInfo(tel, cont);
        if (notificationNumber != null && notificationNumber.getServices() != null) {
            list = notificationNumber.getServices();
        }


        // Wraps the incoming number, body and parsed content in one SmsInfo, which is the only row
        // the adapter gets.
        smsInfo = new SmsInfo();
        smsInfo.setSmsbody(cont);
        smsInfo.setPhoneNumber(tel);
        smsInfo.setContentInfo(contentInfo);
        smsInfo.setDate("20220802");
        smsInfo.setType("1");
        list_all.add(smsInfo);
        mOrderAdapter = new OrderAdapter(this, list_all);
        mListView.setAdapter(mOrderAdapter);
        // Runs after the adapter is set, so the tabs reflect the services loaded above.
        rendView();

    }

    /**
     * 初始化view
     */
    private void initView() {
        mListView = (ListView) findViewById(R.id.listview);
        rl_left = (RelativeLayout) findViewById(R.id.rl_left);
        rl_middle = (RelativeLayout) findViewById(R.id.rl_middle);
        rl_right = (RelativeLayout) findViewById(R.id.rl_right);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_middle = (TextView) findViewById(R.id.tv_middle);
        tv_right = (TextView) findViewById(R.id.tv_right);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_middle = (ImageView) findViewById(R.id.iv_middle);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);

    }

    /**
     * Shows one tab per service menu when there are exactly 1, 2 or 3 menus, titling each tab from
     * the menu at the same index. With more than 3 menus no branch matches and no tab is shown.
     * Divider line2 appears once there are two tabs and line3 only with three, and each tab's
     * arrow icon appears only when its menu has a non-empty sub-list. Views are only ever made
     * visible here, so their starting visibility comes from the layout.
     */
    private void rendView() {
        if (list != null && list.size() > 0) {
            if (list.size() == 1) {
                rl_left.setVisibility(View.VISIBLE);
                tv_left.setText(list.get(0).getTitle());
                if (list.get(0).getSubList() != null && list.get(0).getSubList().size() > 0) {
                    iv_left.setVisibility(View.VISIBLE);

                }
            } else if (list.size() == 2) {
                rl_left.setVisibility(View.VISIBLE);
                rl_middle.setVisibility(View.VISIBLE);
                tv_left.setText(list.get(0).getTitle());
                tv_middle.setText(list.get(1).getTitle());
                line2.setVisibility(View.VISIBLE);
                if (list.get(0).getSubList() != null && list.get(0).getSubList().size() > 0) {
                    iv_left.setVisibility(View.VISIBLE);

                }
                if (list.get(1).getSubList() != null && list.get(1).getSubList().size() > 0) {
                    iv_middle.setVisibility(View.VISIBLE);

                }
            } else if (list.size() == 3) {
                rl_left.setVisibility(View.VISIBLE);
                rl_middle.setVisibility(View.VISIBLE);
                rl_right.setVisibility(View.VISIBLE);
                tv_left.setText(list.get(0).getTitle());
                tv_middle.setText(list.get(1).getTitle());
                tv_right.setText(list.get(2).getTitle());
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                if (list.get(0).getSubList() != null && list.get(0).getSubList().size() > 0) {
                    iv_left.setVisibility(View.VISIBLE);

                }
                if (list.get(1).getSubList() != null && list.get(1).getSubList().size() > 0) {
                    iv_middle.setVisibility(View.VISIBLE);

                }
                if (list.get(2).getSubList() != null && list.get(2).getSubList().size() > 0) {
                    iv_right.setVisibility(View.VISIBLE);

                }
            }
        }
    }

    @Override
    public void onClick(View v) {
    }
}

/*
 * Renders one SMS item in one of two layouts. When the parsed content carries an order with a
 * tracking number, it shows an express card with the sender's name, number, body, time and a
 * service grid. Otherwise it shows a plain chat bubble whose service grid appears only when
 * services exist, with copyable data highlighted in the text. Views are looked up once in
 * initView, which BaseHolder calls from its constructor, and renderView rebinds them for each
 * item, so both branches set every visibility explicitly. A click on either grid calls
 * startFromMenu, which reports the menu title to analytics and then starts the menu's action
 * through utillImpl.
 */
package com.velroto.supersms.activity.adapter.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velroto.android.common.util.Logger;
import com.velroto.analytics.VelrotoAnalyticsAgent;
import com.velroto.analytics.modle.UserLog;
import com.velroto.smartsms.api.SmartSMSApi;
import com.velroto.smartsms.api.impl.SmartSMSApiImpl;
import com.velroto.smartsms.bean.Order;
import com.velroto.smartsms.bean.SmsMenu;
import com.velroto.supersms.R;
import com.velroto.supersms.activity.adapter.ServiceAdapter;
import com.velroto.yellowpage.entity.SmsInfo;
import com.velroto.supersms.utill.Impl.utillImpl;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.supersms.views.MyGridView;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.yuloresms_lib.RoundedImageView;

import java.util.List;
import java.util.regex.Pattern;

public class OrderHolderExpress extends BaseHolder<SmsInfo> {

    private TextView shopNumber, shopName;
    private TextView smsBody;
    private MyGridView expressTvService;
    private RoundedImageView shopIco;
    private LinearLayout smsOrderCon;
    private RelativeLayout rlContent;
    private View tvLineOrder;
    private LinearLayout rlServices;
    private MyGridView tvServices;
    private TextView smsTime;
    private TextView tvChatcontent;
    private TextView normalSmsTime;
    private SmartSMSApi velrotoSmsApi;// api
    private utillImpl utilImpl;
    private Context mContext;
    /**
     * super(context) runs initView before this body, so mContext is still null during initView;
     * that is why initView uses only its parameter and creates the api and util objects itself.
     */
    public OrderHolderExpress(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected View initView(Context context) {
        velrotoSmsApi = new SmartSMSApiImpl();
        utilImpl = new utillImpl();
        // The layout is inflated with no parent and found by name through VelrotoResourceMap. Some
        // views below use R ids and others use resource names.
        View view = LayoutInflater.from(context).inflate(VelrotoResourceMap.getLayoutId(context, "sms_order_item_msg_text_left_express"), null);
        smsOrderCon = (LinearLayout) view.findViewById(R.id.sms_order_con);
        shopIco = (RoundedImageView) view.findViewById(R.id.shop_ico);
        shopName = (TextView) view.findViewById(R.id.shop_name);
        shopNumber = (TextView) view.findViewById(R.id.shop_number);
        smsBody = (TextView) view.findViewById(R.id.sms_body);
        expressTvService = (MyGridView) view.findViewById(R.id.express_tv_service);
        smsTime = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context, "sms_time"));
        rlContent = (RelativeLayout) view.findViewById(VelrotoResourceMap.getViewId(context, "rl_content"));
        tvChatcontent = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context, "tv_chatcontent"));

        normalSmsTime = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context, "normal_sms_time"));

        tvLineOrder = view.findViewById(VelrotoResourceMap.getViewId(context, "tv_line_order"));
        rlServices = (LinearLayout) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_supersms_rl_services"));
        tvServices = (MyGridView) view.findViewById(VelrotoResourceMap.getViewId(context, "text_tv_service"));

        return view;
    }

    @Override
    public void renderView(int position, final SmsInfo info) {
        Logger.d("express","info"+info.toString());
        Order order = info.getContentInfo().getOrder();
        // The card is used only when an order exists and has a tracking number; an order without a
        // tracking number falls through to the plain layout.
        if (order != null && order.getTracking_number() != null) {
            smsOrderCon.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.GONE);
            normalSmsTime.setVisibility(View.GONE);
            smsTime.setVisibility(View.VISIBLE);
            smsTime.setText(info.getDate());
            // The card shows the sender's name and number, the body and the services; the plain
            // message's service strip below it is hidden.
            shopName.setText(info.getContentInfo().getName());
            shopNumber.setText(info.getPhoneNumber());
            smsBody.setText(info.getSmsbody());
            List<SmsMenu> service = info.getContentInfo().getService();
            // With no service list the adapter is cleared, so a reused row shows no items left
            // over from an earlier message.
            expressTvService.setAdapter(null != service ? new ServiceAdapter(mContext, service) : null);
            expressTvService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked position is passed on as an index into the same getService()
                    // list that startFromMenu reads.
                    startFromMenu(info, position);
                }
            });
            // These hide the plain layout's divider and service strip, because the card shows its
            // services in its own grid.
            tvLineOrder.setVisibility(View.GONE);
            rlServices.setVisibility(View.GONE);
        } else {
            List<SmsMenu> service = info.getContentInfo().getService();
            smsOrderCon.setVisibility(View.GONE);
            rlContent.setVisibility(View.VISIBLE);
            smsTime.setVisibility(View.GONE);
            normalSmsTime.setVisibility(View.VISIBLE);
            tvChatcontent.setText(info.getSmsbody());
            normalSmsTime.setText(info.getDate());
            // An empty list is handled like null, and the divider and service strip are hidden.
            if (null != service && service.size() > 0) {
                tvLineOrder.setVisibility(View.VISIBLE);
                rlServices.setVisibility(View.VISIBLE);
                // One service fills the row, while two or more go two per row; for example, three
                // services take two rows.
                if (service.size() == 1) {
                    tvServices.setNumColumns(1);
                    Logger.w("train", "NumColumns is one");
                } else {
                    tvServices.setNumColumns(2);
                }
                tvServices.setAdapter(new ServiceAdapter(mContext, service));
                tvServices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        startFromMenu(info, position);
                    }
                });
                // 高亮显示可复制的内容
                for (SmsMenu it : service) {
                    // Only menus whose action is "copy" are highlighted, and their data is the
                    // text searched for in the body.
                    if (it.getAction().equals("copy")) {
                        // The body is split at the first plain-text match of the menu data. E.g.
                        // body "code 1234 now", data "1234" gives ["code ", " now"], and the text
                        // is rebuilt with "1234" coloured.
                        String[] parts = info.getSmsbody().split(Pattern.quote(it.getData()), 2);
                        // The span runs from 0 to the data's length, so the whole inserted string
                        // is coloured.
                        SpannableString spannableString = new SpannableString(it.getData());
                        spannableString.setSpan(new ForegroundColorSpan(0xFF317BF9), 0, it.getData().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Each copy menu found in the body resets the text, so only the last
                        // one's highlight stays. If the data is not in the body, parts has one
                        // element and the text is left as it is.
                        if (parts.length == 2) {
                            tvChatcontent.setText(parts[0]);
                            tvChatcontent.append(spannableString);
                            tvChatcontent.append(parts[1]);
                        }
                    }
                }
            } else {
                tvLineOrder.setVisibility(View.GONE);
                rlServices.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs the action of the clicked service menu.
     *
     * @param smsInfo
     * @param position
     */
    public void startFromMenu(SmsInfo smsInfo, int position) {
        // menu is the list's own entry, so setData below changes it inside info.
        SmsMenu menu = smsInfo.getContentInfo().getService().get(position);
        // The title is reported before any action runs, and only when it is non-null.
        if (menu.getTitle() != null) {
            smsTplCount(menu.getTitle());
        }
        // For this title the stored data is replaced with a fixed URL, and its {apikey}
        // placeholder is filled with Constant.API_KEY. The change stays on the menu object in the
        // list.
        if ("话费充值".equals(menu.getTitle())) {
            menu.setData("https://www.recharge.example/o2o/recharge/?apikey={apikey}&st=0");
            menu.setData(menu.getData().replace("{apikey}", Constant.API_KEY));
            utilImpl.startAction(menu, mContext);
        } else if (menu.getType().equals("external/thirdapp")) {
            Toast.makeText(mContext, "第三方跳转", Toast.LENGTH_SHORT).show();
        } else {
            menu.setData(menu.getData());
            utilImpl.startAction(menu, mContext);
        }
    }

    /**
     * 上报所点菜单的统计数据
     *
     * @param menuTitle
     */
    private void smsTplCount(String menuTitle) {

        // Each click sends one log record that carries only the menu title, in its template field.
        UserLog userLog = new UserLog();
        userLog.setSms_tpl(menuTitle);
        VelrotoAnalyticsAgent.analyticAction(userLog);
    }
}

/*
 * Renders one message in a train-ticket conversation in one of two forms. When the message's
 * content info carries an order, bindOrder fills a ticket card and up to three service buttons.
 * Otherwise it shows the plain body with a grid of service entries and highlights text that copy
 * actions refer to. Both forms route clicks by index into the message's service list to
 * onServiceClick, which reports an analytics event and then starts the action through the
 * smart-SMS API. initView creates that API, the dialog shower and every view reference, so binding
 * relies on it having run.
 */
package com.velroto.supersms.activity.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velroto.android.common.holder.BaseHolder;
import com.velroto.analytics.AnalyticsReporter;
import com.velroto.analytics.event.UserLog;
import com.velroto.sdk.smartsms.api.SmartSMSApi;
import com.velroto.sdk.smartsms.api.impl.SmartSMSApiImpl;
import com.velroto.sdk.smartsms.bean.Menu;
import com.velroto.smartsms.bean.Order;
import com.velroto.android.common.util.Logger;
import com.velroto.supersms.activity.chat.MenuAdapter;
import com.velroto.supersms.activity.chat.StringListAdapter;
import com.velroto.supersms.b.SmsInfo;
import com.velroto.supersms.d.DialogFactory;
import com.velroto.supersms.d.DialogShower;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.supersms.views.MyGridView;
import com.velroto.superyellowpage.utils.AppConfig;

import java.util.List;

public class TrainOrderHolder extends BaseHolder {

    private Context mContext;
    private TextView orderNumText;
    private TextView trainNumText;
    private TextView startPlaceText;
    private TextView startTimeText;
    private TextView startDateText;
    private ListView passengerList;
    private ListView seatList;
    private TextView orderStateText;
    private ImageView contentImage;
    private TextView serviceLeftText;
    private TextView serviceMiddleText;
    private TextView serviceRightText;
    private TextView smsTimeText;
    private LinearLayout orderContainer;
    /**
     * Replaced on every bindOrder with a fresh adapter over the current order's lists.
     */
    private StringListAdapter passengerAdapter;
    private StringListAdapter seatAdapter;
    private RelativeLayout contentLayout;
    private TextView chatContentText;
    private TextView normalSmsTimeText;
    private View lineView;
    private LinearLayout servicesLayout;
    private MyGridView serviceGrid;
    /**
     * Created in initView; onServiceClick starts menu actions through it.
     */
    private SmartSMSApi smartSmsApi;
    /**
     * Created in initView; shows the raw message body in a dialog when the content image is
     * tapped.
     */
    private DialogShower dialogShower;


    /**
     * The object must be an SmsInfo; other types throw ClassCastException.
     */
    @Override
    public void renderView(final int position, final Object object) {
        SmsInfo smsInfo = (SmsInfo)object;
        bindOrder(position, smsInfo);
    }

    public TrainOrderHolder(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected View initView(Context context) {
        // The API client and dialog shower are created together with the views, so each holder has
        // its own pair.
        smartSmsApi = new SmartSMSApiImpl(context);
        dialogShower = DialogFactory.create();

        View view = LayoutInflater.from(context).inflate(VelrotoResourceMap.getLayoutId(context, "sms_order_item_msg_text_left_train"), null);
        orderNumText = (TextView)view.findViewById(VelrotoResourceMap.getViewId(context, "sms_order_num"));
        trainNumText = (TextView)view.findViewById(VelrotoResourceMap.getViewId(context, "sms_order_train_num"));
        startPlaceText = (TextView)view.findViewById(VelrotoResourceMap.getViewId(context, "sms_order_train_start_place"));
        startTimeText = (TextView)view.findViewById(VelrotoResourceMap.getViewId(context,"start_train_time"));
        startDateText = (TextView)view.findViewById(VelrotoResourceMap.getViewId(context, "start_train_date"));
        passengerList = (ListView)view.findViewById(VelrotoResourceMap.getViewId(context, "passenger_name"));
        seatList = (ListView)view.findViewById(VelrotoResourceMap.getViewId(context, "passenger_num_name"));
        orderStateText = (TextView)view.findViewById(VelrotoResourceMap.getViewId(context, "order_state"));
        contentImage = (ImageView)view.findViewById(VelrotoResourceMap.getViewId(context, "sms_content"));
        serviceLeftText = (TextView)view.findViewById(VelrotoResourceMap.getViewId(context, "sms_order_service_left"));
        serviceMiddleText = (TextView)view.findViewById(VelrotoResourceMap.getViewId(context, "sms_order_service_middle"));
        serviceRightText = (TextView)view.findViewById(VelrotoResourceMap.getViewId(context, "sms_order_service_right"));
        smsTimeText = (TextView)view.findViewById(VelrotoResourceMap.getViewId(context, "sms_time"));
        orderContainer = (LinearLayout)view.findViewById(VelrotoResourceMap.getViewId(context, "sms_order_con"));
        contentLayout = (RelativeLayout)view.findViewById(VelrotoResourceMap.getViewId(context, "rl_content"));
        chatContentText = (TextView)view.findViewById(VelrotoResourceMap.getViewId(context, "tv_chatcontent"));
        normalSmsTimeText = (TextView)view.findViewById(VelrotoResourceMap.getViewId(context, "normal_sms_time"));
        lineView = view.findViewById(VelrotoResourceMap.getViewId(context,"tv_line_order"));
        servicesLayout = (LinearLayout)view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_supersms_rl_services"));
        serviceGrid = (MyGridView)view.findViewById(VelrotoResourceMap.getViewId(context, "text_tv_service"));
        view.setTag(1);
        return view;
    }

    public void bindOrder(final int position, final SmsInfo smsInfo){
        // A message without content info is skipped entirely, leaving the recycled views showing
        // their previous message.
        if(smsInfo.getContentInfo() == null) return;
        Logger.w("order", smsInfo.toString());
        final String smsBody = smsInfo.getSmsBody();
        final Order order = smsInfo.getContentInfo().getOrder();
        // Each branch sets the visibility of both the card and the plain-text layout, and of both
        // time views. This way a recycled view that switches form shows only one of each.
        if(order != null){
            orderContainer.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            smsTimeText.setVisibility(View.VISIBLE);
            normalSmsTimeText.setVisibility(View.GONE);
            // Missing order fields show dash placeholders instead of null text.
            if (order.getOrder_number() != null){
                orderNumText.setText("订单号:" + order.getOrder_number());
            }else{
                orderNumText.setText("订单号:----------");
            }
            trainNumText.setText( order.getTrain_number() != null ? order.getTrain_number() : "-----次");
            startPlaceText.setText(order.getOrigin() != null ? order.getOrigin() : "-----");
            startTimeText.setText(order.getDeparture_time() != null ? order.getDeparture_time() : "-----");
            startDateText.setText(order.getDeparture_date() != null ? order.getDeparture_date() : "-----");

            List<String> passengers = order.getPassengers();
            // An empty list, or one whose first entry is empty, is cleared and given one
            // placeholder so the list still shows a row. The list returned by getPassengers is
            // changed in place. Example: [""] becomes ["----"].
            if(passengers.size() == 0 || passengers.get(0).equals("")){
                passengers.clear();
                passengers.add("----");
            }
            Logger.w("order", passengers.toString() + passengers.size() +position);
            passengerAdapter = new StringListAdapter(mContext, passengers );
            // The height is fixed from the adapter before it is attached, so the whole list is
            // shown at full height.
            setListViewHeight(passengerAdapter,passengerList);
            passengerList.setAdapter(passengerAdapter);

            List<String> seats = order.getSeats();
            // Same placeholder rule as for the passengers, with a three-dash entry.
            if(seats.size() == 0 || seats.get(0).equals("")){
                seats.clear();
                seats.add("---");
            }
            seatAdapter = new StringListAdapter(mContext,seats);
            setListViewHeight(seatAdapter, seatList);
            seatList.setAdapter(seatAdapter);
            orderStateText.setText( order.getOrder_status() != null ? order.getOrder_status() : "-----");

            // The body is captured once per bind. Tapping the image opens a dialog with the raw
            // message body and a close button.
            contentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogShower.show(mContext,"短信原文","关闭",null,smsBody,null,1);
                }
            });

            smsTimeText.setText(smsInfo.getDate());


            // All three buttons are hidden first, then one is shown per service entry, up to
            // three; entries after index 2 get no button.
            final List<Menu> service = smsInfo.getContentInfo().getService();
            serviceLeftText.setVisibility(View.GONE);
            serviceMiddleText.setVisibility(View.GONE);
            serviceRightText.setVisibility(View.GONE);
            if(service != null){
                for(int i = 0; i< service.size();i++){
                    switch (i){
                        case 0:
                            serviceLeftText.setVisibility(View.VISIBLE);
                            serviceLeftText.setText(service.get(i).getTitle());
                            // Each listener passes its fixed index, and onServiceClick reads the
                            // menu from the message's current service list at click time.
                            serviceLeftText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onServiceClick(smsInfo,0);
                                }
                            });
                            break;
                        case 1:
                            serviceMiddleText.setVisibility(View.VISIBLE);
                            serviceMiddleText.setText(service.get(i).getTitle());
                            serviceMiddleText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onServiceClick(smsInfo,1);
                                }
                            });
                            break;
                        case 2:
                            serviceRightText.setVisibility(View.VISIBLE);
                            serviceRightText.setText(service.get(i).getTitle());
                            serviceRightText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onServiceClick(smsInfo,2);
                                }
                            });
                            break;

                    }
                }
            }
        }else{
            // In the plain form, the card and its time view are hidden, and the body and time go
            // into the chat bubble.
            final List<Menu> service = smsInfo.getContentInfo().getService();
            orderContainer.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            smsTimeText.setVisibility(View.GONE);
            normalSmsTimeText.setVisibility(View.VISIBLE);
            chatContentText.setText(smsInfo.getSmsBody());
            normalSmsTimeText.setText(smsInfo.getDate());



            // The divider and service area appear only when there is at least one service. One
            // service gets a single grid column; more get two.
            if(service != null && service.size() > 0){
                lineView.setVisibility(View.VISIBLE);
                servicesLayout.setVisibility(View.VISIBLE);
                if(service.size() == 1){
                    serviceGrid.setNumColumns(1);
                    Logger.w("train", "NumColumns is one");
                } else {
                    serviceGrid.setNumColumns(2);
                }
                serviceGrid.setAdapter(new MenuAdapter(mContext,service));
                serviceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        // The grid position indexes the same service list given to the
                        // MenuAdapter, so it maps straight to onServiceClick's index.
                        onServiceClick(smsInfo,position);
                    }
                });
                // Highlight the text to be copied inside the message body
                SpannableString bodyText = new SpannableString(smsInfo.getSmsBody());
                for (Menu serviceItem : service){
                    // For a copy action the data text is drawn in opaque blue inside the body.
                    // Example: body "abc123def" with data "123" gives "abc", coloured "123", then
                    // "def". The data is matched as plain text at every occurrence.
                    if (serviceItem.getAction().equals("copy"))
                    {
                        String data = serviceItem.getData();
                        // The empty-data check matters: indexOf of an empty string returns the
                        // start index itself, so the loop would never advance.
                        int start = data.length() > 0 ? smsInfo.getSmsBody().indexOf(data) : -1;
                        while (start >= 0) {
                            bodyText.setSpan(new ForegroundColorSpan(0xff317bf9),start,start + data.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The next search begins after the current match, so overlapping
                            // occurrences are not coloured twice. Example: data "aa" in "aaaa"
                            // marks 0–2 and 2–4.
                            start = smsInfo.getSmsBody().indexOf(data, start + data.length());
                        }
                    }
                }
                // Setting the spanned text replaces the plain body set earlier in this branch.
                chatContentText.setText(bodyText);

            }else{
                // Without services, both the divider and the service area are hidden, and the body
                // is left without highlights.
                lineView.setVisibility(View.GONE);
                servicesLayout.setVisibility(View.GONE);
            }

        }



    }

    // Sizes the list view to the summed height of all its items
    public void setListViewHeight(BaseAdapter listAdapter,ListView listView) {
        int totalHeight = 0;

        // Each item is built with no recycled view and measured with an unspecified size (measure
        // spec 0), and the measured heights are summed. Example: three rows of 40 px give a height
        // of 120 px. The width is set to fill the parent.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        // The list must already have layout params, since they are read and changed rather than
        // created.
        ViewGroup.LayoutParams params =listView.getLayoutParams();
        params.height = totalHeight;
        params.width = ViewGroup.LayoutParams.FILL_PARENT;
        listView.setLayoutParams(params);
    }

    /**
     * The position must be a valid index into the message's service list.
     */
    public void onServiceClick(SmsInfo smsInfo,int position){
        Menu menu = smsInfo.getContentInfo().getService().get(position);
        // When the title is present, an analytics event with the title as its template is reported
        // before any action.
        if(menu.getTitle() != null)
            reportEvent(menu.getTitle());
        // The recharge entry gets a fixed URL with the {apikey} placeholder filled from
        // AppConfig.apiKey before the action starts.
        if("话费充值".equals(menu.getTitle())){
            menu.setData("https://www.phone-service.example/o2o/recharge/?apikey={apikey}&st=0");
            menu.setData(menu.getData().replace("{apikey}", AppConfig.apiKey));
            smartSmsApi.startAction(menu);
        }else if(menu.getType().equals("external/thirdapp")){
            Toast.makeText(mContext,"第三方跳转",Toast.LENGTH_SHORT).show();
        }else{
            // Any other menu is started with its data unchanged.
            menu.setData(menu.getData());
            smartSmsApi.startAction(menu);
        }
    }

    /**
     * Wraps the title in a UserLog as its SMS template and passes it to the analytics reporter.
     */
    private void reportEvent(String type){
        final UserLog userLog = new UserLog();
        userLog.setSmsTpl(type);
        AnalyticsReporter.report(userLog);
    }
}

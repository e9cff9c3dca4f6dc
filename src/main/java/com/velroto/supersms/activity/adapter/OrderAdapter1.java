/*
 * Shows a list of SmsInfo messages as chat rows in two layouts, chosen by the message type. Type
 * "1" rows use the left layout, which shows either a structured order card or a plain body with
 * highlighted copy text, plus an optional service grid. All other rows use the right layout, with
 * a body, a send time and a service grid. getView builds each row from scratch, fills it from the
 * entity and wires taps on its grids to the utillApi; taps in left rows go through
 * startMenuAction, which may first list sub-items in one shared popup and then records the menu
 * title through smsTplCount. The fields viewHolder, orderstate and logo are rewritten during
 * getView and hold only values from the last row that set them.
 */
package com.velroto.supersms.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velroto.android.common.util.Logger;
import com.velroto.analytics.VelrotoAnalyticsAgent;
import com.velroto.analytics.modle.UserLog;
import com.velroto.smartsms.api.SmartSMSApi;
import com.velroto.smartsms.api.impl.SmartSMSApiImpl;
import com.velroto.smartsms.bean.Order;
import com.velroto.smartsms.bean.SmsMenu;
import com.velroto.yellowpage.entity.SmsInfo;
import com.velroto.supersms.utill.utillApi;
import com.velroto.supersms.utill.utillFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.supersms.views.MyGridView;
import com.velroto.superyellowpage.utils.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Row data is the caller's list, held by reference in data, so changes to that list appear on the
 * next getCount or getView call.
 */
public class OrderAdapter1 extends BaseAdapter {

    private static final String TAG = OrderAdapter1.class.getSimpleName();
    /**
     * Prefix for a logo value that does not start with "http": a logo of "x.png" is requested as
     * this prefix followed by "x.png".
     */
    public static final String IMAGE_BASE_URI = "http://s.yellowpage.example/logo/100/";

    /**
     * Values returned by getItemViewType; they must stay between 0 and getViewTypeCount() - 1,
     * which here means exactly 0 and 1.
     */
    public interface IMsgViewType {
        int IMVT_COM_MSG = 0;
        int IMVT_TO_MSG = 1;
    }

    private Context context;
    private List<SmsInfo> data;
    private LayoutInflater mInflater;
    /**
     * Built once by initDisplayOptions; every displayImage call in this adapter passes these
     * options.
     */
    private DisplayImageOptions options;
    private ImageLoader mImageLoader;
    /**
     * Created on the first tap that needs a sub-item list and reused after that; each later tap
     * replaces only its content view.
     */
    private PopupWindow itemPopupWindow;
    private SmartSMSApi velrotoSmsApi;
    /**
     * Runs every menu action, from the grid listeners and from startMenuAction.
     */
    private utillApi api;
    private String logo;

    /**
     * context must be assigned before initDisplayOptions runs, because that method looks up its
     * drawables through context.
     */
    public OrderAdapter1(Context context, List<SmsInfo> data) {
        this.context = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);
        initDisplayOptions();
        velrotoSmsApi = new SmartSMSApiImpl();
        api = utillFactory.createUtillApi();
    }

    @Override
    public int getCount() {
        // data must not be null; an empty list gives an empty list view.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items are inserted or removed
        // before a row.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct IMsgViewType values that getItemViewType can return.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same rule as getView: type "1" means the left layout and any other value the
        // right one. A null type throws a NullPointerException here.
        SmsInfo entity = data.get(position);
        if (entity.getType().equals("1")) {
            return IMsgViewType.IMVT_COM_MSG;
        } else {
            return IMsgViewType.IMVT_TO_MSG;
        }
    }

    /**
     * Caches the views of one row. Fields that the inflated layout's branch does not look up stay
     * null, so the right layout never fills tv_orderId, gv_order, the badge images or the
     * order-card containers.
     */
    static class ViewHolder {
        public TextView tvSendTime, tvSendTimeNormal, title, tv_orderId, tv_xl, tv_content, tvContent;
        public RelativeLayout rl_format, rl_service, rl_content, rl_top, rl_xls;
        public MyGridView gv_service, text_tv_service;
        public GridView gv_order;
        public ImageView iv_cpcg, iv_cgcp, iv_zfcg, iv_yq, iv_ygm, iv_ycp, iv_ydsb, iv_yg, iv_yqx, iv_ydcg, iv_tpsb, iv_cgxd, iv_title;
        /**
         * Holds the raw type string ("1" for left rows), not a boolean.
         */
        public String isComMsg;
        public LinearLayout rl_services, tv_rl_services;
        public View line_order;
        public View tv_line_order;
    }

    /**
     * orderstate receives the status of each order card as it is drawn.
     */
    private String orderstate, smsBody; // 订单状态
    /**
     * Shared field that getView replaces for every row, so callbacks that run later must capture
     * their own reference, as the logo listener does.
     */
    private ViewHolder viewHolder = null;
    private List<String> orderStates = new ArrayList<String>();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SmsInfo entity = data.get(position);
        boolean isComMsg = entity.getType().equals("1") ? true : false;

        // A new row view is inflated for every position; convertView is not reused.
        if (isComMsg) {
            // Inflated without a parent, so the inflater does not apply the root element's layout_
            // attributes from the XML.
            convertView = mInflater.inflate(VelrotoResourceMap.getLayoutId(context, "sms_order_item_msg_text_left"), null);
            viewHolder = new ViewHolder();

            // Every id is resolved by resource name at run time through VelrotoResourceMap rather
            // than through generated constants.
            viewHolder.rl_content = (RelativeLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context, "rl_content"));
            viewHolder.rl_top = (RelativeLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context, "rl_top"));
            viewHolder.tv_xl = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "tv_xl"));
            viewHolder.tv_orderId = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "tv_orderId"));
            viewHolder.title = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "tv_title"));
            viewHolder.rl_format = (RelativeLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context, "rl_format"));
            viewHolder.tvSendTime = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "tv_sendtime"));
            viewHolder.tvSendTimeNormal = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "tv_sendtime_normal"));
            viewHolder.gv_service = (MyGridView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "gv_service"));
            viewHolder.gv_order = (GridView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "gv_order"));

            // Status badges; the order branch below makes at most one of them visible, matched to
            // the order status.
            viewHolder.iv_cpcg = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "iv_cpcg"));
            viewHolder.iv_cgcp = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "iv_cgcp"));
            viewHolder.iv_zfcg = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "iv_zfcg"));
            viewHolder.iv_yq = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "iv_yq"));
            viewHolder.iv_ygm = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "iv_ygm"));
            viewHolder.iv_ycp = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "iv_ycp"));
            viewHolder.iv_ydsb = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "iv_ydsb"));
            viewHolder.iv_yg = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "iv_yg"));
            viewHolder.iv_yqx = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "iv_yqx"));
            viewHolder.iv_ydcg = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "iv_ydcg"));
            viewHolder.iv_tpsb = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "iv_tpsb"));
            viewHolder.iv_cgxd = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "iv_cgxd"));
            viewHolder.iv_title = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "iv_title"));
            viewHolder.rl_xls = (RelativeLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context, "rl_xls"));
            viewHolder.rl_services = (LinearLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context, "rl_services"));
            viewHolder.tv_content = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "tv_chatcontent"));
            viewHolder.line_order = convertView.findViewById(VelrotoResourceMap.getViewId(context, "line_order"));
            viewHolder.tv_line_order = convertView.findViewById(VelrotoResourceMap.getViewId(context, "tv_line_order"));

            // This service strip belongs to plain left messages; order cards use rl_services and
            // gv_service instead.
            viewHolder.tv_rl_services = (LinearLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_supersms_rl_services"));
            viewHolder.text_tv_service = (MyGridView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "text_tv_service"));

        } else {
            convertView = mInflater.inflate(VelrotoResourceMap.getLayoutId(context, "sms_chatting_item_msg_text_right"), null);
            viewHolder = new ViewHolder();

            viewHolder.tvSendTime = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "tv_sendtime"));
            viewHolder.title = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "tv_title"));
            viewHolder.tvContent = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "tv_chatcontent"));
            // In the right layout the service grid is found under a different resource name than
            // the left layout's gv_service.
            viewHolder.gv_service = (MyGridView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_supersms_gv_service"));
            viewHolder.rl_service = (RelativeLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context, "rl_service"));
            viewHolder.rl_services = (LinearLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_supersms_rl_services"));

        }
        viewHolder.isComMsg = entity.getType();
        convertView.setTag(viewHolder);

        if (isComMsg) {
            // Both time views get the date; a plain message then hides tvSendTime and shows
            // tvSendTimeNormal, while the order card leaves both at their layout visibility.
            viewHolder.tvSendTime.setText(entity.getDate());
            viewHolder.tvSendTimeNormal.setText(entity.getDate());

            // Without a parsed order the row shows the raw body, even when service menus were
            // parsed.
            if (entity.getContentInfo() == null || entity.getContentInfo().getOrder() == null) {
                viewHolder.rl_content.setVisibility(View.VISIBLE);
                viewHolder.tv_content.setText(entity.getSmsbody());
                viewHolder.rl_format.setVisibility(View.GONE);

                viewHolder.tvSendTime.setVisibility(View.GONE);
                viewHolder.tvSendTimeNormal.setVisibility(View.VISIBLE);

                // Menus are drawn only when the service list has at least one entry; null content
                // info or an empty list hides the strip.
                if (entity.getContentInfo() != null && entity.getContentInfo().getService() != null && entity.getContentInfo().getService().size() > 0) {

                    // Highlight the text of "copy" menus inside the message body
                    for (SmsMenu menu : entity.getContentInfo().getService()) {
                        Logger.w("dev_code", "come in" + menu.getAction());
                        // getAction() must not be null, or this throws. Only an exact "copy"
                        // action gets highlighting.
                        if (menu.getAction().equals("copy")) {
                            // The body is cut at the menu's data; when two pieces result, the text
                            // reads before, highlighted data, after, and with one piece the body
                            // is left as it is.
                            String[] parts = entity.getSmsbody().split(Pattern.quote(menu.getData()), 2);
                            // The span covers the whole menu data, from 0 to its length. With
                            // SPAN_EXCLUSIVE_EXCLUSIVE, text appended right after it does not take
                            // the color, so parts[1] stays plain.
                            SpannableString spannableString = new SpannableString(menu.getData());
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff317BF9);
                            spannableString.setSpan(colorSpan, 0, menu.getData().length(),
                                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Example: body "code 1234 ok" with data "1234" splits into "code "
                            // and " ok", giving "code ", a colored "1234", then " ok".
                            // Pattern.quote makes regex symbols in the data literal, and the limit
                            // of 2 highlights only the first match. Each matching copy menu
                            // restarts from parts of the raw body, so only the last match keeps
                            // its highlight.
                            if (parts.length == 2) {
                                viewHolder.tv_content.setText(parts[0]);
                                viewHolder.tv_content.append(spannableString);
                                viewHolder.tv_content.append(parts[1]);
                            }

                        }
                    }


                    viewHolder.tv_rl_services.setVisibility(View.VISIBLE);
                    viewHolder.tv_line_order.setVisibility(View.VISIBLE);
                    viewHolder.text_tv_service.setVisibility(View.VISIBLE);
                    // A single service gets one column; otherwise the grid keeps the column count
                    // from its layout.
                    if (entity.getContentInfo().getService().size() == 1) {
                        viewHolder.text_tv_service.setNumColumns(1);
                    }
                    viewHolder.text_tv_service.setAdapter(new ServiceAdapter(context, entity.getContentInfo().getService()));
                    // The listener passes flag true, so a menu with one sub-item runs with that
                    // sub-item's data.
                    viewHolder.text_tv_service.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            startMenuAction(entity.getContentInfo().getService(), position, true, view);
                        }
                    });
                } else {
                    viewHolder.tv_rl_services.setVisibility(View.GONE);
                }
            } else {

                // Order card: the title text is cleared, the plain body area is hidden and the
                // formatted area is shown.
                viewHolder.title.setText("");
                viewHolder.rl_content.setVisibility(View.GONE);
                viewHolder.rl_format.setVisibility(View.VISIBLE);
                // A new local list is made for every card, so entries from earlier rows never
                // carry into this grid.
                List<String> orderStates = new ArrayList<String>();

                final Order order = entity.getContentInfo().getOrder();
                orderstate = order.getOrder_status();
                // Statuses are compared by exact string equality and the first match wins. A null
                // status, or a status not listed here, makes no badge visible.
                if (orderstate != null) {
                    if (orderstate.equals("预订成功")) {
                        viewHolder.iv_ydcg.setVisibility(View.VISIBLE);
                    } else if (orderstate.equals("已出票")) {
                        viewHolder.iv_ycp.setVisibility(View.VISIBLE);
                    } else if (orderstate.equals("预定失败")) {
                        viewHolder.iv_ydsb.setVisibility(View.VISIBLE);
                    } else if (orderstate.equals("成功下单")) {
                        viewHolder.iv_cgxd.setVisibility(View.VISIBLE);
                    } else if (orderstate.equals("成功出票")) {
                        viewHolder.iv_cgcp.setVisibility(View.VISIBLE);
                    } else if (orderstate.equals("出票成功")) {
                        viewHolder.iv_cpcg.setVisibility(View.VISIBLE);
                    } else if (orderstate.equals("支付成功")) {
                        viewHolder.iv_zfcg.setVisibility(View.VISIBLE);
                    } else if (orderstate.equals("已签")) {
                        viewHolder.iv_yq.setVisibility(View.VISIBLE);
                    } else if (orderstate.equals("已购买")) {
                        viewHolder.iv_ygm.setVisibility(View.VISIBLE);
                    } else if (orderstate.equals("已购")) {
                        viewHolder.iv_yg.setVisibility(View.VISIBLE);
                    } else if (orderstate.equals("退票成功")) {
                        viewHolder.iv_tpsb.setVisibility(View.VISIBLE);
                    }
                }

                // Each entry is "key&:value" for the order item adapters
                if (order.getOrder_number() != null && !order.getOrder_number().equals("")) {
                    viewHolder.tv_orderId.setText("订单号：" + order.getOrder_number());
                    orderStates.add("order_number&:" + order.getOrder_number());
                } else if (order.getTicket_numbers() != null && !order.getTicket_numbers().equals("") && order.getTicket_numbers().size() > 0) {
                    // Example: tickets ["A1", "B2"] show "A1" after the label in tv_orderId and
                    // add the entry "ticket_numbers&:A1,B2".
                    List<String> ticketNums = order.getTicket_numbers();
                    StringBuffer sb = new StringBuffer();
                    // Joins the items with commas between them and no trailing comma; the seat and
                    // passenger loops below join the same way.
                    for (int i = 0; i < ticketNums.size(); i++) {
                        if (i == ticketNums.size() - 1) {
                            sb.append(ticketNums.get(i));
                        } else {
                            sb.append(ticketNums.get(i) + ",");
                        }

                    }
                    viewHolder.tv_orderId.setText("票号：" + ticketNums.get(0).toString());
                    orderStates.add("ticket_numbers&:" + sb);
                }

                // Entries are appended in a fixed order: number or tickets, departure date, train
                // number, seats, origin, departure time, passengers, destination, arrival time,
                // flight number. Null or empty fields are skipped, so the grid shows only the
                // fields that are present.
                if (order.getDeparture_date() != null && !order.getDeparture_date().equals("")) {
                    orderStates.add("departure_date&:" + order.getDeparture_date());
                }

                if (order.getTrain_number() != null && !order.getTrain_number().equals("")) {
                    orderStates.add("train_number&:" + order.getTrain_number());
                }

                if (order.getSeats() != null && order.getSeats().size() > 0) {
                    List<String> seats = order.getSeats();
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < seats.size(); i++) {
                        if (i == seats.size() - 1) {
                            sb.append(seats.get(i));
                        } else {
                            sb.append(seats.get(i) + ",");
                        }

                    }
                    orderStates.add("seats&:" + sb);
                }

                if (order.getOrigin() != null && !order.getOrigin().equals("")) {
                    orderStates.add("origin&:" + order.getOrigin());
                }

                if (order.getDeparture_time() != null && !order.getDeparture_time().equals("")) {
                    orderStates.add("departure_time&:" + order.getDeparture_time());
                }

                if (order.getPassengers() != null && order.getPassengers().size() > 0) {
                    List<String> passengers = order.getPassengers();
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < passengers.size(); i++) {
                        if (i == passengers.size() - 1) {
                            sb.append(passengers.get(i));
                        } else {
                            sb.append(passengers.get(i) + ",");
                        }

                    }
                    orderStates.add("passengers&:" + sb);
                }

                if (order.getDestination() != null && !order.getDestination().equals("")) {
                    orderStates.add("destination&:" + order.getDestination());
                }

                if (order.getArrival_time() != null && !order.getArrival_time().equals("")) {
                    orderStates.add("arrival_time&:" + order.getArrival_time());
                }

                if (order.getFlight_number() != null && !order.getFlight_number().equals("")) {
                    orderStates.add("flight_number&:" + order.getFlight_number());
                }

                if (order.getCategory() != null) {
                    Log.w("dev", "dev order category:" + order.getCategory());
                }
                // The literal is on the left, so a null category falls through to the general
                // adapter instead of throwing.
                if ("hotel".equals(order.getCategory())) {
                    viewHolder.gv_order.setAdapter(new OrderItemAdapter_Hotel(context, orderStates));
                } else {
                    viewHolder.gv_order.setAdapter(new OrderItemAdapter_update1(context, orderStates));
                }
                // The body shows under the card whenever it is not null, including when it is an
                // empty string.
                if (entity.getSmsbody() != null) {
                    viewHolder.line_order.setVisibility(View.VISIBLE);
                    viewHolder.tv_xl.setVisibility(View.VISIBLE);
                    viewHolder.tv_xl.setText(entity.getSmsbody());
                }

                if (entity.getContentInfo().getService() != null && entity.getContentInfo().getService().size() > 0) {
                    viewHolder.rl_services.setVisibility(View.VISIBLE);

                    // A single service gets one column, as in the plain-message strip.
                    if (entity.getContentInfo().getService().size() == 1) {
                        viewHolder.gv_service.setNumColumns(1);
                    }
                    viewHolder.gv_service.setAdapter(new ServiceAdapter(context, entity.getContentInfo().getService()));
                } else {
                    viewHolder.rl_services.setVisibility(View.GONE);
                }

                logo = entity.getLogo();
                if (logo != null && !"".equals(logo)) {
                    // Values that already start with "http" are used as they are; anything else is
                    // treated as a file name under IMAGE_BASE_URI.
                    if (!logo.startsWith("http")) {
                        logo = IMAGE_BASE_URI.concat(logo);
                    }
                    // Captured now because the viewHolder field will belong to another row by the
                    // time the load fails.
                    final ViewHolder holder = viewHolder;
                    mImageLoader.displayImage(logo, viewHolder.iv_title, options,
                            new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri,
                                                             View view) {

                                }

                                @Override
                                public void onLoadingFailed(String imageUri,
                                                            View view, FailReason failReason) {
                                    // Fall back to the logo stored locally for this id
                                    if (entity.getId() == null || "null".equals(logo)) {
                                        holder.iv_title
                                                .setImageResource(VelrotoResourceMap.getDrawableId(context, "velroto_supersms_icon_default"));
                                    } else {
                                        String path = "file:///" + (Constant.APP_DB_PATH + "logo/" + entity.getId());
                                        mImageLoader.displayImage(path, holder.iv_title, options);
                                    }
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {

                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                }

                            });
                } else {
                    // No logo skips the loader entirely and shows the default icon at once.
                    viewHolder.iv_title
                            .setImageResource(VelrotoResourceMap.getDrawableId(context, "velroto_supersms_icon_default"));
                }
                // Tapping a card service passes flag true to startMenuAction, the same as a plain
                // message.
                viewHolder.gv_service.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        startMenuAction(entity.getContentInfo().getService(), position, true, view);
                    }
                });

                // The divider also appears when instructions exist, even when there are no
                // services and no body.
                if ((entity.getContentInfo() != null && entity.getContentInfo().getInstruction() != null && entity.getContentInfo().getInstruction().size() > 0) || (entity.getContentInfo() != null && entity.getContentInfo().getService() != null && entity.getContentInfo().getService().size() > 0)) {
                    viewHolder.line_order.setVisibility(View.VISIBLE);

                }

            }

        } else {
            // Right-side rows show only the date and the raw body; no order parsing happens here.
            viewHolder.tvSendTime.setText(entity.getDate());
            viewHolder.tvContent.setText(entity.getSmsbody());
            // type_notice 2 hides both the signalling strip and the services, whatever they
            // contain.
            if (entity.getType_notice() == 2) {
                if (viewHolder.rl_xls != null) {
                    viewHolder.rl_xls.setVisibility(View.GONE);
                }
                viewHolder.rl_services.setVisibility(View.GONE);

            } else {
                if (entity.getSignallings() != null && entity.getSignallings().size() > 0 && viewHolder.rl_xls != null) {
                    viewHolder.rl_xls.setVisibility(View.VISIBLE);
                }

                // Right rows take their menus from getContentServices, not from the parsed content
                // info.
                if (entity.getContentServices() != null && entity.getContentServices().size() > 0) {
                    viewHolder.rl_services.setVisibility(View.VISIBLE);
                    viewHolder.gv_service.setAdapter(new ServiceAdapter(context, entity.getContentServices()));
                } else {
                    viewHolder.rl_services.setVisibility(View.GONE);
                }

            }
            viewHolder.gv_service.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the same list the grid's adapter was built from, so the tap position
                    // indexes it directly.
                    SmsMenu menu = entity.getContentServices().get(position);
                    // The recharge title ignores the menu's own data: it gets a fixed recharge
                    // address, and the {apikey} placeholder in it is then filled from
                    // Constant.API_KEY.
                    if ("话费充值".equals(menu.getTitle())) {
                        menu.setData("https://www.yellowpage.example/o2o/recharge/?apikey={apikey}&st=0");
                        menu.setData(menu.getData().replace("{apikey}", Constant.API_KEY));
                        api.startAction(menu, context);
                    } else {
                        // getType() must not be null here. A third-party menu only shows a toast
                        // and starts no action.
                        if (menu.getType().equals("external/thirdapp")) {
                            Toast.makeText(context, "第三方跳转", Toast.LENGTH_SHORT).show();
                        } else {
                            // Other non-third-party menus start with the data of their first
                            // sub-item, when one exists.
                            if (menu.getSubList() != null && menu.getSubList().size() > 0) {
                                menu.setData(menu.getSubList().get(0).getData());
                            }
                            // The menu object in the entity's list is changed in place, so its
                            // data stays overwritten for later taps.
                            api.startAction(menu, context);
                        }
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * One default icon serves for loading, for an empty URI and for failure. Images are cached in
     * memory and on disk. The ImageLoader singleton must already be initialised with a
     * configuration before displayImage is first called.
     */
    private void initDisplayOptions() {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(VelrotoResourceMap.getDrawableId(context, "velroto_supersms_icon_default"))
                .showImageForEmptyUri(VelrotoResourceMap.getDrawableId(context, "velroto_supersms_icon_default"))
                .showImageOnFail(VelrotoResourceMap.getDrawableId(context, "velroto_supersms_icon_default")).cacheInMemory(true)
                .cacheOnDisk(true).build();
        mImageLoader = ImageLoader.getInstance();
    }

    // Runs the tapped service menu; a menu with several sub-items first lists them in a popup anchored to view.
    // flag: take the data from the first sub-item instead of the menu itself.
    private void startMenuAction(final List<SmsMenu> menus, final int position, boolean flag, View view) {
        // No sub-list, or a sub-list of zero or one item, runs the menu directly; two or more
        // sub-items open the popup list instead.
        if (menus == null || menus.get(position) == null || menus.get(position).getSubList() == null || menus.get(position).getSubList().size() <= 1) {
            SmsMenu menu = menus.get(position);
            if (flag) {
                // Copies the first sub-item's data into the menu from the list, which changes that
                // shared object for any later tap.
                if (menus.get(position).getSubList() != null && menus.get(position).getSubList().size() > 0) {
                    menu.setData(menus.get(position).getSubList().get(0).getData());
                }
                // The third-party toast does not stop anything: startAction still runs just below.
                // The recharge title never shows this toast.
                if (!"话费充值".equals(menus.get(position).getTitle()) && menus.get(position).getType() != null
                        && menus.get(position).getType().equals(SmsMenu.TYPE_THIRDAPP)) {
                    Toast.makeText(context, "第三方服务", 1111).show();
                }
            } else {
                menu.setData(menus.get(position).getData());
            }

            api.startAction(menu, context);

            // Only menus with a title are counted in analytics.
            if (menu.getTitle() != null) {
                smsTplCount(menu.getTitle());
            }
        } else {
            // A new content view and adapter are built on every tap, so the popup always lists the
            // current menu's sub-items.
            View contentView = View.inflate(context, VelrotoResourceMap.getLayoutId(context, "sms_pop_more"), null);

            ListView lv_service = (ListView) contentView.findViewById(VelrotoResourceMap.getViewId(context, "lv_service"));
            final SmsMenu menu = menus.get(position);
            // Titles are added in sub-list order, so a list position equals the sub-list index
            // read in the click handler.
            List<String> titles = new ArrayList<String>();
            for (int i = 0; i < menu.getSubList().size(); i++) {
                titles.add(menu.getSubList().get(i).getTitle());
            }
            lv_service.setAdapter(new PopAdapter(context, titles));

            // Window settings are applied once, when the shared popup is created; later taps only
            // change its content and show it again.
            if (itemPopupWindow == null) {
                itemPopupWindow = new PopupWindow(context);
                itemPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                itemPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                itemPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                itemPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                itemPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                itemPopupWindow.setFocusable(true);
                itemPopupWindow.setTouchable(true);
                itemPopupWindow.setOutsideTouchable(false);
                itemPopupWindow.setAnimationStyle(VelrotoResourceMap.getStyleId(context, "PopupAnimation_Service"));
            }
            itemPopupWindow.setContentView(contentView);
            // Centered in the window that holds the tapped view, with no offset.
            itemPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            itemPopupWindow.update();

            lv_service.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                    // Example: sub-items A, B and C with a tap at position 1 put B's data into the
                    // menu before startAction runs. The popup is then dismissed, the title is
                    // counted, and for third-party menus a toast follows the action.
                    menu.setData(menu.getSubList().get(position).getData());
                    api.startAction(menu, context);
                    itemPopupWindow.dismiss();
                    if (menu.getTitle() != null) {
                        smsTplCount(menu.getTitle());
                    }

                    if (menu.getType() != null && (menu.getType().equals(SmsMenu.TYPE_THIRDAPP))) {
                        Toast.makeText(context, "第三方服务", 1111).show();
                    }

                }
            });
        }
    }


    /**
     * Sends one analytics event whose UserLog carries only the menu title in sms_tpl, handing it
     * to VelrotoAnalyticsAgent.analyticAction.
     */
    private void smsTplCount(String serviceName) {
        UserLog model = new UserLog();
        model.setSms_tpl(serviceName);

        VelrotoAnalyticsAgent.analyticAction(model);
    }


}

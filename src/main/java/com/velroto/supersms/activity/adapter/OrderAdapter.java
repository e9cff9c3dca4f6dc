/*
 * Binds a list of SmsInfo messages to list rows, choosing one of two row layouts from each
 * message's type string. Type "1" messages that carry a parsed order become a formatted card with
 * a verification-code block, a key/value table from the order map, an order grid and a grid of
 * service menus. Other type "1" messages show the raw body, with the data of any copy menus
 * highlighted, plus their own service grid. Every other type uses the right-hand chat layout with
 * an optional service grid. Tapping a service calls startMenuAction, which either opens a popup
 * listing the menu's sub-entries or takes the menu's data directly; setSmsValues,
 * addValueTValueMap and setTextTTextView together rebuild a TextView from the body with clickable
 * spans at the positions where values occur.
 */
package com.velroto.supersms.activity.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velroto.smartsms.api.SmartSMSApi;
import com.velroto.smartsms.api.impl.SmartSMSApiImpl;
import com.velroto.smartsms.bean.Order;
import com.velroto.smartsms.bean.SmsMenu;
import com.velroto.smartsms.bean.SmsValues;
import com.velroto.smartsms.view.adapter.commonCadeItemAdapter;
import com.velroto.supersms.R;
import com.velroto.yellowpage.entity.SmsInfo;
import com.velroto.supersms.entity.SmsValue;
import com.velroto.supersms.utill.ShowDialog;
import com.velroto.supersms.utill.utillFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.supersms.views.MyGridView;
import com.velroto.superyellowpage.utils.ShuoMClickableSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * List adapter over the SmsInfo list passed to the constructor; all row state lives in the views
 * built by getView, apart from a few fields that each bound row overwrites.
 */
public class OrderAdapter extends BaseAdapter {

    /**
     * Overwritten with the order status of whichever order row getView bound most recently, so it
     * reflects only the last binding.
     */
    private String orderstate;

    /**
     * Overwritten with the logo of whichever order row was bound last.
     */
    private String logo;

    private Context context;

    /**
     * Kept by reference, so positions passed to getCount, getItem and getView are plain indexes
     * into this list; it must be non-null before the adapter is used.
     */
    private List<SmsInfo> data;

    public static final String IMAGE_BASE_URI = "http://s.logos.example/logo/100/";

    private LayoutInflater mInflater;

    /**
     * Marker inside order-map keys: a key containing it is shown in the bill title and value views
     * with the marker removed, instead of as a table row; for example the key "Total*&*" becomes
     * the title "Total".
     */
    private static final String SPECIAL_SIGNS = "*&*";

    private static final String TAG = OrderAdapter.class.getSimpleName();

    private String smsBody;
    /**
     * Created on the first multi-entry menu tap and reused afterwards; its content view is
     * replaced on every tap.
     */
    private PopupWindow itemPopupWindow;

    private SmartSMSApi velrotoSmsApi;

    /**
     * The two values returned by getItemViewType; together with getViewTypeCount returning 2 they
     * stay in the range 0..1 that BaseAdapter expects.
     */
    public interface IMsgViewType {
        int IMVT_COM_MSG = 0;
        int IMVT_TO_MSG = 1;
    }


    /**
     * Replaced by a fresh holder on every getView call and then set as that row's tag, so after a
     * call it refers to the last row built.
     */
    private ViewHolder viewHolder = null;

    /**
     * Child views of one row. The left-hand order layout fills most fields, while the right-hand
     * layout fills only tvSendTime, title, tvContent, gv_service, rl_service and rl_services;
     * fields a branch does not look up stay null.
     */
    static class ViewHolder {

        public LinearLayout iv_code_layout;

        public TextView iv_code;
        public TextView iv_code_content;
        public TextView iv_code_copy;

        public RelativeLayout rl_content;
        public TextView tv_content;
        /**
         * Copy of the message type string that chose this row's layout.
         */
        public String isComMsg;
        public RelativeLayout rl_service;
        public LinearLayout tv_rl_services;
        public TextView tv_xl;
        public TextView tv_orderId;
        public RelativeLayout rl_xls;
        public LinearLayout rl_services;
        public MyGridView gv_service;
        public GridView gv_order;
        public TextView title;
        public View line_order;
        public ImageView iv_cpcg;//出票成功
        public ImageView iv_cgcp;//撤改出票
        public ImageView iv_zfcg;//支付成功
        public ImageView iv_yq;// 已取消
        public ImageView iv_ygm;// I已购买
        public ImageView iv_ycp;//已出票
        public ImageView iv_ydsb;//预订失败
        public ImageView iv_yg;//已改签
        public ImageView iv_yqx;//已取消
        public ImageView iv_tpsb;//退票失败
        public ImageView iv_ydcg;//预定成功
        public ImageView iv_cgxd;//撤改下单
        public ImageView iv_title;//标题
        public RelativeLayout rl_top;
        public RelativeLayout rl_format;
        public TextView tvSendTime;
        public TextView tvSendTimeNormal; //聊天消息时间显示处
        public String billValueStr;
        public String billTitleStr;
        public LinearLayout commonLayout;
        public TextView billValue;
        public TextView billTitle;

        public View tv_line_order;
        public TextView tvContent;
        public MyGridView text_tv_service;
        public ListView listView;
    }

    private List<String> orderStates = new ArrayList<>();

    /**
     * Builds the inflater from the given context and creates the SMS API instance once per
     * adapter.
     */
    public OrderAdapter(Context context, List<SmsInfo> data) {
        this.context = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);
        velrotoSmsApi = new SmartSMSApiImpl();
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * The position doubles as the row id, so ids change when items are inserted or removed ahead
     * of a row.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * getType must be non-null, since equals is called on it; "1" maps to the left-hand layout
     * type and any other string maps to the right-hand one.
     */
    @Override
    public int getItemViewType(int position) {
        if (data.get(position).getType().equals("1")) {
            return IMsgViewType.IMVT_COM_MSG;
        } else {
            return IMsgViewType.IMVT_TO_MSG;
        }

    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Ignores convertView and inflates a fresh layout on every call, so each row gets its own new
     * ViewHolder and listeners bound to this position's entity; the holder is attached as the tag
     * at the end.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SmsInfo entity = data.get(position);
        String isComMsg = entity.getType();
        // The same type test as getItemViewType, so the layout built here always agrees with the
        // view type reported for the position.
        if (isComMsg.equals("1")) {
            convertView = mInflater.inflate(VelrotoResourceMap.getLayoutId(context,"sms_order_item_msg_text_left"), null);
            viewHolder = new ViewHolder();
            viewHolder.rl_content = (RelativeLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context,"rl_content"));
            viewHolder.rl_top = (RelativeLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context,"rl_top"));
            viewHolder.tv_xl = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"tv_xl"));
            viewHolder.tv_orderId = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"tv_orderId"));
            viewHolder.title = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"tv_title"));
            viewHolder.rl_format = (RelativeLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context,"rl_format"));
            viewHolder.tvSendTime = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"tv_sendtime"));
            viewHolder.tvSendTimeNormal = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"tv_sendtime_normal"));
            viewHolder.gv_service = (MyGridView)convertView.findViewById(VelrotoResourceMap.getViewId(context,"gv_service"));
            viewHolder.gv_order = (GridView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"gv_order"));
            viewHolder.iv_cpcg = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_cpcg"));
            viewHolder.iv_cgcp = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_cgcp"));
            viewHolder.iv_zfcg = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_zfcg"));
            viewHolder.iv_yq = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_yq"));
            viewHolder.iv_ygm = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_ygm"));
            viewHolder.iv_ycp = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_ycp"));
            viewHolder.iv_ydsb = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_ydsb"));
            viewHolder.iv_yg = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_yg"));
            viewHolder.iv_yqx = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_yqx"));
            viewHolder.iv_ydcg = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_ydcg"));
            viewHolder.iv_tpsb = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_tpsb"));
            viewHolder.iv_cgxd = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_cgxd"));
            viewHolder.iv_title = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_title"));
            viewHolder.rl_xls = (RelativeLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context,"rl_xls"));
            viewHolder.rl_services = (LinearLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context,"rl_services"));
            viewHolder.tv_content = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"tv_chatcontent"));
            viewHolder.line_order =  convertView.findViewById(VelrotoResourceMap.getViewId(context,"line_order"));
            viewHolder.tv_line_order =  convertView.findViewById(VelrotoResourceMap.getViewId(context,"tv_line_order"));
            viewHolder.tv_rl_services = (LinearLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context,"velroto_supersms_rl_services"));
            viewHolder.text_tv_service = (MyGridView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"text_tv_service"));
            viewHolder.iv_code_layout = (LinearLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context,"code_layout"));
            viewHolder.iv_code = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"code"));
            viewHolder.iv_code_content = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"content_code"));
            viewHolder.iv_code_copy = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"copy"));
            // Looked up through the generated R id rather than the resource map used for every
            // other view.
            viewHolder.listView = (ListView) convertView.findViewById(R.id.listView);
            viewHolder.commonLayout = (LinearLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context,"common_layout"));

            viewHolder.billValue = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"bill_value"));
            viewHolder.billTitle = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"bill_title"));

            viewHolder.isComMsg = isComMsg;
            // Both time views get the date but start hidden; only the plain-text branch below
            // makes the normal one visible.
            viewHolder.tvSendTime.setText(entity.getDate());
            viewHolder.tvSendTimeNormal.setText(entity.getDate()); //为了在聊天时刻显示消息时间
            viewHolder.tvSendTime.setVisibility(View.GONE);
            viewHolder.tvSendTimeNormal.setVisibility(View.GONE);
            // 解析并得到订单资料

            if (entity.getContentInfo() != null && entity.getContentInfo().getOrder() != null) {
                viewHolder.title.setText("");
                viewHolder.rl_content.setVisibility(View.GONE);
                viewHolder.rl_format.setVisibility(View.VISIBLE);

                // Nothing is added to this list, so the order-grid adapters created below start
                // with no items.
                List<String> list = new ArrayList<>();
                final Order order = entity.getContentInfo().getOrder();
                orderstate = order.getOrder_status();


                // The "code" category shows the code block; the name prefix is added to the label
                // only when the content info has a name.
                if("code".equals(order.getCategory())){
                    viewHolder.iv_code_layout.setVisibility(View.VISIBLE);
                    String code = order.getCodeData();
                    viewHolder.iv_code.setText(code);
                    if(entity.getContentInfo().getName() != null){
                        String name = entity.getContentInfo().getName()+" | 验证码";
                        viewHolder.iv_code_content.setText(name);
                    } else {
                        viewHolder.iv_code_content.setText("验证码");
                    }

                    if(order.getOrderTitle() != null){
                        viewHolder.tv_orderId.setText(order.getOrderTitle());
                    }

                    // The listener captures the order and reads its code when tapped, so the
                    // copied text is the code held at click time.
                    viewHolder.iv_code_copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShowDialog.copyToClipboard(context, order.getCodeData(), null);
                        }
                    });
                }

                // A non-empty order map switches on the common layout with a key/value list and
                // the optional bill title and value.
                if(entity.getContentInfo().getOrderMap() != null && entity.getContentInfo().getOrderMap().size() > 0){

                    viewHolder.commonLayout.setVisibility(View.VISIBLE);
                    Log.d("bank","come in common");

                    HashMap<String,String> orderMap = entity.getContentInfo().getOrderMap();
                    //must not null here
                    if(orderMap != null && orderMap.size() > 0){
                        Log.d("bank","orderMap.size():"+orderMap.size());
                        if(order.getOrderTitle() != null){
                            viewHolder.tv_orderId.setText(order.getOrderTitle());
                        }

                        Set<String> stringSet = orderMap.keySet();
                        // LinkedHashMap keeps the order in which keys are put, but that order
                        // comes from iterating a HashMap key set, which has no defined order.
                        HashMap<String,String> hashMap = new LinkedHashMap<>(); //分别为要展示的item的数量,从原来的map中得到
                        // Keys holding the marker go to the single bill title and value pair, so
                        // if several keys hold it, the last one iterated wins; every other key
                        // becomes a list row.
                        for(String key : stringSet){
                            Log.d("mile", key);
                            if (key.contains(SPECIAL_SIGNS) || key.contains(SPECIAL_SIGNS)) {
                                viewHolder.billValue.setText(orderMap.get(key));
                                viewHolder.billTitle.setText(key.replace(SPECIAL_SIGNS, ""));
                            }
                            else{
                                hashMap.put(key, orderMap.get(key));
                            }
                        }


                        commonCadeItemAdapter commonAdapter = new commonCadeItemAdapter(hashMap);
                        viewHolder.listView.setAdapter(commonAdapter);
                        // Has to run after setAdapter, because the height is computed from the
                        // adapter's rows and the method returns early when there is no adapter.
                        fixListViewHeight(viewHolder.listView);
                    }
                }
                // Only the "hotel" category gets the hotel grid adapter; any other non-null
                // category gets the default one, and a null category sets no adapter.
                if (order.getCategory() != null) {
                    if (order.getCategory().equals("hotel")) {
                        OrderItemAdapter_Hotel adapter = new OrderItemAdapter_Hotel(context, list);
                        viewHolder.gv_order.setAdapter(adapter);
                    } else {
                        OrderItemAdapter_update1 adapter = new OrderItemAdapter_update1(context, list);
                        viewHolder.gv_order.setAdapter(adapter);
                    }
                }

                // Tapping the card opens a dialog with the original body, but only when there is a
                // body to show.
                if (entity.getSmsbody() != null) {
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            utillFactory.createUtillApi().ShowDialog(context, "短信原文", "关闭",
                                    "复制", entity.getSmsbody(), null, 6);
                        }
                    });
                }

                if (entity.getContentInfo().getService() != null && entity.getContentInfo().getService().size() > 0) {

                    viewHolder.rl_services.setVisibility(View.VISIBLE);

                    // A single service is laid out in one column instead of the grid's usual
                    // count.
                    if(entity.getContentInfo().getService().size() == 1)
                        viewHolder.gv_service.setNumColumns(1);

                    ServiceAdapter adapter_degao = new ServiceAdapter(context, entity.getContentInfo().getService());
                    viewHolder.gv_service.setAdapter(adapter_degao);
                } else {
                    viewHolder.rl_services.setVisibility(View.GONE);
                }
                logo = entity.getLogo();
                // Set even when the service grid is hidden; the clicked position indexes straight
                // into the same service list that built the grid adapter.
                viewHolder.gv_service.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        startMenuAction(entity.getContentInfo().getService(), position, true, view);
                    }
                });

                // && binds tighter than ||, so the divider shows when either the instruction list
                // or the service list is non-empty.
                if(entity.getContentInfo() != null && entity.getContentInfo().getInstruction() != null
                        && entity.getContentInfo().getInstruction().size() > 0 ||
                        entity.getContentInfo() != null && entity.getContentInfo().getService() != null &&
                        entity.getContentInfo().getService().size() > 0){
                    viewHolder.line_order.setVisibility(View.VISIBLE);

                }

            }
            else{
                // Plain-text path: shows the raw body and hides the formatted card.
                viewHolder.rl_content.setVisibility(View.VISIBLE);

                viewHolder.tv_content.setText(entity.getSmsbody());
                // Returning false leaves the long click unconsumed, so other long-click handling
                // on the view still runs after the copy.
                viewHolder.tv_content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Log.d(TAG, "viewHolder.tvContent.setOnLongClickListener");
                        ShowDialog.copyToClipboard(context, entity.getSmsbody(), null);
                        return false;
                    }
                });



                    viewHolder.rl_format.setVisibility(View.GONE);
                    viewHolder.tvSendTime.setVisibility(View.GONE);

                viewHolder.tvSendTimeNormal.setVisibility(View.VISIBLE);
            if(entity.getContentInfo() != null && entity.getContentInfo().getService() != null && entity.getContentInfo().getService().size()>0) {

                // highlight the data of "copy" menus inside the message text
                for (SmsMenu index : entity.getContentInfo().getService()){
                    Log.w("xyz_code","come in"+index.getAction());
                    // Every service must have a non-null action, since equals is called on it.
                    if(index.getAction().equals("copy")){

                        // The body is split at the first plain-text match of the menu data. For
                        // example, "code 1234" split on "1234" gives ["code ", ""].
                        String[] sms = entity.getSmsbody().split(Pattern.quote(index.getData()), 2);
                        SpannableString ss = new SpannableString(index.getData());

                        // 0xff317bf9 is an ARGB colour with alpha ff, so the highlighted data is
                        // drawn fully opaque over the whole length of the menu data.
                        ss.setSpan(
                                new ForegroundColorSpan(0xff317bf9),
                                0,
                                index.getData().length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        // When the data is not in the body, split returns a single element and the
                        // text set above stays unhighlighted.
                        if(sms.length == 2){
                            viewHolder.tv_content.setText(sms[0]);
                            viewHolder.tv_content.append(ss);
                            viewHolder.tv_content.append(sms[1]);
                        }

                    }
                }

                viewHolder.tv_rl_services.setVisibility(View.VISIBLE);
                viewHolder.tv_line_order.setVisibility(View.VISIBLE);
                viewHolder.text_tv_service.setVisibility(View.VISIBLE);
                    Log.w("xyz_chat","server 不为空");
                    // The same one-column rule as the order card's service grid.
                    if(entity.getContentInfo().getService().size() == 1)
                        viewHolder.text_tv_service.setNumColumns(1);

                    ServiceAdapter adapter_degao = new ServiceAdapter(context, entity.getContentInfo().getService());
                    viewHolder.text_tv_service.setAdapter(adapter_degao);
                    viewHolder.text_tv_service.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            startMenuAction(entity.getContentInfo().getService(),position,true,view);
                        }
                    });
                } else {
                    viewHolder.tv_rl_services.setVisibility(View.GONE);
                    Log.w("xyz_chat","server 为空");
                }


            }
        } else {

            // Right-hand chat layout for any type other than "1".
            convertView = mInflater.inflate(VelrotoResourceMap.getLayoutId(context,"sms_chatting_item_msg_text_right"), null);
            viewHolder = new ViewHolder();
            viewHolder.tvSendTime = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"tv_sendtime"));
            viewHolder.title = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"tv_title"));
            viewHolder.tvContent = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"tv_chatcontent"));
            viewHolder.gv_service = (MyGridView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"velroto_supersms_gv_service"));
            viewHolder.rl_service = (RelativeLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context,"rl_service"));
            viewHolder.rl_services = (LinearLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context,"velroto_supersms_rl_services"));

            viewHolder.isComMsg = isComMsg;
            viewHolder.tvSendTime.setText(entity.getDate());
            viewHolder.tvSendTime.setVisibility(View.GONE);

            viewHolder.tvContent.setText(entity.getSmsbody());
            // A notice type of 2 hides both the extra section and the services; any other value
            // shows services only when content services exist.
            if (entity.getType_notice() != 2) {
                // rl_xls is not looked up in this branch, so on this fresh holder it is null and
                // the check skips the call.
                if (entity.getSignallings() != null && entity.getSignallings().size() > 0 && viewHolder.rl_xls != null)
                    viewHolder.rl_xls.setVisibility(View.VISIBLE);

                if (entity.getContentServices() != null && entity.getContentServices().size() > 0) {
                    viewHolder.rl_services.setVisibility(View.VISIBLE);
                    ServiceAdapter adapter = new ServiceAdapter(context, entity.getContentServices());
                    viewHolder.gv_service.setAdapter(adapter);
                } else {
                    viewHolder.rl_services.setVisibility(View.GONE);
                }
            } else {
                if (viewHolder.rl_xls != null)
                    viewHolder.rl_xls.setVisibility(View.GONE);
                viewHolder.rl_services.setVisibility(View.GONE);
            }
            viewHolder.gv_service.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
        }

        // The holder is stored on the new view even though the next getView call builds its own
        // view and holder anyway.
        convertView.setTag(viewHolder);
        return convertView;
    }

    /**
     * A menu with more than one sub-entry opens a popup listing the sub-entry titles; any other
     * menu is handled directly, so myList must be non-null and index in range on that path, since
     * get is called without a check. For example, three sub-entries give a three-row popup, while
     * one sub-entry with isNeed true copies that entry's data onto the menu.
     */
    private void startMenuAction(List<SmsMenu> myList, final int index, boolean isNeed, View view){
        if(myList != null && myList.get(index)!=null && myList.get(index).getSubList() != null && myList.get(index).getSubList().size() > 1){

            View contentView = View.inflate(context, VelrotoResourceMap.getLayoutId(context,"sms_pop_more"), null);
            ListView listView = (ListView) contentView.findViewById(VelrotoResourceMap.getViewId(context,"lv_service"));

            final SmsMenu menu = myList.get(index);
            // Popup rows are the sub-entry titles, in sub-list order, so a clicked row position is
            // also the sub-list index.
            List<String> list = new ArrayList<String>();

            for(int i=0;i<menu.getSubList().size();i++)
                list.add(menu.getSubList().get(i).getTitle());

            PopAdapter adapter = new PopAdapter(context, list);
            listView.setAdapter(adapter);

            // The popup settings are applied once, when the popup is first created; later taps
            // reuse them.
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
                itemPopupWindow.setAnimationStyle(VelrotoResourceMap.getStyleId(context,"PopupAnimation_Service"));
            }

            // The shared popup gets this menu's list before being shown centred over the tapped
            // view.
            itemPopupWindow.setContentView(contentView);
            itemPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            itemPopupWindow.update();

            // Choosing a row copies that sub-entry's data onto the parent menu, dismisses the
            // popup and passes the menu title to smsTplCount.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                        long id) {
                    menu.setData(menu.getSubList().get(position).getData());
                    Toast.makeText(context,"待完善",Toast.LENGTH_SHORT).show();
                    itemPopupWindow.dismiss();
                    if(menu.getTitle() != null){
                        smsTplCount(menu.getTitle());
                    }
                    if(menu.getType() != null && menu.getType().equals(SmsMenu.TYPE_THIRDAPP))
                        Toast.makeText(context,"第三方服务",Toast.LENGTH_SHORT).show();
                }
            });

        } else { //直接获取第一个
            SmsMenu menu = myList.get(index);
            // With isNeed the first sub-entry's data, if any, replaces the menu's data; without it
            // the menu's data is set back to itself.
            if(isNeed) {
                if(myList.get(index).getSubList() != null && myList.get(index).getSubList().size() >0 ) {
                    menu.setData(myList.get(index).getSubList().get(0).getData());
                }

                // Every third-party menu except the one titled 话费充值 shows a toast.
                if(!"话费充值".equals(myList.get(index).getTitle()) && myList.get(index).getType() != null
                        && myList.get(index).getType().equals(SmsMenu.TYPE_THIRDAPP)){
                    Toast.makeText(context,"第三方服务",Toast.LENGTH_SHORT).show();
                }
            } else{
                menu.setData(myList.get(index).getData());
            }

            // A menu title, when present, is passed to smsTplCount on both paths.
            if(menu.getTitle() != null){
                smsTplCount(menu.getTitle());
            }

        }
    }



    private void smsTplCount(String title) {
    }

    // 动态更改各个ListItem 高度
    public void fixListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // A measure spec of 0 means UNSPECIFIED with size 0, so each row reports its natural
            // height without any width limit.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        totalHeight+=50;
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Gathers phone numbers, dates, times and links as types 1 to 4, keyed by where each first
     * occurs in the body, then rebuilds tvContent with clickable spans at those positions.
     */
    private void setSmsValues(String smsBody, SmsValues smsValues, TextView tvContent) {
        Log.d(TAG, "come in setSmsValues");
        List<String> lstTel = smsValues.getTels();
        List<String> dateList = smsValues.getDates();
        List<String> timeList = smsValues.getTimes();
        List<String> linkList = smsValues.getLinks();

        // 将各值对应其在smsBody中的位置信息存入,除了值类型和值,还有smsBody的indexOf信息
        SortedMap<Integer, SmsValue> sorted = new TreeMap<Integer, SmsValue>();
        addValueTValueMap(sorted, lstTel, smsBody, 1);
        addValueTValueMap(sorted, dateList, smsBody, 2);
        addValueTValueMap(sorted, timeList, smsBody, 3);
        addValueTValueMap(sorted, linkList, smsBody, 4);
        Log.d("mile", sorted.toString());
        setTextTTextView(sorted, smsBody, tvContent);
    }

    /**
     * Walks the positions in ascending order, with k holding the previous position and textLength
     * counting body characters already used. For example, body "call 110 now" with "110" at 5: the
     * first step sets "call ", appends a clickable "110" and makes textLength 5 + 3 = 8, and the
     * tail step appends " now".
     */
    private void setTextTTextView(SortedMap<Integer, SmsValue> sorted, String smsBody, TextView tvContent) {

        int k = 0;
        int textLength = 0;
        for (Integer key : sorted.keySet()) {
            SmsValue smsValue = sorted.get(k);
            SmsValue smsValueKey = sorted.get(key);
            Log.d("mile", "k:" + k);
            Log.d("mile", "key:" + key);
            // The previous value runs past this position when its start plus its length exceeds
            // this key, for example "2024" at 10 and a value at 12 (10 + 4 > 12), so the
            // overlapping value is skipped.
            if (k != 0 && smsValue.value.length() + k > key) {
                Log.d("mile", "重复-------了");
            } else if (key > k && k == 0) {
                tvContent.setText(smsBody.substring(k, key));
                textLength += smsBody.substring(k, key).length() + smsValueKey.value.length();
                Log.d("mile", "k == 0" + smsBody.substring(k, key));
                Log.d("mile", "textLength:" + textLength);
                SpannableString ss = new SpannableString(smsValueKey.value);
                ss.setSpan(new ShuoMClickableSpan(smsValueKey.value, context), 0, smsValueKey.value.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvContent.append(ss);
            } else if (key > k) {
                Log.d("mile", "textLength:" + textLength);
                Log.d("mile", "smsBody:" + smsBody);
                Log.d("mile", "key:" + key);
                // Only the gap between what has been written and this position is appended, so no
                // body text is added twice.
                if (key > textLength) {
                    tvContent.append(smsBody.substring(textLength, key));
                }
                SpannableString ss = new SpannableString(smsValueKey.value);
                ss.setSpan(new ShuoMClickableSpan(smsValueKey.value, context), 0, smsValueKey.value.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvContent.append(ss);
                textLength += smsBody.substring(k, key).length() + smsValueKey.value.length();
            }
            k = key;
        }

        // Whatever follows the last placed value is appended unchanged.
        if (textLength < smsBody.length())
            tvContent.append(smsBody.substring(textLength, smsBody.length()));

    }

    /**
     * Keys each value by its first indexOf position in the body, so a value repeated in the list
     * lands on the same key and replaces the earlier entry, and a value missing from the body goes
     * in under -1.
     */
    private void addValueTValueMap(SortedMap<Integer, SmsValue> sorted, List<String> valueList,
                                   String smsBody, int valueType) {
        for (String value : valueList) {
            int indexTel = smsBody.indexOf(value);
            SmsValue smsValue = new SmsValue();
            smsValue.type = valueType;
            smsValue.value = value;
            sorted.put(indexTel, smsValue);
        }
    }
}

/*
 * Binds a list of SMS entries to list rows, using one layout for incoming messages and another for
 * outgoing ones. getItemViewType sorts each entry by its type string and parsed content. getView
 * inflates or reuses a row, keeping its holder in the view tag. ViewHolderLOrder.refreshContent
 * then draws either a card (a code card or a key/value card with optional service buttons) or the
 * plain body with highlighted copy text. The card's original-text toggle flips a flag on the entry
 * and asks the hosting Context to refresh that position. fixListViewHeight sizes a nested ListView
 * to fit all its rows.
 */
package com.velroto.smartsms.view.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroto.smartsms.R;
import com.velroto.smartsms.api.SmartSMSApi;
import com.velroto.smartsms.api.impl.SmartSMSApiImpl;
import com.velroto.smartsms.bean.Order;
import com.velroto.smartsms.bean.SmsMenu;
import com.velroto.yellowpage.entity.SmsInfo;
import com.velroto.smartsms.view.impl.ItemChange;
import com.velroto.supersms.views.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class OrderAdapter extends BaseAdapter {
    private static final String TAG = "OrderAdapter";
    // 头像基地址
    public static final String IMAGE_BASE_URI = "http://s.smslogo.example/logo/100/";
    private String smsBody;
    /**
     * Kept by reference as passed in; getCount, getItem and getView all read this list directly.
     */
    private List<SmsInfo> data;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Holder of the last incoming row bound by getView; it is shared across calls and reassigned
     * on each one, so it is only meaningful within a single getView.
     */
    private ViewHolderLOrder viewHolderLOrder = null;
    private ViewHolder viewHolder = null;

    private SmartSMSApi velrotoSmsApi;

    private PopupWindow itemPopupWindow;
    private String logo;

    public OrderAdapter(Context context, List<SmsInfo> data) {
        super();
        this.context = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);


        velrotoSmsApi= new SmartSMSApiImpl();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Must cover every value getItemViewType returns (0, 1 and 2 in IMsgViewType), since the list
     * keeps a separate recycle pool per type.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Type "1" gives IMVT_COM_MSG (0) when its content has a non-empty order map or an order, and
     * IMVT_COM_MSG_COM (2) otherwise. Type "2" always gives 2, and any other type string gives
     * IMVT_TO_MSG (1). Types 0 and 2 share one layout and holder in getView.
     */
    @Override
    public int getItemViewType(int position) {
        SmsInfo smsInfo = data.get(position);

        if (smsInfo.getType().equals("1")) {
            if (smsInfo.getContentInfo() !=null && smsInfo.getContentInfo().getOrderMap() != null && smsInfo.getContentInfo().getOrderMap().size() > 0) {
                return IMsgViewType.IMVT_COM_MSG;
            }else if(smsInfo.getContentInfo() != null && smsInfo.getContentInfo().getOrder() != null){
                return IMsgViewType.IMVT_COM_MSG;
            }

            return IMsgViewType.IMVT_COM_MSG_COM;//傳通用的類型
        } else if(smsInfo.getType().equals("2")){
            return IMsgViewType.IMVT_COM_MSG_COM;
        } else {
            return IMsgViewType.IMVT_TO_MSG;
        }
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        final SmsInfo entity = data.get(position);

        int itemType = getItemViewType(position);
        Log.d(TAG,"sms type :" + itemType);
        // Both incoming types use the same left layout; whether it shows a card or plain text is
        // decided later by refreshContent, not by the view type.
        if (itemType == IMsgViewType.IMVT_COM_MSG || itemType == IMsgViewType.IMVT_COM_MSG_COM) {
            if (convertView != null && convertView.getTag() instanceof ViewHolderLOrder) {
                viewHolderLOrder = (ViewHolderLOrder) convertView.getTag();
            }

            // A new row is inflated with no parent, and its holder is stored as the tag so later
            // recycled calls can skip the findViewById lookups.
            if (convertView == null) {
                convertView = mInflater
                        .inflate(R.layout.sms_order_item_msg_text_left_view,
                                null);

               viewHolderLOrder = new ViewHolderLOrder();
                viewHolderLOrder.rl_content = (RelativeLayout) convertView.findViewById(R.id.rl_content);
                viewHolderLOrder.rl_top = (RelativeLayout) convertView.findViewById(R.id.rl_top);
                viewHolderLOrder.tv_xl = (TextView) convertView.findViewById(R.id.tv_xl);
                viewHolderLOrder.tv_orderId = (TextView) convertView.findViewById(R.id.tv_orderId);
                viewHolderLOrder.title = (TextView) convertView
                        .findViewById(R.id.tv_title);


                viewHolderLOrder.rl_format = (RelativeLayout) convertView.findViewById(R.id.rl_format);
                viewHolderLOrder.tvSendTimeNormal = (TextView) convertView
                        .findViewById(R.id.tv_sendtime_normal);
                viewHolderLOrder.gv_service = (MyGridView) convertView.findViewById(R.id.gv_service);
                viewHolderLOrder.rl_services = (LinearLayout) convertView.findViewById(R.id.rl_services);
                viewHolderLOrder.tv_content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                viewHolderLOrder.line_order = convertView.findViewById(R.id.line_order);
                viewHolderLOrder.tv_line_order = convertView.findViewById(R.id.tv_line_order);

                viewHolderLOrder.tv_rl_services = (LinearLayout) convertView.findViewById(R.id.velroto_supersms_rl_services);
                viewHolderLOrder.text_tv_service = (MyGridView) convertView.findViewById(R.id.text_tv_service);


                //处理伪卡片
                viewHolderLOrder.show_sms_text = (TextView) convertView.findViewById(R.id.show_sms_text);

                //处理验证码
                viewHolderLOrder.iv_code_layout = (LinearLayout) convertView.findViewById(R.id.code_layout);
                viewHolderLOrder.iv_code = (TextView) convertView.findViewById(R.id.code);
                viewHolderLOrder.iv_code_content = (TextView) convertView.findViewById(R.id.content_code);

                //处理通用类的情况
                viewHolderLOrder.listView = (ListView) convertView.findViewById(R.id.listView);
                viewHolderLOrder.commonLayout = (LinearLayout) convertView.findViewById(R.id.common_layout);
                viewHolderLOrder.billValue = (TextView) convertView.findViewById(R.id.bill_value);
                viewHolderLOrder.billTitle = (TextView) convertView.findViewById(R.id.bill_title);


                convertView.setTag(viewHolderLOrder);
            }


            // Every field, visibility and listener is set again for this entry, so a recycled row
            // keeps nothing from the entry it showed before.
            viewHolderLOrder.refreshContent(entity, context, position);
        } else {
            // Outgoing rows reuse the view only when its tag is a ViewHolder; otherwise the
            // right-side layout is inflated and a new holder is tagged. The send time and body are
            // then set on every call.
            if (convertView != null && convertView.getTag() instanceof ViewHolder) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = mInflater
                        .inflate(
                                R.layout.sms_chatting_item_msg_text_right,
                                null);

                viewHolder = new ViewHolder();
                viewHolder.tvSendTime = (TextView) convertView
                        .findViewById(R.id.tv_sendtime);
                viewHolder.tvContent = (TextView) convertView
                        .findViewById(R.id.tv_chatcontent);
                viewHolder.rl_service = (RelativeLayout) convertView.findViewById(R.id.rl_service);

            }

            viewHolder.tvSendTime.setText(entity.getDate());
            viewHolder.tvContent.setText(entity.getSmsbody());
        }
        return convertView;
    }

    /**
     * Values must stay below getViewTypeCount (3), because ListView uses them as indexes into its
     * recycle pools.
     */
    public interface IMsgViewType {
        int IMVT_COM_MSG = 0;
        int IMVT_TO_MSG = 1;
        int IMVT_COM_MSG_COM = 2;
    }

    static class ViewHolder {
        public TextView tvSendTime;
        public TextView tvContent;
        public RelativeLayout rl_service;
        public LinearLayout rl_services;
        public TextView title;
        public MyGridView gv_service;
    }

    /**
     * Holds the views of the incoming-message layout. Card views and plain-text views live in the
     * same layout, and refreshContent shows or hides each group per entry.
     */
    public static class ViewHolderLOrder {
        public TextView tvSendTimeNormal;
        public TextView title;
        public RelativeLayout rl_content;
        public RelativeLayout rl_top;
        public TextView tv_xl;
        public TextView tv_orderId;
        public RelativeLayout rl_format;
        public MyGridView gv_service;
        public LinearLayout rl_services;
        public TextView tv_content;
        public View line_order;
        public View tv_line_order;

        public LinearLayout tv_rl_services;
        public MyGridView text_tv_service;

        public TextView show_sms_text;

        public TextView iv_code;
        public LinearLayout iv_code_layout;
        public TextView iv_code_content;

        public ListView listView;
        public LinearLayout commonLayout;
        public TextView billValue;
        public TextView billTitle;



        //refresh content 
        public void refreshContent(final SmsInfo entity, final Context context, final int position) {
            // The send time is set and shown before branching, so both the card and the plain
            // layouts display it.
            tvSendTimeNormal.setText(entity.getDate());
            tvSendTimeNormal.setVisibility(View.VISIBLE);
            // A card needs type "1" and a non-null order. A type "1" entry that has only an order
            // map gets view type 0 but still falls through to the plain-text branch below.
            if (entity.getType().equals("1") && entity.getContentInfo() != null && entity.getContentInfo().getOrder() != null) {
                //命中模板和服务号 才有卡片
                title.setText("");//这里其实是没用的
                rl_content.setVisibility(View.GONE);
                rl_format.setVisibility(View.VISIBLE);
                show_sms_text.setVisibility(View.VISIBLE);
                List<String> codes = new ArrayList<String>();

                final Order order = entity.getContentInfo().getOrder();
                //处理验证码类型卡片
                if ("code".equals(order.getCategory())) {
                    // For a "code" category the code text fills the code layout. The caption is
                    // the content name followed by " | 验证码", or "验证码" alone when the name is null.
                    iv_code_layout.setVisibility(View.VISIBLE);
                    iv_code.setText(order.getCodeData());

                    String codeTitle = "";
                    if (entity.getContentInfo().getName() != null) {
                        codeTitle = entity.getContentInfo().getName() + " | 验证码";
                    } else {
                        codeTitle = "验证码";
                    }
                    iv_code_content.setText(codeTitle);

                    // The order title is only written when non-null, so a recycled row can keep an
                    // earlier entry's title.
                    if(order.getOrderTitle() !=null) {
                        tv_orderId.setText(order.getOrderTitle());
                    }

                } else {
                    //显示通用类卡片
                    iv_code_layout.setVisibility(View.GONE);
                    commonLayout.setVisibility(View.VISIBLE);//显示通用类布局
                    Log.d("bank", "come in common");
                    HashMap<String, String> orderMap  = entity.getContentInfo().getOrderMap();
                    if(orderMap != null && orderMap.size() > 0 ){
                        Log.d("bank", "orderMap.size():" + orderMap.size());
                        if(order.getOrderTitle() !=null) {
                            tv_orderId.setText(order.getOrderTitle());
                        }
                        // A key containing "*&*" becomes the bill row: its value goes to
                        // billValue, and its last three characters are cut to form billTitle, so
                        // "Amount*&*" shows as "Amount". If more than one key has the marker, the
                        // last one visited wins. All other pairs go to commonMap for the nested
                        // list, in the HashMap's iteration order.
                        Set<String> keys = orderMap.keySet();
                        HashMap<String,String> commonMap = new LinkedHashMap<String, String>();
                        for (String key:keys){
                            Log.d("mile", key);
                            if(key.contains("*&*")) {
                                billValue.setText(orderMap.get(key));
                                billTitle.setText(key.substring(0,key.length() - 3));
                            }else {
                                commonMap.put(key, orderMap.get(key));
                            }
                        }
                        commonCadeItemAdapter itemAdapter = new commonCadeItemAdapter(commonMap);
                        listView.setAdapter(itemAdapter);
                        // The nested ListView is resized to fit all rows after its adapter is set,
                        // because fixListViewHeight measures through the adapter.
                        fixListViewHeight(listView);
                    }

                }

                // A single service gets one grid column, and two or more get two columns. When
                // there are no services the whole service area is hidden.
                if (entity.getContentInfo().getService() != null && entity.getContentInfo().getService().size() > 0) {
                    Log.d("OrderAdapter", "entity.getContentInfo().getService() != null");
                    rl_services.setVisibility(View.VISIBLE);

                    if (entity.getContentInfo().getService().size() == 1) {
                        gv_service.setNumColumns(1);
                    } else {
                        gv_service.setNumColumns(2);
                    }
                    ServiceAdapter serviceAdapter = new ServiceAdapter(context, entity.getContentInfo().getService());
                    gv_service.setAdapter(serviceAdapter);
                } else {
                    rl_services.setVisibility(View.GONE);
                }

                // The click position indexes the entry's service list, which is the same list
                // backing the grid's ServiceAdapter, so item n starts service n.
                gv_service.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        SmsMenu.startAction(context, entity.getContentInfo().getService().get(position));
                    }
                });

                //显示原文
                show_sms_text.setOnClickListener(new View.OnClickListener() {
                    // Toggles the entry's flag and then asks the hosting Context to redraw this
                    // position. The Context must implement ItemChange.ItemChangeCallback, or the
                    // cast throws ClassCastException.
                    @Override
                    public void onClick(View v) {
                        if (entity.isShowOriginal()) {
                            entity.setShowOriginal(false);
                        } else {
                            entity.setShowOriginal(true);
                        }

                        ((ItemChange.ItemChangeCallback) context).itemChange(position);

                    }
                });

                // In original mode the raw body shows in tv_xl and the key/value block is hidden.
                // In card mode tv_xl is hidden, and the key/value block shows only for non-code
                // categories, overriding the VISIBLE set earlier.
                if (entity.isShowOriginal() == true) {
                    show_sms_text.setText("显示卡片");
                    tv_xl.setVisibility(View.VISIBLE);
                    tv_xl.setText(entity.getSmsbody());
                    commonLayout.setVisibility(View.GONE);
                } else {
                    show_sms_text.setText("显示原文");
                    tv_xl.setVisibility(View.GONE);
                    commonLayout.setVisibility("code".equals(order.getCategory()) ? View.GONE : View.VISIBLE);
                }

            } else {
                // Plain layout: the card area and its toggle are hidden, and the body is shown as
                // is. It is rewritten only if a copy service below highlights part of it.
                show_sms_text.setVisibility(View.GONE);
                rl_content.setVisibility(View.VISIBLE);
                tv_content.setText(entity.getSmsbody());
                tvSendTimeNormal.setVisibility(View.VISIBLE);
                rl_format.setVisibility(View.GONE);

                // Services decide both the highlight and the button grid; with no services the
                // service area is hidden and the body stays unstyled.
                if (entity.getContentInfo() != null && entity.getContentInfo().getService() != null && entity.getContentInfo().getService().size() > 0) {
                    //先判断 服务还是命中了关键字
                    List<SmsMenu> smsAction = entity.getContentInfo().getService();

                    for (SmsMenu menu : smsAction) {
                        Log.w("dbg_code", "come in" + menu.getAction());
                        if (menu.getAction().equals("copy")) {
                            // The menu data is split on as plain text. For body "code 1234 ok"
                            // with data "1234", the text becomes "code ", a highlighted "1234",
                            // then " ok". The body is split at the first match only, so parts holds
                            // the text before it and everything after it, which may be empty.
                            String[] parts = entity.getSmsbody().split(Pattern.quote(menu.getData()), 2);

                            // The span covers the whole copied text, from 0 to its length, and the
                            // exclusive flags stop it from growing onto text added at either edge.
                            SpannableString ss = new SpannableString(menu.getData());
                            ss.setSpan(new ForegroundColorSpan(0xFF317BF9), 0, menu.getData().length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // When the data does not occur in the body, split returns one part and
                            // the plain body set above is kept. Each copy menu rebuilds the text
                            // from the full body, so with several copy menus only the last one
                            // that matches stays highlighted.
                            if (parts.length == 2) {
                                tv_content.setText(parts[0]);
                                tv_content.append(ss);
                                tv_content.append(parts[1]);
                            }//这里可以加逻辑，逻辑改为，如果存在多个action，那么调用 文本粘贴多个电话粘贴的标注
                        }
                    }


                    tv_rl_services.setVisibility(View.VISIBLE);
                    tv_line_order.setVisibility(View.VISIBLE);
                    text_tv_service.setVisibility(View.VISIBLE);
                    Log.w("dbg_chat", "server 不为空");

                    // Same column rule as the card grid: one column for a single service and two
                    // for more.
                    if (entity.getContentInfo().getService().size() == 1) {
                        text_tv_service.setNumColumns(1);
                    } else {
                        text_tv_service.setNumColumns(2);
                    }
                    ServiceAdapter serviceAdapter = new ServiceAdapter(context, entity.getContentInfo().getService());
                    text_tv_service.setAdapter(serviceAdapter);

                    // The click position indexes the entry's service list, which also backs this
                    // grid's adapter.
                    text_tv_service.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Log.d("OrderAdapter", "SmsMenu.startAction:" + entity.getContentInfo().getService().get(position).toString());
                            SmsMenu.startAction(context, entity.getContentInfo().getService().get(position));
                        }
                    });
                } else {

                    tv_rl_services.setVisibility(View.GONE);
                    Log.w("dbg_chat", "server 为空");
                }

            }
        }

    }

    /**
     * 设置ListView的高度
     *
     * @param listView
     */
    public static void fixListViewHeight(ListView listView) {

        // 获取ListView对应的Adapter

        ListAdapter listAdapter = listView.getAdapter();

        // Without an adapter there are no rows to measure, so the layout height is left unchanged.
        if (listAdapter == null) {

            return;

        }

        int totalHeight = 0;

        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目

            // Each row is built fresh without a recycled view and measured with unspecified width
            // and height, so totalHeight is the sum of each row's natural height.
            View listItem = listAdapter.getView(i, null, listView);

            listItem.measure(0, 0); // 计算子项View 的宽高

            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // Height is the row sum plus a fixed 50 plus one divider between each pair of rows. For
        // example, three 40-pixel rows with 2-pixel dividers give 120 + 50 + 4 = 174. With zero
        // rows the divider term is negative, so a 2-pixel divider gives 48.
        params.height = totalHeight + 50 + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        // listView.getDividerHeight()获取子项间分隔符占用的高度

        // params.height最后得到整个ListView完整显示需要的高度

        listView.setLayoutParams(params);

    }
}

/*
 * Eagerly created singleton that turns parsed SMS order data into views. getNotificationView
 * builds a RemoteViews for orders whose category is "code", with a copy button wired through a
 * broadcast PendingIntent. getCodeView and getCommonCardView build or rebind list rows using the
 * view-holder pattern, and getCommonCardView relies on fixListViewHeight to size its nested
 * ListView. Each row call overwrites the public viewHolderCode or viewHolderCommonCard field, so
 * those fields hold only the holder from the most recent call and are shared by all callers of the
 * single instance.
 */
package com.velroto.smartsms.view.impl;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.velroto.smartsms.R;
import com.velroto.smartsms.bean.ContentInfo;
import com.velroto.smartsms.bean.Order;
import com.velroto.smartsms.util.ClipboardReceiver;
import com.velroto.smartsms.view.adapter.commonCadeItemAdapter;
import com.velroto.supersms.views.MyGridView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

public class GetViewUtils {
    /**
     * Serves both as the order category that marks a verification-code message and as the extra
     * key under which the code travels to ClipboardReceiver.
     */
    public static final String CODE = "code";
    public ViewHolderCommonCard viewHolderCommonCard = null;
    public ViewHolderCode viewHolderCode = null;
    private static GetViewUtils instance = new GetViewUtils();
    /**
     * Marker inside an order map key that flags the bill entry; it is stripped from the key before
     * the key is shown as the bill title.
     */
    private static final String SPECIAL_SIGNS = "*&*";
    private static final String TAG = "GetViewUtils";

    public class ViewHolderCommonCard {
        public TextView tv_orderId;
        public ListView listView;
        public MyGridView gv_service;
        public LinearLayout rl_services;
        public TextView billTitle;
        public TextView billValue;
        public View line_order;
    }

    public class ViewHolderCode {
        public TextView tv_title;
        public TextView iv_code;
        public Button iv_copy;
    }

    private GetViewUtils() {
    }

    public static GetViewUtils getInstance() {
        return instance;
    }

    public RemoteViews getNotificationView(ContentInfo contentInfo, Context context) {
        // Returns null for missing data and for any category other than "code", so callers must
        // handle a null RemoteViews. getCategory() must not be null, because equals is called on
        // its result.
        if(contentInfo == null || contentInfo.getOrder() == null){
            return null;
        }
        Order order = contentInfo.getOrder();
        if(!order.getCategory().equals(CODE)){
            return null;
        }
        RemoteViews remoteViews = new RemoteViews(context.getApplicationContext().getPackageName(), R.layout.sms_notification_code_view);
        if (order != null && order.getCategory().equals(CODE)) {
            // The sender name is preferred as the title, and the phone number is used when no name
            // was resolved.
            if (contentInfo.getName() != null) {
                remoteViews.setTextViewText(R.id.notification_code_title, contentInfo.getName());
            } else {
                remoteViews.setTextViewText(R.id.notification_code_title, contentInfo.getTel());
            }
            // The code line is the localized code label, one space, then the code text.
            remoteViews.setTextViewText(R.id.notification_code, context.getString(R.string.code) + " " + order.getCodeData());
            remoteViews.setOnClickPendingIntent(R.id.copy_code, getPrePaddingIntent(context, order.getCodeData()));
        }
        return remoteViews;
    }

    /**
     * Wraps a broadcast to ClipboardReceiver that carries the code. Request code 0 with
     * FLAG_UPDATE_CURRENT maps every call to the same PendingIntent and replaces its extra, so the
     * copy button delivers the code from the most recent call. FLAG_IMMUTABLE keeps the intent
     * from being filled in further when it is sent.
     */
    private PendingIntent getPrePaddingIntent(Context context, String code) {
        Log.d(TAG, "come in getPrePaddingIntent");
        Intent intent = new Intent(context, ClipboardReceiver.class);
        intent.putExtra(CODE, code);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public View getCodeView(final Order order, final Context context, View convertView) {
        // A recycled view is rebound only if its tag is a ViewHolderCode. Any other view, or null,
        // causes a fresh inflation whose holder is stored as the tag for later reuse.
        if (convertView != null && convertView.getTag() instanceof ViewHolderCode) {
            viewHolderCode = (ViewHolderCode) convertView.getTag();
        } else {
            final LayoutInflater mInflater = LayoutInflater.from(context);
            viewHolderCode = new ViewHolderCode();
            convertView = mInflater.inflate(R.layout.sms_order_item_msg_code_view, null);
            viewHolderCode.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolderCode.iv_code = (TextView) convertView.findViewById(R.id.code);
            viewHolderCode.iv_copy = (Button) convertView.findViewById(R.id.copy);
            convertView.setTag(viewHolderCode);
        }
        // This check runs after inflation, so a null or non-code order returns null even though a
        // view was prepared.
        if(order == null || !order.getCategory().equals(CODE)) {
            return null;
        }
        viewHolderCode.iv_code.setText(order.getCodeData());
        // The listener is replaced on every bind, so a click copies the code of the order bound
        // now rather than one from an earlier use of the same view.
        viewHolderCode.iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取剪贴板管理器：
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip has no label and holds only the code text; the toast then confirms the
                // copy.
                ClipData clip = ClipData.newPlainText(null, order.getCodeData());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, R.string.copy_code_state, Toast.LENGTH_SHORT).show();
            }
        });
        return convertView;
    }

    public View getCommonCardView(ContentInfo contentInfo, Context context, View convertView) {
        if(contentInfo == null || contentInfo.getOrder() == null){
            return null;
        }
        // Reuse happens only when convertView's tag already holds a ViewHolderCommonCard;
        // otherwise a new layout is inflated and its child views are looked up.
        if (convertView != null && convertView.getTag() instanceof ViewHolderCommonCard) {
            viewHolderCommonCard = (ViewHolderCommonCard) convertView.getTag();
        } else {
            final LayoutInflater mInflater = LayoutInflater.from(context);
            viewHolderCommonCard = new ViewHolderCommonCard();
            convertView = mInflater.inflate(R.layout.sms_order_item_msg_common_card_view, null);

            viewHolderCommonCard.tv_orderId = (TextView) convertView.findViewById(R.id.tv_orderId);
            viewHolderCommonCard.listView = (ListView) convertView.findViewById(R.id.listView);
            viewHolderCommonCard.gv_service = (MyGridView) convertView.findViewById(R.id.gv_service);
            viewHolderCommonCard.rl_services = (LinearLayout) convertView.findViewById(R.id.rl_services);
            viewHolderCommonCard.billTitle = (TextView) convertView.findViewById(R.id.bill_title);
            viewHolderCommonCard.billValue = (TextView) convertView.findViewById(R.id.bill_value);
            viewHolderCommonCard.line_order = convertView.findViewById(R.id.line_order);
        }
        HashMap<String, String> contentMap = contentInfo.getOrderMap();
        // A null or empty order map leaves the view as it was inflated or last bound.
        if (contentMap != null && contentMap.size() > 0) {
            if (contentInfo.getOrder().getOrderTitle() != null) {
                viewHolderCommonCard.tv_orderId.setText(contentInfo.getOrder().getOrderTitle());
            }
            Set<String> keySet = contentMap.keySet();
            // A LinkedHashMap keeps the rows in the order they are read from contentMap's key set.
            // Each key containing the marker goes to the bill title and value instead of becoming
            // a row, and if several keys do, the last one read wins. For example, key "Total*&*"
            // with value "12.00" shows title "Total" and value "12.00".
            HashMap<String,String> commonDataMap = new LinkedHashMap<>();
            for (String key:keySet){
                if (key.contains(SPECIAL_SIGNS)) {
                    viewHolderCommonCard.billValue.setText(contentMap.get(key));
                    viewHolderCommonCard.billTitle.setText(key.replace(SPECIAL_SIGNS,""));
                    continue;
                }
                commonDataMap.put(key,contentMap.get(key));
            }
            // The nested ListView is resized after its adapter is set, because fixListViewHeight
            // measures the rows through that adapter.
            viewHolderCommonCard.listView.setAdapter(new commonCadeItemAdapter(commonDataMap));
            fixListViewHeight(viewHolderCommonCard.listView);
        }
        return convertView;
    }

    /**
     * Sets a ListView's height to fit every row. Each row is built fresh through getView with a
     * null convertView and measured with spec 0, which is MeasureSpec.UNSPECIFIED. The row heights
     * are summed, then 30 pixels are added, plus one divider between each pair of rows. For
     * example, 3 rows of 40 px with 2 px dividers give 120 + 30 + 4 = 154. The list must already
     * have layout params.
     */
    public void fixListViewHeight(ListView listView) {

        // 如果没有设置数据适配器，则ListView没有子项，返回。
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int index = 0, len = listAdapter.getCount(); index < len; index++) {
            View listViewItem = listAdapter.getView(index, null, listView);
            // 计算子项View 的宽高
            listViewItem.measure(0, 0);
            // 计算所有子项的高度
            totalHeight += listViewItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + 30 + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符的高度
        // params.height设置ListView完全显示需要的高度
        listView.setLayoutParams(params);
    }

}

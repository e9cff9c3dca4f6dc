/*
 * Binds a list of SmsInfo messages to chat-bubble rows, inflating a left layout for received
 * messages (type "1") and a right layout for all others, with every resource id resolved by name
 * through VelrotoResourceMap. For received messages that carry service menus, getView fills a grid
 * through MenuAdapter, highlights the data of each "copy" menu inside the body, and sends grid
 * clicks to performMenu. performMenu either starts the menu's action through SmartSMSApi at once
 * or, when the menu has more than one sub-entry, shows a shared PopupWindow listing the sub-titles
 * and starts the action once one is picked. The title of each started action is reported to
 * AnalyticsReporter as a UserLog.
 */
package com.velroto.supersms.activity.chat;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velroto.android.common.util.Logger;
import com.velroto.analytics.AnalyticsReporter;
import com.velroto.analytics.event.UserLog;
import com.velroto.sdk.smartsms.api.SmartSMSApi;
import com.velroto.sdk.smartsms.api.impl.SmartSMSApiImpl;
import com.velroto.sdk.smartsms.bean.Menu;
import com.velroto.supersms.b.SmsInfo;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.supersms.views.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends BaseAdapter {
    private Context context;
    private List<SmsInfo> data;
    private LayoutInflater mInflater;
    /**
     * Replaced each time a row with services is bound, so it only holds the adapter of the most
     * recently bound such row.
     */
    private MenuAdapter serviceAdapter;

    /**
     * Created once per adapter and shared by every action that performMenu or the popup list
     * starts.
     */
    private SmartSMSApi smsApi;
    private static final String TAG = "ChatAdapter";

    public ChatAdapter(Context context, List<SmsInfo> data) {
        this.context = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);
        smsApi = new SmartSMSApiImpl(context);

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
        // The id is the position itself, so ids follow list order rather than the message.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        SmsInfo smsInfo = data.get(position);

        // Must match the layout choice in getView: type "1" (received, left layout) gives 0, and
        // any other type, null included, gives 1 (right layout).
        if (smsInfo.getType() != null) {
            if (smsInfo.getType().equals("1")) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 1;
        }


    }

    @Override
    public int getViewTypeCount() {
        // Two types, one per layout, so the list only recycles a row into a row of the same side.
        return 2;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Caches the looked-up views in the row's tag, so a recycled row skips the findViewById
        // calls.
        class ViewHolder {
            public TextView sendTime;
            public TextView content;
            public RelativeLayout serviceLayout;
            public LinearLayout extraLayout;
            public String type;
            public MyGridView serviceGrid;
            public View lineView;
            public LinearLayout servicesContainer;
        }
        final SmsInfo smsInfo = data.get(position);
        if (smsInfo == null) {
            return null;
        }

        String type = smsInfo.getType();
        ViewHolder holder = null;
        // A recycled convertView already has the right layout, because getItemViewType groups rows
        // by the same type test used here.
        if (convertView == null) {
            if ("1".equals(type)) {//接收
                convertView = mInflater.inflate(VelrotoResourceMap.getLayoutId(context, "sms_chatting_item_msg_text_left"), null);

            } else {
                //发送
                convertView = mInflater.inflate(VelrotoResourceMap.getLayoutId(context, "sms_chatting_item_msg_text_right"), null);
            }
            holder = new ViewHolder();
            holder.sendTime = (TextView) convertView
                    .findViewById(VelrotoResourceMap.getViewId(context, "tv_sendtime"));
            holder.content = (TextView) convertView
                    .findViewById(VelrotoResourceMap.getViewId(context, "tv_chatcontent"));
            holder.serviceLayout = (RelativeLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context, "rl_service"));

            holder.serviceGrid = (MyGridView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_supersms_gv_service"));
            holder.servicesContainer = (LinearLayout) convertView
                    .findViewById(VelrotoResourceMap.getViewId(context, "velroto_supersms_rl_services"));
            holder.lineView = convertView.findViewById(VelrotoResourceMap.getViewId(context, "line_order"));
            holder.type = type;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the last row gets a 30-pixel bottom margin under its time, with width and height
        // reset to WRAP_CONTENT.
        if (position == data.size() - 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 30);
            holder.sendTime.setLayoutParams(params);
        }
        holder.sendTime.setText(smsInfo.getDate());
        // Plain body first; the copy highlighting further down may replace this text.
        holder.content.setText(smsInfo.getSmsBody());


        // Rows with notice type 2 hide the services container and skip the service grid and click
        // handling entirely.
        if (smsInfo.getTypeNotice() != 2) {
            // Sent messages show no services, whether the row is new or recycled; their list is
            // kept.
            if ("1".equals(type) && smsInfo.getContentInfo() != null && smsInfo.getContentInfo().getService() != null && smsInfo.getContentInfo().getService().size() > 0) {

                Logger.w("sms_line", "sms_line" + smsInfo.getContentInfo().getService().size() + smsInfo.getContentInfo().getService().get(0).toString());
                holder.lineView.setVisibility(View.VISIBLE);
                holder.servicesContainer.setVisibility(View.VISIBLE);
                serviceAdapter = new MenuAdapter(context, smsInfo.getContentInfo().getService());
                // One service takes a single full-width column; two or more are split into two
                // columns.
                if (smsInfo.getContentInfo().getService().size() == 1) {
                    holder.serviceGrid.setNumColumns(1);
                } else {
                    holder.serviceGrid.setNumColumns(2);
                }
                holder.serviceGrid.setAdapter(serviceAdapter);
                List<Menu> services = smsInfo.getContentInfo().getService();
                for (Menu menu : services) {
                    Logger.w("sms_code", "come in" + menu.getAction());
                    // Only menus whose action is "copy" change the body text; other actions just
                    // appear in the grid.
                    if (menu.getAction().equals("copy")) {

                        // The first plain-text occurrence of the menu data is highlighted. Body
                        // "Code 1234 valid" with data "1234" is shown as "Code " + highlighted
                        // "1234" + " valid". If the data is absent, the body is left as it is.
                        String body = smsInfo.getSmsBody();
                        // indexOf returns -1 when the data is absent, which the check below uses
                        // to leave the body alone.
                        int start = body.indexOf(menu.getData());

                        SpannableString copy = new SpannableString(menu.getData());
                        copy.setSpan(new ForegroundColorSpan(0xFF317BF9), 0, menu.getData().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Each match restarts from the plain body with setText, so when several
                        // copy menus match, only the last one stays highlighted.
                        if (start >= 0) {
                            holder.content.setText(body.substring(0, start));
                            holder.content.append(copy);
                            holder.content.append(body.substring(start + menu.getData().length()));
                        }
                    }

                }

            } else {
                holder.servicesContainer.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
            }

            // Set on every row that reaches here; the grid position picks the menu, and isSubMenu
            // is passed as true.
            holder.serviceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    performMenu(smsInfo.getContentInfo().getService(), position, true, view);

                }
            });

        } else {
            // extraLayout is never looked up from the layout
            if (holder.extraLayout != null) {
                holder.extraLayout.setVisibility(View.GONE);
            }
            holder.servicesContainer.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Created lazily by the first menu that needs a choice and reused afterwards, with only its
     * content view swapped.
     */
    private PopupWindow popupWindow;


    /**
     * Menus with no sub-list or at most one sub-entry run directly; those with two or more open
     * the popup. For a menu with three sub-entries, the popup lists their three titles and the
     * pick decides the data the action gets.
     */
    private void performMenu(final List<Menu> menus, final int position, boolean isSubMenu, final View view) {
        if (menus == null || menus.get(position) == null || menus.get(position).getSubList() == null || menus.get(position).getSubList().size() <= 1) {//无子列表
            final Menu menu = menus.get(position);
            if (isSubMenu) {
                // With exactly one sub-entry, that entry's data is written into the menu itself
                // before the action starts, so the change stays on the menu.
                if (menus.get(position).getSubList() != null && menus.get(position).getSubList().size() > 0) {
                    menu.setData(menus.get(position).getSubList().get(0).getData());
                }
                // Third-party menus show a toast first, except the one whose title matches this
                // fixed string.
                if (!"话费充值".equals(menus.get(position).getTitle()) && menus.get(position).getType() != null && menus.get(position).getType().equals(Menu.TYPE_THIRDAPP)) {

                    Toast.makeText(context, "第三方服务", Toast.LENGTH_LONG).show();
                }

            } else {
                menu.setData(menus.get(position).getData());
            }
            // Menus without a title start their action but are not reported.
            if (menu.getTitle() != null) {
                reportAction(menu.getTitle());
            }
            smsApi.startAction(menu);
        } else {
            //有子列表再弹一个窗口出来
            final Menu menu = menus.get(position);


            // A fresh content view and list are built on each opening, so the list always shows
            // this menu's sub-entries.
            final View contentView = View.inflate(context, VelrotoResourceMap.getLayoutId(context, "sms_pop_more"), null);
            final ListView listView = (ListView) contentView.findViewById(VelrotoResourceMap.getViewId(context, "lv_service"));
            List<String> lists = new ArrayList<String>();
            // Titles are added in sub-list order, so a list position maps directly to the sub-list
            // index used in the click handler.
            for (int i = 0; i < menu.getSubList().size(); i++) {
                lists.add(menu.getSubList().get(i).getTitle());
            }

            listView.setAdapter(new NoticeCategoryAdapter(context, lists));
            // Window settings are applied only when the popup is first created; later openings
            // keep them.
            if (popupWindow == null) {
                popupWindow = new PopupWindow(context);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.setFocusable(true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setAnimationStyle(VelrotoResourceMap.getStyleId(context, "PopupAnimation_Service"));

            }
            popupWindow.setContentView(contentView);

            // Shown centered in the window that holds the clicked grid cell.
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            popupWindow.update();

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The chosen entry's data overwrites the parent menu's data, and it stays
                    // there after the action runs.
                    menu.setData(menu.getSubList().get(position).getData());


                    // The action starts before the popup closes. Unlike the direct path, the
                    // third-party toast below has no title exception.
                    smsApi.startAction(menu);
                    popupWindow.dismiss();
                    if (menu.getTitle() != null) {
                        reportAction(menu.getTitle());
                    }
                    if (menu.getType() != null && menu.getType().equals(Menu.TYPE_THIRDAPP)) {
                        Toast.makeText(context, "第三方服务", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }


    }

    /**
     * Sends the menu title as the SMS template field of a new UserLog event.
     */
    private void reportAction(String action) {
        UserLog userLog = new UserLog();
        userLog.setSmsTpl(action);
        AnalyticsReporter.report(userLog);
    }


}

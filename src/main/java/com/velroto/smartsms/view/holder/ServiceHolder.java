/*
 * Builds and fills one cell of a grid of SMS service menu entries: the constructor inflates the
 * cell layout and stores the holder as the root view's tag, and renderView then sets the title,
 * icon and divider visibility from the item's position and the total item count held in mData.
 * initView only sees the list passed in as a parameter, because it runs before mContext and mData
 * are assigned.
 */
package com.velroto.smartsms.view.holder;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroto.smartsms.R;
import com.velroto.smartsms.bean.SmsMenu;
import com.velroto.yuloresms_lib.RoundedImageView;

import java.util.List;

public class ServiceHolder {
    private View mRootView;
    private List<SmsMenu> mData;
    private Context mContext;
    private TextView tv_category_name;
    private RoundedImageView serverIcon;
    private View line;
    private RelativeLayout server_con_all;
    private View verticalLine;
    private static final String TAG = ServiceHolder.class.getSimpleName();

    public ServiceHolder(Context context, List<SmsMenu> resources) {
        mRootView = initView(context, resources);
        // Storing the holder as the tag lets code that holds only the returned view get this
        // holder back through getTag().
        mRootView.setTag(this);
        this.mContext = context;
        this.mData = resources;
    }

    public View getView() {
        return mRootView;
    }
    protected View initView(Context context, List<SmsMenu> service) {
        View view = LayoutInflater.from(context).inflate(R.layout.sms_service_grid_item, null);
        tv_category_name = (TextView) view.findViewById(R.id.tv_name);
        server_con_all = (RelativeLayout) view.findViewById(R.id.server_con_all);
        verticalLine = view.findViewById(R.id.vertical_line);
        serverIcon = (RoundedImageView) view.findViewById(R.id.server_icon);
        line = view.findViewById(R.id.line);
        // With a single entry the cell centres its content and drops all padding; longer lists
        // keep the layout's own gravity and padding.
        if (service.size() == 1){
            server_con_all.setGravity(Gravity.CENTER);
            server_con_all.setPadding(0,0,0,0);
        }
        return view;
    }

    public void renderView(int position, SmsMenu smsMenu) {
        if (smsMenu != null) {
            tv_category_name.setText(smsMenu.getTitle());
            // The vertical divider is kept only on even positions that have another item after
            // them. For 3 items, position 0 shows it while 1 and 2 hide it; for 5 items, positions
            // 0 and 2 show it while 1, 3 and 4 hide it.
            if ((position % 2) != 0||mData.size()==1) {
                verticalLine.setVisibility(View.GONE);
            } else {
                if (position == 2 && mData.size() == 3) {
                    verticalLine.setVisibility(View.GONE);
                } else if (position == 4 && mData.size() == 5) {
                    verticalLine.setVisibility(View.GONE);
                } else {
                    verticalLine.setVisibility(View.VISIBLE);
                }
            }
            Log.w("Service", position + "**position**" + position % 2);
            // The horizontal line is shown for positions 0 and 1 when there are 3 or 4 items, and
            // for positions 0 to 3 when there are 5. Other positions in those cases keep whatever
            // visibility the view already has, and any other item count hides the line.
            switch (mData.size()) {
                case 3:
                case 4:
                    if (position < 2) {
                        line.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    if (position < 4) {
                        line.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    line.setVisibility(View.GONE);
                    break;
            }
            // A switch on a String needs getTitle() to be non-null here. One title gets its own
            // icon and every other title gets the default icon.
            switch (smsMenu.getTitle()) {
                case "查看应用":
                    serverIcon.setImageResource(R.drawable.sms_btn_fzyzm);
                    break;
                default:
                    serverIcon.setImageResource(R.drawable.sms_icon_dj);
                    break;
            }
        }
    }


}

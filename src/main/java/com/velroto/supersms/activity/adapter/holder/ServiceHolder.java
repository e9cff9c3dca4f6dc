/*
 * Builds one cell of a service grid for a list of SmsMenu. The cell is inflated once in the
 * constructor, and the holder stores itself in the root view's tag. renderView sets the title and
 * uses the cell's position and the list size to decide whether the vertical and horizontal divider
 * lines show. It then picks an icon by matching the title against a fixed set of service names.
 * When the list holds a single menu, the cell's content is centred and its padding removed.
 */
package com.velroto.supersms.activity.adapter.holder;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroto.smartsms.bean.SmsMenu;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.yuloresms_lib.RoundedImageView;

import java.util.List;

public class ServiceHolder {

    private static final String TAG = ServiceHolder.class.getSimpleName();
    private Context mContext;
    private View mRootView;
    private TextView tv_category_name;
    private RelativeLayout server_con_all;
    private RoundedImageView serverIcon;
    private List<SmsMenu> mData;
    private View line;
    private View verticalLine;

    public ServiceHolder(Context context,List<SmsMenu> menus) {
        // initView runs before mContext and mData are set and works only from its parameters.
        // renderView reads those fields, which the constructor has set by the time it returns.
        mRootView = initView(context,menus);
        mRootView.setTag(this);
        mContext = context;
        mData = menus;
    }

    public View getView() {
        return mRootView;
    }

    protected View initView(Context context,List<SmsMenu> menus) {
        View rootView = LayoutInflater.from(context).inflate(VelrotoResourceMap.getLayoutId(context,"sms_service_grid_item"), null);
        tv_category_name = (TextView) rootView.findViewById(VelrotoResourceMap.getViewId(context,"tv_name"));
        server_con_all = (RelativeLayout) rootView.findViewById(VelrotoResourceMap.getViewId(context,"server_con_all"));
        serverIcon = (RoundedImageView) rootView.findViewById(VelrotoResourceMap.getViewId(context,"server_icon"));
        verticalLine = rootView.findViewById(VelrotoResourceMap.getViewId(context, "vertical_line"));
        line = rootView.findViewById(VelrotoResourceMap.getViewId(context, "line"));
        // With only one service the cell fills the row alone, so its content is centred without
        // padding.
        if(menus.size() == 1){
        	server_con_all.setGravity(Gravity.CENTER);
        	server_con_all.setPadding(0, 0, 0, 0);
        }
        return rootView;
    }

    public void renderView(int position, SmsMenu data) {
        if(data != null){
            tv_category_name.setText(data.getTitle());
            Log.w("Service",position+"**position**"+position%2);
            // Even positions form the left column of a two-column grid and get a vertical divider
            // when a cell sits to their right. The last cell of a 3- or 5-item list has no
            // neighbour, so it gets none. For example, with 3 menus, position 0 shows the line and
            // positions 1 and 2 do not.
            if(position%2 == 0 && mData.size()!= 1){
            	if(position == 2 && mData.size() == 3){
            		verticalLine.setVisibility(View.GONE);
            	}else if(position == 4 && mData.size() == 5){
            		verticalLine.setVisibility(View.GONE);
            	}else {
            		verticalLine.setVisibility(View.VISIBLE);
            	}
            }else{
            	verticalLine.setVisibility(View.GONE);
            }
            // The horizontal line appears under cells that have a row below them: positions 0 and
            // 1 for 3 or 4 items, and positions 0 to 3 for 5 items. Other list sizes hide it. For
            // later positions in lists of 3, 4 or 5, the line is not changed here.
            switch(mData.size()){
            case 3:
            case 4:
            	if(position < 2){
            		line.setVisibility(View.VISIBLE);
            	}
            	break;
            case 5:
            	if(position < 4){
            		line.setVisibility(View.VISIBLE);
            	}
            	break;
            default:
            	line.setVisibility(View.GONE);
            }
            // position is reused as an icon index: each known title maps to a number from 0 to 14,
            // and any other title maps to -1. Titles 7 and 8 share one icon, and so do 11 and 12.
            // For -1 no image is set, so the cell keeps whatever image it already had.
            switch(data.getTitle()){
                case "返程预订":position=0;break;
                case "附近代售点":position=1;break;
                case "联系客服":position=2;break;
                case "联系快递员":position=3;break;
                case "快递查询":position=4;break;
                case "打车":position=5;break;
                case "航班动态":position=6;break;
                case "话费充值":position=7;break;
                case "流量充值":position=8;break;
                case "机票预订":position=9;break;
                case "酒店预订":position=10;break;
                case "列车查询":position=11;break;
                case "预订火车票":position=12;break;
                case "租车":position=13;break;
                case "复制验证码":position=14;break;
                default:position=-1;
            }
            switch (position) {
                case 0:
                    serverIcon.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_btn_fcyd"));
                    break;
                case 1:
                    serverIcon.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_btn_fjdsd"));
                    break;
                case 2:
                    serverIcon.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_btn_lxkf"));
                    break;
                case 3:
                    serverIcon.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_btn_lxkdy"));
                    break;
                case 4:
                    serverIcon.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_icon_kdcx"));
                    break;
                case 5:
                    serverIcon.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_icon_dc"));
                    break;
                case 6:
                    serverIcon.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_icon_hk"));
                    break;
                case 7:
                case 8:
                    serverIcon.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_icon_hfll"));
                    break;
                case 9:
                    serverIcon.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_icon_fjp"));
                    break;
                case 10:
                    serverIcon.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_icon_hotel"));
                    break;
                case 11:
                case 12:
                    serverIcon.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_icon_hcp"));
                    break;
                case 13:
                    serverIcon.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_icon_zc"));
                    break;
                case 14:
                    serverIcon.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_btn_fzyzm"));
                    break;
                default:
                    break;
            }
        }
    }
}

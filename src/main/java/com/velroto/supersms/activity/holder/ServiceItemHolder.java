/*
 * Builds and fills one cell of a service menu grid. The constructor inflates the cell and tags the
 * root view with this holder so the holder can be recovered from the view. It also keeps the full
 * menu list, because bindMenu decides divider visibility from the list size together with the cell
 * position. bindMenu sets the title and picks an icon in two steps: the title is mapped to an
 * integer flag, and the flag to a drawable resource name.
 */
package com.velroto.supersms.activity.holder;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroto.sdk.smartsms.bean.Menu;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.yuloresms_lib.RoundedImageView;

import java.util.List;

public class ServiceItemHolder {

    private static final String TAG = "ServiceItemHolder";
    private Context mContext;
    private TextView nameText;
    private RelativeLayout itemContainer;
    private RoundedImageView iconImage;
    private View verticalLine;
    private View horizontalLine;
    private View mRootView;
    /**
     * The whole menu list shown in the grid; only its size is read, to place the divider lines.
     */
    private List<Menu> menuList;

    /**
     * createView runs before the fields are assigned, so it reads the list from its parameter
     * rather than from menuList.
     */
    public ServiceItemHolder(Context context,List<Menu> menus) {
        mRootView = createView(context,menus);
        mRootView.setTag(this);
        mContext = context;
        menuList = menus;
    }

    /**
     * Returns the root view built in the constructor; the same view is reused across bindMenu
     * calls.
     */
    public View getView() {
        return mRootView;
    }

    protected View createView(Context context, List<Menu> menus) {
        View view = LayoutInflater.from(context).inflate(VelrotoResourceMap.getLayoutId(context,"sms_service_grid_item"), null);
        nameText = (TextView)view.findViewById(VelrotoResourceMap.getViewId(context,"tv_name"));
        itemContainer = (RelativeLayout)view.findViewById(VelrotoResourceMap.getViewId(context,"server_con_all"));
        iconImage = (RoundedImageView)view.findViewById(VelrotoResourceMap.getViewId(context,"server_icon"));
        verticalLine = view.findViewById(VelrotoResourceMap.getViewId(context,"vertical_line"));
        horizontalLine = view.findViewById(VelrotoResourceMap.getViewId(context,"line"));
        // A single-entry list centres the cell's content and removes its padding. This is decided
        // once here and is not revisited by bindMenu.
        if(menus.size() == 1){
            itemContainer.setGravity(Gravity.CENTER);
            itemContainer.setPadding(0, 0, 0, 0);
        }
        return view;
    }

    public void bindMenu(int position,Menu menu) {
        // A null menu leaves the cell unchanged. The title must be non-null, since the switch on a
        // String below throws NullPointerException for null.
        if(menu != null){
            nameText.setText(menu.getTitle());

            // The vertical line shows only at even positions and never for a one-entry list,
            // except at the last position of a three- or five-entry list. Example: with 4 entries,
            // positions 0 and 2 show it. With 3 entries only position 0 does, because position 2
            // is excluded. With 5 entries, positions 0 and 2 show it and position 4 does not.
            if(position % 2 == 0 && menuList.size() != 1 ){
                if(position == 2 && menuList.size() == 3){
                    verticalLine.setVisibility(View.GONE);
                }else if(position == 4 && menuList.size() == 5){
                    verticalLine.setVisibility(View.GONE);
                }else{
                    verticalLine.setVisibility(View.VISIBLE);
                }
            }else{
                verticalLine.setVisibility(View.GONE);
            }
            // Logs the position and its parity, the value the vertical-line rule tests.
            Log.w("Service",position+"**"+"position**"+position % 2);

            // The horizontal line is turned on only for the lower positions: 0 and 1 for three or
            // four entries, and 0 to 3 for five. Other positions in those sizes are left as they
            // were, and any other list size hides the line.
            switch (menuList.size()){
                case 3:
                case 4:
                    if(position < 2){
                        horizontalLine.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    if(position < 4){
                        horizontalLine.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    horizontalLine.setVisibility(View.GONE);
                    break;
            }

            // Flag -1 stays for any title not listed. No case below then sets an image, so the
            // icon keeps whatever it showed before.
            int flag = -1;
            switch (menu.getTitle()){
                case "返程预订":{
                    flag = 0;
                    break;
                }
                case "机票预订":{
                    flag = 8;
                    break;
                }
                case "联系客服":{
                    flag = 2;
                    break;
                }
                case "联系快递员":{
                    flag = 3;
                    break;
                }
                case "快递查询":{
                    flag = 4;
                    break;
                }
                case "航班动态":{
                    flag = 6;
                    break;
                }
                case "话费充值":{
                    flag = 7;
                    break;
                }
                case "流量充值":{
                    flag = 11;
                    break;
                }
                case "复制验证码":{
                    flag = 14;
                    break;
                }
                case "列车查询":{
                    flag = 10;
                    break;
                }
                case "酒店预订":{
                    flag = 9;
                    break;
                }
                case "预订火车票":{
                    flag = 12;
                    break;
                }
                case "附近代售点":{
                    flag = 1;
                    break;
                }
                case "租车":{
                    flag = 13;
                    break;
                }
                case "打车":{
                    flag = 5;
                    break;
                }
            }

            // Each flag picks a drawable by name through the resource map; flags 7 and 11 share
            // one drawable, as do flags 10 and 12.
            switch (flag){
                case 0:{
                    iconImage.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_btn_fcyd"));
                    break;
                }
                case 1:{
                    iconImage.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_btn_fjdsd"));
                    break;
                }
                case 2:{
                    iconImage.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_btn_lxkf"));
                    break;
                }
                case 3:{
                    iconImage.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_btn_lxkdy"));
                    break;
                }
                case 4:{
                    iconImage.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_icon_kdcx"));
                    break;
                }
                case 5:{
                    iconImage.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_icon_dc"));
                    break;
                }
                case 6:{
                    iconImage.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_icon_hk"));
                    break;
                }
                case 7:{
                    iconImage.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_icon_hfll"));
                    break;
                }
                case 8:{
                    iconImage.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_icon_fjp"));
                    break;
                }
                case 9:{
                    iconImage.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_icon_hotel"));
                    break;
                }
                case 10:{
                    iconImage.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_icon_hcp"));
                    break;
                }
                case 11:{
                    iconImage.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_icon_hfll"));
                    break;
                }
                case 12:{
                    iconImage.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_icon_hcp"));
                    break;
                }
                case 13:{
                    iconImage.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_icon_zc"));
                    break;
                }
                case 14:{
                    iconImage.setImageResource(VelrotoResourceMap.getDrawableId(mContext,"sms_btn_fzyzm"));
                    break;
                }
            }
        }
    }
}

/*
 * Renders one SmsInfo message. When its parsed content has an Order, it fills a train-ticket card:
 * order number, train, origin, departure time and date, passenger and seat lists, status and up to
 * three service buttons. Otherwise it shows the plain message body with a grid of services, and it
 * colours the data of any "copy" service inside that body. initView inflates the layout and looks
 * up every view that renderView fills later. Every service click goes through startFromMenu, which
 * logs the menu title to analytics and passes the menu to the utility api's startAction. setHeight
 * sizes the passenger and seat ListViews to their full content height.
 */
package com.velroto.supersms.activity.adapter.holder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.velroto.android.common.util.Logger;
import com.velroto.analytics.VelrotoAnalyticsAgent;
import com.velroto.analytics.modle.UserLog;
import com.velroto.smartsms.api.SmartSMSApi;
import com.velroto.smartsms.api.impl.SmartSMSApiImpl;
import com.velroto.smartsms.bean.Order;
import com.velroto.smartsms.bean.SmsMenu;
import com.velroto.supersms.activity.adapter.OrderItemAdapterTrain;
import com.velroto.supersms.activity.adapter.ServiceAdapter;
import com.velroto.yellowpage.entity.SmsInfo;
import com.velroto.supersms.utill.utillApi;
import com.velroto.supersms.utill.utillFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.supersms.views.MyGridView;
import com.velroto.superyellowpage.utils.Constant;

import java.util.List;
import java.util.regex.Pattern;

public class OrderHolderTrain extends BaseHolder<SmsInfo> {

	private TextView smsOrderNum;
	private Context mContext;
	private TextView smsOrderTrainNum;
	private TextView trainStartPlace;
	private TextView startTrainTime;
	private ListView passengerName;
	private ListView passengerNumName;
	private TextView orderState;
	private ImageView smsContent;
	private TextView smsOrderServiceLeft;
	private TextView smsOrderServiceMiddle;
	private TextView smsOrderServiceRight;
	private TextView startTrainDate;
	private OrderItemAdapterTrain passengersAdapter;
	private OrderItemAdapterTrain seatsAdapter;
	private SmartSMSApi velrotoSmsApi;
	private utillApi api;
	private TextView smsTime;
	private LinearLayout trainLayout;
	private TextView normalSmsTime;
	private TextView tvChatcontent;
	private RelativeLayout rlContent;
	private View tvLineOrder;
	private LinearLayout rlServices;
	private MyGridView tvServices;
	
	public OrderHolderTrain(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected View initView(Context context) {
		
		// Both api objects are created here, so the click handlers that renderView sets up can use
		// them.
		velrotoSmsApi = new SmartSMSApiImpl();
		api = utillFactory.createUtillApi();
		View view = LayoutInflater.from(context).inflate(VelrotoResourceMap.getLayoutId(context,"sms_order_item_msg_text_left_train"), null);
		smsOrderNum = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"sms_order_num"));
		smsOrderTrainNum = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"sms_order_train_num"));
		trainStartPlace = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"sms_order_train_start_place"));
		startTrainTime = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"start_train_time"));
		startTrainDate = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"start_train_date"));
		passengerName = (ListView) view.findViewById(VelrotoResourceMap.getViewId(context,"passenger_name"));
		passengerNumName = (ListView) view.findViewById(VelrotoResourceMap.getViewId(context,"passenger_num_name"));
		orderState = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"order_state"));
		smsContent = (ImageView) view.findViewById(VelrotoResourceMap.getViewId(context,"sms_content"));
		smsOrderServiceLeft = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"sms_order_service_left"));
		smsOrderServiceMiddle = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"sms_order_service_middle"));
		smsOrderServiceRight = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"sms_order_service_right"));
		smsTime = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"sms_time"));
		trainLayout = (LinearLayout) view.findViewById(VelrotoResourceMap.getViewId(context,"sms_order_con"));
		rlContent = (RelativeLayout) view.findViewById(VelrotoResourceMap.getViewId(context,"rl_content"));
		tvChatcontent = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"tv_chatcontent"));
		normalSmsTime = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"normal_sms_time"));
		tvLineOrder = view.findViewById(VelrotoResourceMap.getViewId(context,"tv_line_order"));
		rlServices = (LinearLayout) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_supersms_rl_services"));
		tvServices = (MyGridView) view.findViewById(VelrotoResourceMap.getViewId(context,"text_tv_service"));
		view.setTag(1);
		return view;
	}

	@Override
	public void renderView(int num, final SmsInfo info) {
		// Without parsed content the method leaves every view untouched, so a reused view keeps
		// what it last showed.
		if(info.getContentInfo() == null){
			return;
		}
		Logger.w("order",info.toString());
		final String smsbody = info.getSmsbody();
		Order orders = info.getContentInfo().getOrder();
		if(orders != null){
			// Each branch sets all four of these visibilities, so a reused view that last showed
			// the other kind of message is switched over completely.
			trainLayout.setVisibility(View.VISIBLE);
			rlContent.setVisibility(View.GONE);
			smsTime.setVisibility(View.VISIBLE);
			normalSmsTime.setVisibility(View.GONE);
			if(orders.getOrder_number()!= null){
				smsOrderNum.setText("订单号:"+orders.getOrder_number());
			}else {
				smsOrderNum.setText("订单号:----------");
			}
		// Each missing order field is replaced by a dash placeholder rather than left blank.
		smsOrderTrainNum.setText(orders.getTrain_number()!= null ? orders.getTrain_number():"-----次");
		trainStartPlace.setText(orders.getOrigin()!= null ? orders.getOrigin():"-----");
		startTrainTime.setText(orders.getDeparture_time()!= null ? orders.getDeparture_time():"-----");
		startTrainDate.setText(orders.getDeparture_date()!= null ? orders.getDeparture_date():"-----");
		List<String> passengers = orders.getPassengers();
		
		// An empty list, or one whose first entry is empty, becomes the single entry "----". The
		// list is changed in place, so the Order itself now holds the placeholder.
		if(passengers.size() == 0 ||(passengers.get(0)).equals("")){
			passengers.clear();
			passengers.add("----");
		}
		
		Logger.w("order",passengers.toString()+passengers.size()+num);
		// A new adapter is made on every render. setHeight measures through that adapter before it
		// is attached, so the ListView already has its full height when the rows appear.
		passengersAdapter = new OrderItemAdapterTrain(mContext,passengers);
		setHeight(passengersAdapter,passengerName);
		passengerName.setAdapter(passengersAdapter);
		
		List<String> seats = orders.getSeats();
		if(seats.size() == 0 ||seats.get(0).equals("")){
			seats.clear();
			seats.add("---");
		}
		seatsAdapter = new OrderItemAdapterTrain(mContext,seats);
		setHeight(seatsAdapter,passengerNumName);
		passengerNumName.setAdapter(seatsAdapter);
		orderState.setText(orders.getOrder_status() != null ? orders.getOrder_status() : "-----");
		// smsbody is captured as final so that the click can show the original message text in a
		// dialog with a single close button.
		smsContent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				api.ShowDialog(mContext,"短信原文", "关闭", null, smsbody, null, 1);
			}
		});
		smsTime.setText(info.getDate());
		List<SmsMenu> service = info.getContentInfo().getService();
		// All three buttons are hidden first, and then one is shown for each service, up to three.
		// For example, two services show the left and middle buttons and keep the right one
		// hidden. Services after the third get no button.
		smsOrderServiceLeft.setVisibility(View.GONE);
		smsOrderServiceMiddle.setVisibility(View.GONE);
		smsOrderServiceRight.setVisibility(View.GONE);
		if(service != null ){
			for (int i = 0 ; i < service.size() ; i++){
				switch(i){
				case 0:
					smsOrderServiceLeft.setVisibility(View.VISIBLE);
					smsOrderServiceLeft.setText(service.get(i).getTitle());
					// Each listener passes a fixed index, and startFromMenu uses it to fetch the
					// same entry from info's service list.
					smsOrderServiceLeft.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							startFromMenu(info,0);
						}
					});
					break;
				case 1:
					smsOrderServiceMiddle.setVisibility(View.VISIBLE);
					smsOrderServiceMiddle.setText(service.get(i).getTitle());
					smsOrderServiceMiddle.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							startFromMenu(info,1);
						}
					});
					break;
				case 2:
					smsOrderServiceRight.setVisibility(View.VISIBLE);
					smsOrderServiceRight.setText(service.get(i).getTitle());
					smsOrderServiceRight.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							startFromMenu(info,2);
						}
					});
					break;
				}
			}
		}
		}else{
			List<SmsMenu> service = info.getContentInfo().getService();
			trainLayout.setVisibility(View.GONE);
			rlContent.setVisibility(View.VISIBLE);
			smsTime.setVisibility(View.GONE);
			normalSmsTime.setVisibility(View.VISIBLE);
			/**
			 * 普通短信原文的显示，包括带有复制功能
			 */
			tvChatcontent.setText(info.getSmsbody());
			normalSmsTime.setText(info.getDate());
			/**
			 * 普通短信的服务显示
			 */
			if(service != null && service.size()>0){
				tvLineOrder.setVisibility(View.VISIBLE);
				rlServices.setVisibility(View.VISIBLE);
				// A single service fills one column. Two or more services are laid out in two
				// columns.
				if(service.size() == 1){
					tvServices.setNumColumns(1);
					Logger.w("train","NumColumns is one");
				}else{
					tvServices.setNumColumns(2);
				}
				tvServices.setAdapter(new ServiceAdapter(mContext,service));
				tvServices.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						// The grid position is used directly as the index into the service list,
						// because ServiceAdapter is built from that same list.
						startFromMenu(info, position);
					}
				});
				// For a "copy" action the menu data is shown in blue inside the body. split takes
				// the data as literal text and splits at its first occurrence only. Example: body
				// "code 1234 ok" with data "1234" gives ["code ", " ok"], shown as "code " + "1234"
				// + " ok". If the data ends the body, result[1] is an empty string.
				for(SmsMenu menu:service){
					if(menu.getAction().equals("copy")){
						String[] result = info.getSmsbody().split(Pattern.quote(menu.getData()), 2);
						SpannableString spanString = new SpannableString(menu.getData());
						ForegroundColorSpan span = new ForegroundColorSpan(0xFF317BF9);
				        spanString.setSpan(span,0,menu.getData().length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				        // If the data is not in the body, split returns one element and the plain
				        // body stays as set above. Each "copy" menu rewrites the text from the
				        // full body, so when several match, only the last one's colouring remains.
				        if(result.length == 2){
				        	tvChatcontent.setText(result[0]);
				        	tvChatcontent.append(spanString);
				        	tvChatcontent.append(result[1]);	
				        }
					}
				}
			}else{
				tvLineOrder.setVisibility(View.GONE);
				rlServices.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Asks the adapter for a new view for every row, measures it with a zero (unspecified) measure
	 * spec and adds up the heights. The list's height is then set to that sum, so all rows show
	 * inside the card at once.
	 */
	public void setHeight(BaseAdapter adapter,ListView listView){  
        int totalHeight = 0;  
        for (int i = 0,len = adapter.getCount(); i < len; i++) {// adapter.getCount()返回数据项的数目  
            View listItem = adapter.getView(i, null, listView);  
            listItem.measure(0, 0);// 计算子项View 的宽高  
            totalHeight += listItem.getMeasuredHeight();  
        }  
        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        params.width=ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = totalHeight;  
        listView.setLayoutParams(params);  
    }

	/**
	 * The position indexes the service list of info's content. The title, when present, is first
	 * sent to analytics. A recharge menu has its data replaced by a fixed URL template, with
	 * {apikey} filled from Constant.API_KEY, before it is started. A menu of type
	 * "external/thirdapp" only shows a toast. Any other menu is passed to startAction as it is.
	 */
	public void startFromMenu(SmsInfo info,int position) {
		SmsMenu menu = info.getContentInfo().getService().get(position);
		if(menu.getTitle() != null){
			smsTplCount(menu.getTitle());
		}
		if("话费充值".equals(menu.getTitle())){
			// The menu object is changed in place, so the menu stored in the service list keeps
			// this URL afterwards.
			menu.setData("https://recharge.example/o2o/recharge/?apikey={apikey}&st=0");
			menu.setData(menu.getData().replace("{apikey}", Constant.API_KEY));
			api.startAction(menu, mContext);
		}else if(menu.getType().equals("external/thirdapp")){
			Toast.makeText(mContext,"第三方跳转",Toast.LENGTH_SHORT).show();
		}else{
			menu.setData(menu.getData());
			api.startAction(menu, mContext);
		}
	}
	
	  /**
	   * Wraps the menu title in a UserLog as its sms_tpl field and hands it to the analytics
	   * agent.
	   */
	  private void smsTplCount(String tpl){  
	    	UserLog userLog = new UserLog();
	    	userLog.setSms_tpl(tpl);
	    	VelrotoAnalyticsAgent.analyticAction(userLog);
		
	}
}

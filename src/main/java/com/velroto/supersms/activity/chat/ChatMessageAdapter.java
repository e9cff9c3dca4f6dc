/*
 * Builds chat rows for SMS messages in two layouts, chosen by message type. Type "1" rows use a
 * left layout that shows one of two things: a structured order card (a status icon, a key&:value
 * detail grid, a logo and a service menu grid), or the plain body with any copy data recoloured.
 * All other rows use a right layout with its own service grid. Menu taps in left rows go through
 * handleMenuClick, which either opens a shared popup of sub-entries or starts the action through
 * SmartSMSApi and reports the title.
 */
package com.velroto.supersms.activity.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.velroto.analytics.AnalyticsReporter;
import com.velroto.analytics.event.UserLog;
import com.velroto.sdk.smartsms.api.SmartSMSApi;
import com.velroto.sdk.smartsms.api.impl.SmartSMSApiImpl;
import com.velroto.sdk.smartsms.bean.Menu;
import com.velroto.smartsms.bean.Order;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.supersms.views.MyGridView;
import com.velroto.supersms.b.SmsInfo;
import com.velroto.superyellowpage.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * getView rebuilds every row: convertView is overwritten in both branches, so recycled views are
 * never reused, although two view types are declared.
 */
public class ChatMessageAdapter extends BaseAdapter {
	
	
	/**
	 * Backs getCount, getItem and getView directly, with no null check, so the list must be
	 * non-null.
	 */
	private List<SmsInfo> data;
	
	private LayoutInflater mInflater;
	
	/**
	 * Shared slot that gets a new ViewHolder on each getView call and is attached to the returned
	 * row as its tag. It only ever refers to the row built most recently.
	 */
	private ViewHolder holder=null;
	
	/**
	 * Status of the order rendered most recently; it is written and read within the same getView
	 * call.
	 */
	private String orderStatus;
	
	private SmartSMSApi smartSmsApi;
	private Context context;
	private List<String> strings = new ArrayList<String>();
	/**
	 * Logo of the last order row rendered. getView copies it into a final local before the image
	 * listener runs, so a later row cannot change that row's fallback check.
	 */
	private String logo;
	private static final String TAG = "ChatMessageAdapter";
	/**
	 * Created on the first popup-worthy menu tap and reused by every later popup, with only its
	 * content view replaced.
	 */
	private PopupWindow popupWindow;
	/** 图片缓存构造器 */
	private DisplayImageOptions options;
	/**
	 * Singleton ImageLoader instance, fetched in initImageLoader.
	 */
	private ImageLoader imageLoader;
	
	/**
	 * context must be assigned before initImageLoader runs, because the drawable ids for the
	 * options are resolved through it.
	 */
	public ChatMessageAdapter(Context mContext,List<SmsInfo> list){
		super();
		this.context = mContext;
        this.data = list;
        mInflater=LayoutInflater.from(mContext);
        initImageLoader();
        smartSmsApi = new SmartSMSApiImpl(mContext);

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
	 * Type "1" maps to view type 0 and any other string maps to 1. A null type throws on equals.
	 */
	@Override
	public int getItemViewType(int position) {
		
		if(data.get(position).getType().equals("1")){
			return 0;
		}
		return 1;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types, matching the two values getItemViewType returns.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Final so that the click and image-loading listeners created below can still read this
		// message after getView returns.
		final SmsInfo entity=data.get(position);
		String msgType=entity.getType();
		Logger.w("dev_chat", entity.toString());
		
		if(msgType.equals("1")){
			// Layouts and view ids are resolved by name at runtime through VelrotoResourceMap, not
			// through generated resource constants.
			convertView = mInflater.inflate(VelrotoResourceMap.getLayoutId(context,"sms_order_item_msg_text_left"), null);
			
			holder = new ViewHolder();
			holder.contentLayout = (RelativeLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context,"rl_content"));
			holder.topLayout = (RelativeLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context,"rl_top"));
			holder.xlText=(TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"tv_xl"));
			holder.orderIdText = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"tv_orderId"));
			
			holder.titleText=(TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"tv_title"));
			holder.formatLayout = (RelativeLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context,"rl_format"));
			
			holder.sendTimeText=(TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"tv_sendtime"));
			holder.sendTimeNormal=(TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"tv_sendtime_normal"));
			
			holder.serviceGrid=(MyGridView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"gv_service"));
			holder.orderGrid = (GridView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"gv_order"));

			/**
			 * StatusLayout
			 */
			holder.ticketSuccessIcon = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_cpcg"));
			holder.successTicketIcon = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_cgcp"));
			holder.paySuccessIcon = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_zfcg"));
			holder.signedIcon = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_yq"));
			holder.purchasedIcon = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_ygm"));
			holder.ticketedIcon = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_ycp"));
			holder.bookFailIcon = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_ydsb"));
			holder.boughtIcon = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_yg"));
			holder.cancelIcon = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_yqx"));
			holder.bookSuccessIcon = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_ydcg"));
			holder.refundFailIcon= (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_tpsb"));
			holder.orderSuccessIcon = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_cgxd"));
			holder.titleIcon = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"iv_title"));
			holder.xlsLayout = (RelativeLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context,"rl_xls"));
			holder.servicesLayout = (LinearLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context,"rl_services"));
			holder.chatContent = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"tv_chatcontent"));
			holder.lineOrder = convertView.findViewById(VelrotoResourceMap.getViewId(context,"line_order"));
			holder.tvLineOrder = convertView.findViewById(VelrotoResourceMap.getViewId(context,"tv_line_order"));
			holder.textServicesLayout = (LinearLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context,"velroto_supersms_rl_services"));
			holder.textServiceGrid = (MyGridView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"text_tv_service"));
			holder.messageType=msgType;
			
			// The date goes into both time views. Only the plain-text branch changes their
			// visibility, hiding sendTimeText and showing sendTimeNormal.
			holder.sendTimeText.setText(entity.getDate());
			holder.sendTimeNormal.setText(entity.getDate());
			
			// A parsed order turns the row into a card: the free-text content area is hidden and
			// the formatted area is shown.
			if(entity.getContentInfo()!=null&&entity.getContentInfo().getOrder()!=null){
				holder.titleText.setText("");
				holder.contentLayout.setVisibility(View.GONE);
				holder.formatLayout.setVisibility(View.VISIBLE);
				
				// order grid entries in the form "key&:value"
				List<String> list = new ArrayList<String>();
				Order order =entity.getContentInfo().getOrder();
				
				orderStatus = order.getOrder_status();
				
				
				// Each status is compared exactly against a fixed set of strings, and at most one
				// icon is made visible. A null or unmatched status leaves every icon as the layout
				// defines it.
				if(orderStatus!=null){
					if(orderStatus.equals("预订成功")){
						holder.bookSuccessIcon.setVisibility(View.VISIBLE);
					}else if(orderStatus.equals("已出票")){
						holder.ticketedIcon.setVisibility(View.VISIBLE);
					}else if(orderStatus.equals("预定失败")){
						holder.bookFailIcon.setVisibility(View.VISIBLE);
					}else if(orderStatus.equals("成功下单")){
						holder.orderSuccessIcon.setVisibility(View.VISIBLE);
					}else if(orderStatus.equals("成功出票")){
						holder.successTicketIcon.setVisibility(View.VISIBLE);
					}else if(orderStatus.equals("出票成功")){
						holder.ticketSuccessIcon.setVisibility(View.VISIBLE);
					}else if(orderStatus.equals("支付成功")){
						holder.paySuccessIcon.setVisibility(View.VISIBLE);
					}else if(orderStatus.equals("已签")){
						holder.signedIcon.setVisibility(View.VISIBLE);
					}else if(orderStatus.equals("已购买")){
						holder.purchasedIcon.setVisibility(View.VISIBLE);
					}else if(orderStatus.equals("已购")){
						holder.boughtIcon.setVisibility(View.VISIBLE);
					}else if(orderStatus.equals("退票成功")){
						holder.refundFailIcon.setVisibility(View.VISIBLE);
					}
				}
				
				// The order number takes precedence over ticket numbers, so only one of them
				// labels the header and enters the grid.
				if(order.getOrder_number()!=null && !order.getOrder_number().equals("")){
					holder.orderIdText.setText("订单号："+order.getOrder_number());
					list.add("order_number&:"+order.getOrder_number());
				}else if(order.getTicket_numbers()!=null && !order.getTicket_numbers().equals("") && order.getTicket_numbers().size()>0){
					List<String> ticket_numbers = order.getTicket_numbers();
					StringBuffer sb = new StringBuffer();
					for(int i=0;i<ticket_numbers.size();i++){
						if(i==ticket_numbers.size()-1){
							sb.append(ticket_numbers.get(i));
						}else{
							sb.append(ticket_numbers.get(i)+",");
						}
					}
					
					holder.orderIdText.setText("票号："+ticket_numbers.get(0).toString());
					list.add("ticket_numbers&:"+sb);
				}
				
				// The order of these checks fixes the order of the grid cells. Null or empty
				// fields are skipped, so the grid only has as many cells as there are filled
				// fields.
				if(order.getDeparture_date()!=null && !order.getDeparture_date().equals("")){
					list.add("departure_date&:"+order.getDeparture_date());
				}
				
				if(order.getTrain_number()!=null && !order.getTrain_number().equals("")){
					list.add("train_number&:"+order.getTrain_number());
				}
				
				// Same join as for ticket numbers: a comma follows every element except the last,
				// so ["3A","3B"] becomes "3A,3B".
				if(order.getSeats()!=null && order.getSeats().size()>0){
					List<String> seats = order.getSeats();
					StringBuffer sb = new StringBuffer(); 
					for(int i=0;i<seats.size();i++){
						if(i==seats.size()-1){
							sb.append(seats.get(i));
						}else{
							sb.append(seats.get(i)+",");
						}
					}
					list.add("seats&:"+sb);
				}
				
				if(order.getOrigin()!=null && !order.getOrigin().equals("")){
					list.add("origin&:"+order.getOrigin());
				}
				
				if(order.getDeparture_time()!=null&&!order.getDeparture_time().equals("")){
					list.add("departure_time&:"+order.getDeparture_time());
				}
				
				if(order.getPassengers()!=null && order.getPassengers().size()>0){
					List<String> passengers = order.getPassengers();
					StringBuffer sb = new StringBuffer(); 
					for(int i=0;i<passengers.size();i++){
						if(i==passengers.size()-1){
							sb.append(passengers.get(i));
						}else{
							sb.append(passengers.get(i)+",");
						}
					}
					list.add("passengers&:"+sb);
				}
				
				if(order.getDestination()!=null&&!order.getDestination().equals("")){
					list.add("destination&:"+order.getDestination());
				}
				
				if(order.getArrival_time()!=null &&!order.getArrival_time().equals("")){
					list.add("arrival_time&:"+order.getArrival_time());
				}
				
				if(order.getFlight_number()!=null&&!order.getFlight_number().equals("")){
					list.add("flight_number&:"+order.getFlight_number());
				}
				
				if(order.getCategory()!=null){
					Log.w("dev", "dev order category:"+order.getCategory());
				}
				
				// Category "hotel" selects OrderItemAdapter. Any other category, including null,
				// selects TrainOrderAdapter. Both receive the same key&:value list.
				if("hotel".equals(order.getCategory())){
					holder.orderGrid.setAdapter(new OrderItemAdapter(context, list));
				}else{
					holder.orderGrid.setAdapter(new TrainOrderAdapter(context, list));
				}
				
				// When a raw body exists, it is shown under the card together with the divider
				// line.
				if (entity.getSmsBody() != null) {

					holder.lineOrder.setVisibility(View.VISIBLE);
					holder.xlText.setVisibility(View.VISIBLE);

					holder.xlText.setText(entity.getSmsBody());
				}
				
				// A single service entry gets one column. With more entries, the grid keeps the
				// column count set in its layout.
				if(entity.getContentInfo().getService()!=null&&entity.getContentInfo().getService().size()>0){
					holder.servicesLayout.setVisibility(View.VISIBLE);
					if(entity.getContentInfo().getService().size()==1)
						holder.serviceGrid.setNumColumns(1);
					holder.serviceGrid.setAdapter(new MenuAdapter(context, entity.getContentInfo().getService()));
				}else{
					holder.servicesLayout.setVisibility(View.GONE);
					Logger.w("dev_chat", "server 为空");
				}
				logo = entity.getLogo();


				// A null or empty logo skips loading and shows the default icon straight away. A
				// logo not starting with "http" is treated as a bare name and appended to the logo
				// base URL.
				if (logo != null && !"".equals(logo)) {
					if(!logo.startsWith("http")){
						logo = "http://s.service.example/logo/100/".concat(logo);
					}

					
					// Final copies let the anonymous listener reach this row's icon and logo even
					// after the shared holder and logo fields move on to other rows.
					final ImageView titleIcon = holder.titleIcon;
					final String rowLogo = logo;
					// The options already put the default icon in place on failure. The listener
					// then tries the offline copy on top of it.
					imageLoader.displayImage(logo, holder.titleIcon, options,
							new SimpleImageLoadingListener() {

								@Override
								public void onLoadingStarted(
										String arg0, View arg1) {

								}

								@Override
								public void onLoadingFailed(
										String arg0, View arg1,
										FailReason arg2) {

									// On failure, a local file named after the message id under
									// AppConfig.offlineDataDir + "logo/" is tried. A missing id, or a
									// logo equal to the literal text "null", falls back to the
									// default icon.
									if (entity.getId() != null && !"null".equals(rowLogo)) {
										String imageUri = "file:///" + AppConfig.offlineDataDir + "logo/"
												+ entity.getId();
										// This retry has no listener, so a missing offline file
										// leaves the default icon supplied by the options.
										imageLoader.displayImage(imageUri, titleIcon, options);
									} else {
										titleIcon
												.setImageResource(VelrotoResourceMap.getDrawableId(context,
                                                        "velroto_supersms_icon_default"));
									}
									
								}

								@Override
								public void onLoadingComplete(
										String arg0, View arg1,
										Bitmap arg2) {
								}

								@Override
								public void onLoadingCancelled(
										String arg0, View arg1) {

								}
							});
				} else {
					holder.titleIcon.setImageResource(VelrotoResourceMap.getDrawableId(context,"velroto_supersms_icon_default"));
				}
				
				// handleMenuClick reads the service list when the tap happens, not when the row is
				// built. The list is encrypt-style, so a single-level entry takes its data from
				// its first sub-entry.
				holder.serviceGrid.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						handleMenuClick(entity.getContentInfo().getService(), position, true,view);
					}

				});

				// The divider also shows when there are instructions or services, not only when a
				// body is present, as handled above.
				if((entity.getContentInfo()!=null && entity.getContentInfo().getInstruction()!=null && entity.getContentInfo().getInstruction().size()>0)||
						(entity.getContentInfo()!=null && entity.getContentInfo().getService() !=null &&entity.getContentInfo().getService().size()>0) ){
					holder.lineOrder.setVisibility(View.VISIBLE);
				}

			}else{

				// No parsed order, so the row shows the plain body in the content area and hides
				// the card area.
				holder.contentLayout.setVisibility(View.VISIBLE);
				holder.chatContent.setText(entity.getSmsBody());
				holder.formatLayout.setVisibility(View.GONE);
				holder.sendTimeText.setVisibility(View.GONE);
				holder.sendTimeNormal.setVisibility(View.VISIBLE);

				// In a plain text row, a "copy" action recolours its data inside the body. The data
				// is quoted before split, so it is matched literally, and only its first occurrence
				// splits the body. Example: body "code 1234 ok" with data "1234" gives "code ", then
				// "1234" in colour, then " ok". With several copy menus, the last one found in the
				// body decides the text.
				if(entity.getContentInfo()!=null&&entity.getContentInfo().getService()!=null&&entity.getContentInfo().getService().size()>0){
					for(Menu menu : entity.getContentInfo().getService()){
						com.velroto.android.common.util.Logger.w("dev_code", "come in"+menu.getAction());
						// Only actions equal to "copy" recolour text. Other actions are only
						// listed in the service grid below.
						if(menu.getAction().equals("copy")){
							String[] content = entity.getSmsBody().split(Pattern.quote(menu.getData()), 2);
							SpannableString  message = new SpannableString (menu.getData());
							message.setSpan(new ForegroundColorSpan(0xFF317BF9), 0, menu.getData().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							// If the data does not occur in the body, split returns a single piece
							// and the plain body set above stays unchanged.
							if(content.length==2){
								holder.chatContent.setText(content[0]);
								holder.chatContent.append(message);
								holder.chatContent.append(content[1]);
							}
						}
					}
					// Services exist, so the plain-text service grid and the divider above it are
					// shown.
					holder.textServicesLayout.setVisibility(View.VISIBLE);
					holder.tvLineOrder.setVisibility(View.VISIBLE);
					holder.textServiceGrid.setVisibility(View.VISIBLE);

					Logger.w("dev_chat", "server 不为空");
					if(entity.getContentInfo().getService().size()==1)
						holder.textServiceGrid.setNumColumns(1);
					holder.textServiceGrid.setAdapter(new MenuAdapter(context, 
							entity.getContentInfo().getService()));
					holder.textServiceGrid.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
												int position, long id) {

							handleMenuClick(entity.getContentInfo().getService(), position, true,view);
						}

					});
				}else{
					holder.textServicesLayout.setVisibility(View.GONE);
					Logger.w("dev_chat", "server 为空");
				}
			}


			
		} else {
			// Right-hand rows use a layout without the order card, so xlsLayout and the status
			// icons stay null in this holder.
			convertView = mInflater.inflate(VelrotoResourceMap.getLayoutId(context,"sms_chatting_item_msg_text_right"), null);
			
			holder = new ViewHolder();
			holder.sendTimeText=(TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"tv_sendtime"));
			holder.titleText=(TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"tv_title"));
			
			holder.rightChatText=(TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"tv_chatcontent"));
			
			holder.serviceGrid=(MyGridView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"velroto_supersms_gv_service"));
			holder.serviceLayout =(RelativeLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context,"rl_service"));
			holder.servicesLayout = (LinearLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_supersms_rl_services"));
			holder.messageType=msgType;
			
			holder.sendTimeText.setText(entity.getDate());
			
			holder.rightChatText.setText(entity.getSmsBody());
			
			// typeNotice 2 hides the services area whatever the message carries. Any other value
			// shows it only when content services exist.
			int type = entity.getTypeNotice();

			if(type==2){
				if(holder.xlsLayout!=null)
					holder.xlsLayout.setVisibility(View.GONE);
				holder.servicesLayout.setVisibility(View.GONE);
				
			}else {
				// xlsLayout is never looked up in this branch, so the null checks keep these calls
				// from touching it.
				if(entity.getSignallings()!=null && entity.getSignallings().size()>0 && holder.xlsLayout!=null){
					holder.xlsLayout.setVisibility(View.VISIBLE);
				}
				
				if(entity.getContentServices()!=null && entity.getContentServices().size()>0){
					holder.servicesLayout.setVisibility(View.VISIBLE);
					holder.serviceGrid.setAdapter(new MenuAdapter(context, entity.getContentServices()));
				}else{
					holder.servicesLayout.setVisibility(View.GONE);
				}
				
			}

			// Items are read from the content services list at click time. The "话费充值" entry gets
			// a fixed URL whose {apikey} placeholder is replaced with AppConfig.apiKey.
			// Third-party entries only show a toast. Other entries use their first sub-entry's
			// data, when one exists.
			holder.serviceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					
					// Indexes the same list the grid adapter was built from, so the tapped
					// position matches the item shown.
					Menu menu = entity.getContentServices().get(position);
					if("话费充值".equals(menu.getTitle())){
                        // The menu object is changed in place: its data is first set to the
                        // template URL and then to the copy with {apikey} substituted. The
                        // substituted URL stays on the menu after the tap.
                        menu.setData("https://www.service.example/o2o/recharge/?apikey={apikey}&st=0");
                        menu.setData(menu.getData().replace("{apikey}", AppConfig.apiKey));
						smartSmsApi.startAction(menu);
					} else {
						if(menu.getType().equals("external/thirdapp")){
							Toast.makeText(context, "第三方跳转", Toast.LENGTH_SHORT).show();
						}else{
							if(menu.getSubList()!=null && menu.getSubList().size()>0)
								menu.setData(menu.getSubList().get(0).getData());
							smartSmsApi.startAction(menu);
						}

					}
				}
			});
		}
		
		// The holder is attached as the tag, but getView never reads tags back from convertView.
		convertView.setTag(holder);
		return convertView;
	}
	
	/**
	 * Builds display options that show the default icon while loading, for empty URIs and on
	 * failure, and that cache in memory and on disk. The singleton from ImageLoader.getInstance()
	 * must be initialised with a configuration before displayImage works.
	 */
	private void initImageLoader() {
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(VelrotoResourceMap.getDrawableId(context,"velroto_supersms_icon_default"))
				.showImageForEmptyUri(VelrotoResourceMap.getDrawableId(context,"velroto_supersms_icon_default"))
				.showImageOnFail(VelrotoResourceMap.getDrawableId(context,"velroto_supersms_icon_default"))
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * Starts the action for the menu at position. A menu with more than one sub-entry opens a
	 * popup listing the sub-entry titles, and the chosen sub-entry's data is copied into the
	 * parent menu before the parent is started. Otherwise the menu starts directly, taking its
	 * first sub-entry's data when isEncrypt is true or keeping its own data when it is false. A
	 * started menu that has a title is reported through trackEvent.
	 */
	private void handleMenuClick(final List<Menu> list, int position, boolean isEncrypt,View view){
		// A menu with exactly one sub-entry does not open the popup; it takes the direct path
		// below.
		if(list!=null && list.get(position)!=null && list.get(position).getSubList()!=null &&list.get(position).getSubList().size()>1){
			View contentView = View.inflate(context, VelrotoResourceMap.getLayoutId(context,"sms_pop_more"), null);
			ListView category = (ListView) contentView.findViewById(VelrotoResourceMap.getViewId(context,"lv_service"));
			final Menu parentMenu = list.get(position);
			List<String> titles=new ArrayList<String>();
			for (int m = 0; m < parentMenu.getSubList().size(); m++) {
				titles.add(parentMenu.getSubList().get(m).getTitle());
			}
			NoticeCategoryAdapter adapter = new NoticeCategoryAdapter(context, titles);
			category.setAdapter(adapter);

			// The popup is configured only once. Later taps reuse it and only replace its content
			// view, so the new list takes the old one's place.
			if(popupWindow==null){
                popupWindow = new PopupWindow(context);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setWidth(LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
				popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
				popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.setFocusable(true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setAnimationStyle(VelrotoResourceMap.getStyleId(context, "PopupAnimation_Service"));
			}
            popupWindow.setContentView(contentView);
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            popupWindow.update();
			// The listener captures parentMenu, so each popup starts the menu it was opened for.
			category.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
										int pos, long arg3) {

					// The parent's data is overwritten in place, so the Menu object in the service
					// list keeps the most recent choice.
					parentMenu.setData(parentMenu.getSubList().get(pos).getData());
					smartSmsApi.startAction(parentMenu);
					popupWindow.dismiss();
					
					if(parentMenu.getTitle()!=null)
						trackEvent(parentMenu.getTitle());
					if(parentMenu.getType()!=null && parentMenu.getType().equals(Menu.TYPE_THIRDAPP)){
						Toast.makeText(context, "第三方服务", 1111).show();
					}
				}
			});
		}else{
			// menu and list.get(position) are the same object, so the else branch below writes the
			// menu's own data back unchanged.
			Menu menu = list.get(position);
			if(isEncrypt){
				if(list.get(position).getSubList() !=null && list.get(position).getSubList().size()>0)
					menu.setData(list.get(position).getSubList().get(0).getData());
				// The third-party notice is skipped for the "话费充值" entry, whatever that entry's
				// type is.
				if(!"话费充值".equals(list.get(position).getTitle()) && list.get(position).getType()!=null && list.get(position).getType().equals(Menu.TYPE_THIRDAPP)){
					Toast.makeText(context, "第三方服务", 1111).show();
				}
			}else{
				menu.setData(list.get(position).getData());
			}
			
			smartSmsApi.startAction(menu);
			if(menu.getTitle()!=null)
				trackEvent(menu.getTitle());
		}
		
	}

	/**
	 * Sends one UserLog whose setSmsTpl value is the given menu title, through AnalyticsReporter.
	 */
	private void trackEvent(String tpl){
			UserLog userLog = new UserLog();
			userLog.setSmsTpl(tpl);
			AnalyticsReporter.report(userLog);
	}
	
	/**
	 * Per-row view references. Left rows fill the order, status and text fields. Right rows fill
	 * only the time, title, chat text, service grid and the two service layouts, and leave the
	 * rest null.
	 */
	static class ViewHolder {
		
		public TextView orderIdText;//订单编号
		
		public TextView sendTimeText;
		
		public TextView sendTimeNormal;
		
		public TextView xlText;
		
		public TextView rightChatText;
		 
		public GridView orderGrid;
		
		public LinearLayout servicesLayout;
		
		public MyGridView serviceGrid;
		
		public MyGridView textServiceGrid;
		
		public TextView titleText;
		
		public String messageType;
		
		public RelativeLayout formatLayout;
		
		public RelativeLayout topLayout;
		
		public RelativeLayout serviceLayout;
		
		public RelativeLayout contentLayout;
		
		/**
		 * 状态信息
		 */
		public ImageView ticketSuccessIcon;
		
		public ImageView successTicketIcon;
		
		public ImageView paySuccessIcon;
		
		public ImageView signedIcon;
		
		public ImageView purchasedIcon;
		
		public ImageView ticketedIcon;
		
		public ImageView bookFailIcon;
		
		public ImageView boughtIcon;
		
		public ImageView cancelIcon;
		
		public ImageView bookSuccessIcon;
		
		public ImageView refundFailIcon;
		
		public ImageView orderSuccessIcon;
		
		public ImageView titleIcon;
		
		public RelativeLayout xlsLayout;
		
		public TextView chatContent;
		
		/**
		 * lineOrder is the divider inside the order card. tvLineOrder is the divider above the
		 * plain-text service grid.
		 */
		public View lineOrder,tvLineOrder;
		
		public LinearLayout textServicesLayout;
		
	}

}

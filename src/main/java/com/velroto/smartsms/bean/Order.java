/*
 * Carries one order's details as text fields plus three string lists, so the order can be handed
 * between Android components inside a Parcel or stored through Java serialization. Callers fill it
 * with setters or the no-argument constructor and read it back with getters; no setter checks or
 * converts its value, so null and empty strings are kept as given. writeToParcel puts 80 entries
 * into a Parcel in a fixed order, and CREATOR rebuilds an Order through the Parcel constructor,
 * which calls readFromParcel to take the entries back in that same order. toString prints only a
 * subset of the fields.
 */
package com.velroto.smartsms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The two interfaces store fields differently: the Parcel form carries no names and depends only
 * on the write and read order matching, while Java serialization records each non-transient field
 * by name and type, so declaration order does not matter to it.
 */
public class Order implements Parcelable, Serializable {

	/**
	 * Java serialization compares this value with the one stored in the stream; changing it makes
	 * objects serialized before the change fail to load with InvalidClassException, while keeping
	 * 1L after adding a field lets older streams load with that field left at null.
	 */
	private static final long serialVersionUID = 1L;

	
	// 所属品类
	private String category;
	// 订单号
	private String order_number;
	// 订单状态
	private String order_status;
	// 出发日期
	private String departure_date;
	// 车次
	private String train_number;
	// 座位
	private List<String> seats = new ArrayList<String>();
	// 出发地
	private String origin;
	// 出发时间
	private String departure_time;
	// 乘车人
	private List<String> passengers = new ArrayList<String>();
	// 目的地
	private String destination;
	// 到达时间
	private String arrival_time;
	// 车票号
	private List<String> ticket_numbers = new ArrayList<String>();

	/**
	 * Declaration order does not match the Parcel order: number_of_nights is declared first in
	 * this group but is entry 25, after hotel_name (23) and ticket_number (24). Moving
	 * declarations around is harmless; only the order inside writeToParcel and readFromParcel
	 * matters.
	 */
	private String number_of_nights;

	private String room_rates;

	/**
	 * Every value in this class is a String that no method here parses or checks, whatever its
	 * name suggests, so text such as "007" or "" comes back unchanged after a Parcel round trip.
	 */
	private String reservation_telephone;

	private String address;

	private String expiration_time;

	private String check_in;

	private String refund_amount;

	private String refund_fee;

	private String hotel_name;
	
	private String ticket_number;

	private String check_out_date;

	/**
	 * Entry 15 of the Parcel, right after room_type; it is written as ordinary text like every
	 * other field and does not appear in toString.
	 */
	private String password;

	private String consumer_date;

	private String consumer_times;

	private String cancellation_date;

	private String waiter;

	private String cancel_order;

	private String total_price;

	private String refund_successfully;

	private String arrival_date;

	// 报销函金额, 保险金额,
	private String money, insurance;

	private String the_latest_hotel;

	/**
	 * These two share a declaration but sit far apart in the Parcel, due_date at entry 38 and
	 * deadline at entry 28.
	 */
	private String due_date, deadline;

	/**
	 * These four are parcelled at entries 29, 43, 22 and 49 respectively, so each must keep its
	 * own position in both Parcel methods rather than being moved together.
	 */
	private String effective_date, weekdays, number_of_rooms, coupon_code;

	private String original_order_number;

	private String original_check_Out;

	private String hotel_phone;

	private String change_number;

	private String check_in_date;

	private String room_type;

	private String booking_success;

	// 出发日期
	private String outbound_departure_date;

	// 出发时间
	private String departure_time_to_process;

	// 到达日期
	private String outbound_arrival_date;
	// 到达时间
	private String time_to_go_away;
	// 航班号
	private String outbound_flight_number;
	// 出发地
	private String return_depart;

	// 出发时间
	private String return_journey_departure_time;

	// 到达日期
	private String return_arrival_date;
	// 到达时间
	private String return_arrival_time;

	// 航班号
	private String return_flight_number;
	// 原航班号
	private String original_flight_number;

	// 调整后转入航班
	private String change_flight_number;

	// 原计划出发日期
	private String scheduled_departure_date;

	// 调整后出发日期
	private String departure_date_change;

	// 调整后起飞时间
	private String adjustment_time;

	// 验证码
	private String security_code;
	//航班状态
	private String flight_status;
	//延误时长
	private String delay_time;
	//调整后航班
	private String adjustment_flight;
	//调整后出发时间
	private String departure_time_change;
	//经停航班
	private String conn_flights;
	//承运公司
	private String airline_company;

	/**
	 * Entry 45 of the Parcel, between refund_successfully and waiter.
	 */
	private String allowance;

	private String balance;

	private String change_the_date;

	private String change_time;

	//运单号
	private String tracking_number;
	/**
	 * Entry 51 and the first of the final 30 strings; both Parcel methods handle it right after
	 * arrival_date, which is entry 50.
	 */
	private String fare;

	/**
	 * codeTitle, codeData, codeAction and orderTitle are the last four Parcel entries, after
	 * tracking_number.
	 */
	private String codeTitle;

	/**
	 * Printed by toString together with codeTitle; codeAction and orderTitle are parcelled but not
	 * printed.
	 */
	private String codeData;

	private String codeAction;

	private String orderTitle;


	public String getOrderTitle() {
		return orderTitle;
	}

	/**
	 * Like every setter here, it stores the argument as given; null is allowed and comes back as
	 * null after a Parcel round trip, since writeString and readString carry null through.
	 */
	public void setOrderTitle(String orderTitle) {
		this.orderTitle = orderTitle;
	}

	public String getCodeTitle() {
		return codeTitle;
	}

	public void setCodeTitle(String codeTitle) {
		this.codeTitle = codeTitle;
	}

	public String getCodeData() {
		return codeData;
	}

	public void setCodeData(String codeData) {
		this.codeData = codeData;
	}


	public String getCodeAction() {
		return codeAction;
	}

	public void setCodeAction(String codeAction) {
		this.codeAction = codeAction;
	}


	public String getTracking_number() {
		return tracking_number;
	}

	public void setTracking_number(String tracking_number) {
		this.tracking_number = tracking_number;
	}

	public String getArrival_date() {
		return arrival_date;
	}

	public void setArrival_date(String arrival_date) {
		this.arrival_date = arrival_date;
	}

	public String getFlight_status() {
		return flight_status;
	}

	public void setFlight_status(String flight_status) {
		this.flight_status = flight_status;
	}

	public String getDelay_time() {
		return delay_time;
	}

	public void setDelay_time(String delay_time) {
		this.delay_time = delay_time;
	}

	public String getAdjustment_flight() {
		return adjustment_flight;
	}

	public void setAdjustment_flight(String adjustment_flight) {
		this.adjustment_flight = adjustment_flight;
	}

	public String getDeparture_time_change() {
		return departure_time_change;
	}

	public void setDeparture_time_change(String departure_time_change) {
		this.departure_time_change = departure_time_change;
	}

	public String getConn_flights() {
		return conn_flights;
	}

	public void setConn_flights(String conn_flights) {
		this.conn_flights = conn_flights;
	}

	public String getAirline_company() {
		return airline_company;
	}

	public void setAirline_company(String airline_company) {
		this.airline_company = airline_company;
	}

	public String getRoom_type() {
		return room_type;
	}

	public void setRoom_type(String room_type) {
		this.room_type = room_type;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getReservation_telephone() {
		return reservation_telephone;
	}

	public void setReservation_telephone(String reservation_telephone) {
		this.reservation_telephone = reservation_telephone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getExpiration_time() {
		return expiration_time;
	}

	public void setExpiration_time(String expiration_time) {
		this.expiration_time = expiration_time;
	}

	public String getCheck_in() {
		return check_in;
	}

	public void setCheck_in(String check_in) {
		this.check_in = check_in;
	}

	public String getRefund_amount() {
		return refund_amount;
	}

	public void setRefund_amount(String refund_amount) {
		this.refund_amount = refund_amount;
	}

	public String getRefund_fee() {
		return refund_fee;
	}

	public void setRefund_fee(String refund_fee) {
		this.refund_fee = refund_fee;
	}

	public String getNumber_of_rooms() {
		return number_of_rooms;
	}

	public void setNumber_of_rooms(String number_of_rooms) {
		this.number_of_rooms = number_of_rooms;
	}

	public String getHotel_name() {
		return hotel_name;
	}

	public void setHotel_name(String hotel_name) {
		this.hotel_name = hotel_name;
	}

	public String getTicket_number() {
		return ticket_number;
	}

	public void setTicket_number(String ticket_number) {
		this.ticket_number = ticket_number;
	}

	public String getNumber_of_nights() {
		return number_of_nights;
	}

	public void setNumber_of_nights(String number_of_nights) {
		this.number_of_nights = number_of_nights;
	}

	public String getRoom_rates() {
		return room_rates;
	}

	public void setRoom_rates(String room_rates) {
		this.room_rates = room_rates;
	}

	public String getThe_latest_hotel() {
		return the_latest_hotel;
	}

	public void setThe_latest_hotel(String the_latest_hotel) {
		this.the_latest_hotel = the_latest_hotel;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public String getEffective_date() {
		return effective_date;
	}

	public void setEffective_date(String effective_date) {
		this.effective_date = effective_date;
	}

	public String getCheck_in_date() {
		return check_in_date;
	}

	public void setCheck_in_date(String check_in_date) {
		this.check_in_date = check_in_date;
	}

	public String getOriginal_order_number() {
		return original_order_number;
	}

	public void setOriginal_order_number(String original_order_number) {
		this.original_order_number = original_order_number;
	}

	public String getChange_number() {
		return change_number;
	}

	public void setChange_number(String change_number) {
		this.change_number = change_number;
	}

	public String getOriginal_check_Out() {
		return original_check_Out;
	}

	public void setOriginal_check_Out(String original_check_Out) {
		this.original_check_Out = original_check_Out;
	}

	public String getCheck_out_date() {
		return check_out_date;
	}

	public void setCheck_out_date(String check_out_date) {
		this.check_out_date = check_out_date;
	}

	public String getHotel_phone() {
		return hotel_phone;
	}

	public void setHotel_phone(String hotel_phone) {
		this.hotel_phone = hotel_phone;
	}

	public String getConsumer_date() {
		return consumer_date;
	}

	public void setConsumer_date(String consumer_date) {
		this.consumer_date = consumer_date;
	}

	public String getConsumer_times() {
		return consumer_times;
	}

	public void setConsumer_times(String consumer_times) {
		this.consumer_times = consumer_times;
	}

	public String getDue_date() {
		return due_date;
	}

	public void setDue_date(String due_date) {
		this.due_date = due_date;
	}

	public String getChange_the_date() {
		return change_the_date;
	}

	public void setChange_the_date(String change_the_date) {
		this.change_the_date = change_the_date;
	}

	public String getChange_time() {
		return change_time;
	}

	public void setChange_time(String change_time) {
		this.change_time = change_time;
	}

	public String getBooking_success() {
		return booking_success;
	}

	public void setBooking_success(String booking_success) {
		this.booking_success = booking_success;
	}

	public String getCancellation_date() {
		return cancellation_date;
	}

	public void setCancellation_date(String cancellation_date) {
		this.cancellation_date = cancellation_date;
	}

	public String getWeekdays() {
		return weekdays;
	}

	public void setWeekdays(String weekdays) {
		this.weekdays = weekdays;
	}

	public String getRefund_successfully() {
		return refund_successfully;
	}

	public void setRefund_successfully(String refund_successfully) {
		this.refund_successfully = refund_successfully;
	}

	public String getAllowance() {
		return allowance;
	}

	public void setAllowance(String allowance) {
		this.allowance = allowance;
	}

	public String getWaiter() {
		return waiter;
	}

	public void setWaiter(String waiter) {
		this.waiter = waiter;
	}

	public String getCancel_order() {
		return cancel_order;
	}

	public void setCancel_order(String cancel_order) {
		this.cancel_order = cancel_order;
	}

	public String getTotal_price() {
		return total_price;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	public String getCoupon_code() {
		return coupon_code;
	}

	public void setCoupon_code(String coupon_code) {
		this.coupon_code = coupon_code;
	}

	public String getFare() {
		return fare;
	}

	public void setFare(String fare) {
		this.fare = fare;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getInsurance() {
		return insurance;
	}

	public void setInsurance(String insurance) {
		this.insurance = insurance;
	}

	public String getOutbound_departure_date() {
		return outbound_departure_date;
	}

	public void setOutbound_departure_date(String outbound_departure_date) {
		this.outbound_departure_date = outbound_departure_date;
	}

	public String getDeparture_time_to_process() {
		return departure_time_to_process;
	}

	public void setDeparture_time_to_process(String departure_time_to_process) {
		this.departure_time_to_process = departure_time_to_process;
	}

	public String getOutbound_arrival_date() {
		return outbound_arrival_date;
	}

	public void setOutbound_arrival_date(String outbound_arrival_date) {
		this.outbound_arrival_date = outbound_arrival_date;
	}

	public String getTime_to_go_away() {
		return time_to_go_away;
	}

	public void setTime_to_go_away(String time_to_go_away) {
		this.time_to_go_away = time_to_go_away;
	}

	public String getOutbound_flight_number() {
		return outbound_flight_number;
	}

	public void setOutbound_flight_number(String outbound_flight_number) {
		this.outbound_flight_number = outbound_flight_number;
	}

	public String getReturn_depart() {
		return return_depart;
	}

	public void setReturn_depart(String return_depart) {
		this.return_depart = return_depart;
	}

	public String getReturn_journey_departure_time() {
		return return_journey_departure_time;
	}

	public void setReturn_journey_departure_time(String return_journey_departure_time) {
		this.return_journey_departure_time = return_journey_departure_time;
	}

	public String getReturn_arrival_date() {
		return return_arrival_date;
	}

	public void setReturn_arrival_date(String return_arrival_date) {
		this.return_arrival_date = return_arrival_date;
	}

	public String getReturn_arrival_time() {
		return return_arrival_time;
	}

	public void setReturn_arrival_time(String return_arrival_time) {
		this.return_arrival_time = return_arrival_time;
	}

	public String getReturn_flight_number() {
		return return_flight_number;
	}

	public void setReturn_flight_number(String return_flight_number) {
		this.return_flight_number = return_flight_number;
	}

	public String getOriginal_flight_number() {
		return original_flight_number;
	}

	public void setOriginal_flight_number(String original_flight_number) {
		this.original_flight_number = original_flight_number;
	}

	public String getChange_flight_number() {
		return change_flight_number;
	}

	public void setChange_flight_number(String change_flight_number) {
		this.change_flight_number = change_flight_number;
	}

	public String getScheduled_departure_date() {
		return scheduled_departure_date;
	}

	public void setScheduled_departure_date(String scheduled_departure_date) {
		this.scheduled_departure_date = scheduled_departure_date;
	}

	public String getDeparture_date_change() {
		return departure_date_change;
	}

	public void setDeparture_date_change(String departure_date_change) {
		this.departure_date_change = departure_date_change;
	}

	public String getAdjustment_time() {
		return adjustment_time;
	}

	public void setAdjustment_time(String adjustment_time) {
		this.adjustment_time = adjustment_time;
	}

	public String getSecurity_code() {
		return security_code;
	}

	public void setSecurity_code(String security_code) {
		this.security_code = security_code;
	}

	/**
	 * 所属品类
	 */
	public String getCategory() {
		return category;
	}
	/**
	 * 所属品类
	 */
	public void setCategory(String category) {
		this.category = category;
	}
	/**
	 * 订单号
	 */
	public String getOrder_number() {
		return order_number;
	}
	/**
	 * 订单号
	 */
	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}
	/**
	 * 订单状态
	 */
	public String getOrder_status() {
		return order_status;
	}
	/**
	 * 订单状态
	 */
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}
	/**
	 * 出发日期
	 */
	public String getDeparture_date() {
		return departure_date;
	}
	/**
	 * 出发日期
	 */
	public void setDeparture_date(String departure_date) {
		this.departure_date = departure_date;
	}
	/**
	 * 车次
	 */
	public String getTrain_number() {
		return train_number;
	}
	/**
	 * 车次
	 */
	public void setTrain_number(String train_number) {
		this.train_number = train_number;
	}
	/**
	 * 座位
	 */
	public List<String> getSeats() {
		// Returns the live list, not a copy, so a caller that adds to it changes what
		// writeToParcel later sends; getPassengers and getTicket_numbers behave the same way.
		return seats;
	}
	/**
	 * 座位
	 */
	public void setSeats(List<String> seats) {
		// Keeps the caller's reference, so later changes the caller makes to that list show up
		// here. Passing null stores null; writeList then writes a null marker and the rebuilt
		// Order gets null rather than an empty list.
		this.seats = seats;
	}
	/**
	 * 出发地
	 */
	public String getOrigin() {
		return origin;
	}
	/**
	 * 出发地
	 */
	public void setOrigin(String origin) {
		this.origin = origin;
	}
	/**
	 * 出发时间
	 */
	public String getDeparture_time() {
		return departure_time;
	}
	/**
	 * 出发时间
	 */
	public void setDeparture_time(String departure_time) {
		this.departure_time = departure_time;
	}
	/**
	 * 乘车人
	 */
	public List<String> getPassengers() {
		return passengers;
	}
	/**
	 * 乘车人
	 */
	public void setPassengers(List<String> passengers) {
		this.passengers = passengers;
	}
	/**
	 * 目的地
	 */
	public String getDestination() {
		return destination;
	}
	/**
	 * 目的地
	 */
	public void setDestination(String destination) {
		this.destination = destination;
	}
	/**
	 * 车票号
	 */
	public List<String> getTicket_numbers() {
		return ticket_numbers;
	}
	/**
	 * 车票号
	 */
	public void setTicket_numbers(List<String> ticket_numbers) {
		this.ticket_numbers = ticket_numbers;
	}
	
	/**
	 * Declared down here but parcelled as entry 13, the first string after the three-list summary,
	 * so both Parcel methods handle it immediately after ticket_numbers.
	 */
	private String flight_number;
	
	public String getFlight_number() {
		return flight_number;
	}
	public void setFlight_number(String flight_number) {
		this.flight_number = flight_number;
	}
	/**
	 * 到达时间
	 */
	public String getArrival_time() {
		return arrival_time;
	}
	/**
	 * 到达时间
	 */
	public void setArrival_time(String arrival_time) {
		this.arrival_time = arrival_time;
	}
	
	/**
	 * Leaves every String field null and the three lists as the empty ArrayLists from their
	 * initializers; the Parcel constructor below is the other way to build one.
	 */
	public Order(){
		
	}
	
	 
    /**
     * The list initializers run before this body, so the three lists start empty and are then
     * replaced by whatever readFromParcel reads, which is null for a list that was written as
     * null.
     */
    public Order(Parcel source) {  
        readFromParcel(source); 
    } 
	
	/**
	 * Reads 80 entries in exactly the order writeToParcel wrote them: 77 strings and 3 lists. A
	 * Parcel has no field names. Shifting one read by a single slot moves every later value into
	 * its neighbour. For example, a new read inserted before room_type would receive the room_type
	 * text, and room_type would then receive the password text.
	 */
	private void readFromParcel(Parcel source){  
		// 所属品类
        category = source.readString();  
        // 订单号
        order_number = source.readString();  
        // 订单状态
        order_status = source.readString();  
        // 出发日期
        departure_date = source.readString();  
        // 车次
        train_number = source.readString();  
        // 座位
        seats = source.readArrayList(getClass().getClassLoader());
        // 出发地
        origin = source.readString();  
        // 出发时间
        departure_time = source.readString();  
        // 乘车人
        passengers = source.readArrayList(getClass().getClassLoader());
        // 目的地
        destination = source.readString();  
        // 到达时间
        arrival_time = source.readString();  
        // 车票号
        ticket_numbers = source.readArrayList(getClass().getClassLoader());  
        
        // Entry 13; it must stay the first read after the three-list summary because writeToParcel
        // writes flight_number straight after ticket_numbers.
        flight_number=source.readString();
		room_type=source.readString();;
        password=source.readString();;
        reservation_telephone=source.readString();;
        address=source.readString();
        expiration_time=source.readString();
        check_in=source.readString();;
        refund_amount=source.readString();
        refund_fee=source.readString();;
        number_of_rooms=source.readString();;
        hotel_name=source.readString();
        ticket_number=source.readString();
        number_of_nights=source.readString();;
        room_rates=source.readString();;
        the_latest_hotel=source.readString();
        deadline=source.readString();;
        effective_date=source.readString();
        check_in_date=source.readString();
        original_order_number=source.readString();
        change_number=source.readString();
        original_check_Out=source.readString();;
        check_out_date=source.readString();;
        hotel_phone=source.readString();
        consumer_date=source.readString();
        consumer_times=source.readString();
        due_date=source.readString();
        change_the_date=source.readString();
        change_time=source.readString();
        booking_success=source.readString();
        cancellation_date=source.readString();;
		weekdays=source.readString();
		refund_successfully=source.readString();
		allowance=source.readString();
		waiter=source.readString();
		cancel_order=source.readString();
		total_price=source.readString();;
		coupon_code=source.readString();
        // Entry 50, the last of the 37 strings that follow flight_number; arrival_date is a
        // separate field from arrival_time, which is entry 11.
        arrival_date=source.readString();
        
        
        fare=source.readString();
        money=source.readString();
        insurance=source.readString();;
        outbound_departure_date=source.readString();;
        departure_time_to_process=source.readString();;
        outbound_arrival_date=source.readString();;
        time_to_go_away=source.readString();;
        outbound_flight_number=source.readString();
        return_depart=source.readString();
        return_journey_departure_time=source.readString();
        return_arrival_date=source.readString();
        return_arrival_time=source.readString();
        return_flight_number=source.readString();
        original_flight_number=source.readString();
        change_flight_number=source.readString();
        scheduled_departure_date=source.readString();
        departure_date_change=source.readString();
        adjustment_time=source.readString();
        security_code=source.readString();
        flight_status=source.readString();
        delay_time=source.readString();
        adjustment_flight=source.readString();
        departure_time_change=source.readString();
        conn_flights=source.readString();
        // Entry 75, the last of the flight group; tracking_number follows as entry 76 on both
        // sides.
        airline_company=source.readString();
        // A field appended to writeToParcel must get a matching read here, or the extra bytes
        // stay unread in the Parcel.
        tracking_number=source.readString();
        codeTitle=source.readString();
        codeData=source.readString();
        codeAction=source.readString();
        orderTitle=source.readString();
	}

	@Override
	public int describeContents() {
		// Zero tells Android the Parcel holds no file descriptors, which matches what
		// writeToParcel writes: only strings and lists of strings.
		return 0;
	}

	/**
	 * Writes the 80 entries in the order readFromParcel expects. The first 12 are the train order
	 * summary: 9 strings and 3 lists, with the lists at positions 6, 9 and 12. After them come
	 * flight_number and then 67 more strings, ending with tracking_number and the code and title
	 * strings. The flags argument is
	 * not used, because nothing here is written as a return value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		 // Entry 1; readFromParcel's first read receives this value, so the first write and the
		 // first read must always name the same field.
		 dest.writeString(category);  
		 dest.writeString(order_number);  
		 dest.writeString(order_status);  
	     dest.writeString(departure_date);  
		 dest.writeString(train_number);  
		 // writeList stores the size, or a null marker, followed by each element with a type tag;
		 // readArrayList uses that to rebuild an ArrayList of the same strings, or null. A list
		 // takes one entry in the order regardless of its length.
		 dest.writeList(seats);  
		 dest.writeString(origin);  
		 dest.writeString(departure_time);  
		 dest.writeList(passengers);  
		 dest.writeString(destination);  
		 dest.writeString(arrival_time);  
		 dest.writeList(ticket_numbers); 
		 
		 // Entry 13, matching the read of flight_number right after ticket_numbers.
		 dest.writeString(flight_number);
			dest.writeString(room_type);;
         dest.writeString(password);;
         dest.writeString(reservation_telephone);;
         dest.writeString(address);
         dest.writeString(expiration_time);
         dest.writeString(check_in);;
         dest.writeString(refund_amount);
         dest.writeString(refund_fee);;
         dest.writeString(number_of_rooms);;
         dest.writeString(hotel_name);
         dest.writeString(ticket_number);
         dest.writeString(number_of_nights);;
         dest.writeString(room_rates);;
         dest.writeString(the_latest_hotel);
         dest.writeString(deadline);;
         dest.writeString(effective_date);
         dest.writeString(check_in_date);
         dest.writeString(original_order_number);
         dest.writeString(change_number);
         dest.writeString(original_check_Out);;
         dest.writeString(check_out_date);;
         dest.writeString(hotel_phone);
         dest.writeString(consumer_date);
         dest.writeString(consumer_times);
         dest.writeString(due_date);
         dest.writeString(change_the_date);
         dest.writeString(change_time);
         dest.writeString(booking_success);
         dest.writeString(cancellation_date);;
 		dest.writeString(weekdays);
 		dest.writeString(refund_successfully);
 		dest.writeString(allowance);
 		dest.writeString(waiter);
 		dest.writeString(cancel_order);
 		dest.writeString(total_price);;
 		dest.writeString(coupon_code);
         // Entry 50; the read side takes arrival_date at this same point, just before fare.
         dest.writeString(arrival_date);
         
         
         dest.writeString(fare);
         dest.writeString(money);
         dest.writeString(insurance);;
         dest.writeString(outbound_departure_date);;
         dest.writeString(departure_time_to_process);;
         dest.writeString(outbound_arrival_date);;
         dest.writeString(time_to_go_away);;
         dest.writeString(outbound_flight_number);
         dest.writeString(return_depart);
         dest.writeString(return_journey_departure_time);
         dest.writeString(return_arrival_date);
         dest.writeString(return_arrival_time);
         dest.writeString(return_flight_number);
         dest.writeString(original_flight_number);
         dest.writeString(change_flight_number);
         dest.writeString(scheduled_departure_date);
         dest.writeString(departure_date_change);
         dest.writeString(adjustment_time);
         dest.writeString(security_code);
         dest.writeString(flight_status);
         dest.writeString(delay_time);
         dest.writeString(adjustment_flight);
         dest.writeString(departure_time_change);
         dest.writeString(conn_flights);
         dest.writeString(airline_company);
         // Entry 76, followed by the four code and title strings on both the write and the read
         // side.
         dest.writeString(tracking_number);
         dest.writeString(codeTitle);
         dest.writeString(codeData);
         dest.writeString(codeAction);
         // Entry 80, the last write; a field appended after it needs a matching read at the end of
         // readFromParcel, or the rebuilt Order never receives it.
         dest.writeString(orderTitle);
	}
	
	/**
	 * Android finds the rebuilding code by looking up a public static field with exactly this
	 * name, so renaming it or making it non-static breaks unparcelling of Order.
	 */
	public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {  
	  
        @Override  
        public Order createFromParcel(Parcel source) {  
            // Delegates to the Parcel constructor, so all read logic stays in readFromParcel and
            // there is one place to keep in step with writeToParcel.
            return new Order(source);  
        }  
  
        @Override  
        public Order[] newArray(int size) {  
            // Returns an array of the requested size with every slot null; Android fills it when a
            // typed array of Order is unparcelled.
            return new Order[size];  
        }  
    }; 

	@Override
	public String toString() {
		// Prints the twelve summary fields, flight_number, codeTitle and codeData; lists print
		// through their own toString, so seats holding "a" and "b" shows as "seats=[a, b]", and a
		// null field shows as "null". The last two pairs use a colon instead of an equals sign,
		// e.g. ",codeTitle:x".
		return "Order [category=" + category + ", order_number=" + order_number + ", order_status="
				+ order_status + ", departure_date=" + departure_date + ", train_number=" + train_number
				+ ", seats=" + seats + ", origin=" + origin + ", departure_time=" + departure_time + ", passengers="
				+ passengers + ", destination=" + destination + ", arrival_time=" + arrival_time + ", ticket_numbers="
				+ ticket_numbers + ", flight_number=" + flight_number + ",codeTitle:"+ codeTitle + ",codeData:"+ codeData  +"]";
	}
	
}

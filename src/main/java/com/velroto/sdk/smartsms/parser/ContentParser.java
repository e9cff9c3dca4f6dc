/*
 * Turns one JSON response into a ContentInfo. Top-level status, tel, name and rawcontent are
 * copied as strings, a formated_order object becomes an Order whose fields depend on its category,
 * and instruction_list and service_list become lists of Menu entries. A field is copied only when
 * its key is present, so absent keys leave the bean's defaults untouched. Parsing is one pass over
 * a single JSONObject with no state kept between calls. A JSONException at any point stops the
 * pass and returns whatever had been filled in up to then.
 */
package com.velroto.sdk.smartsms.parser;

import com.velroto.sdk.smartsms.bean.ContentInfo;
import com.velroto.sdk.smartsms.bean.Menu;
import com.velroto.smartsms.bean.Order;
import com.velroto.android.common.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless and not derived from BaseParser, so no status check is applied and content is returned
 * whatever the status value is.
 */
public class ContentParser{


	public ContentParser() {
	}

	/**
	 * Returns null only for a null response; otherwise it returns a ContentInfo, possibly partly
	 * filled or empty, because JSON errors are caught below. Other runtime exceptions, such as a
	 * NumberFormatException from a menu id, are not caught and reach the caller.
	 */
	public ContentInfo parseJSON(String response) {
		if (response == null) {
			return null;
		}

		// Created before parsing so that the catch block can still return the fields set before a
		// failure.
		ContentInfo contentInfo=new ContentInfo();
		try {
			// Malformed text throws here, before anything is set and before the log call, so the
			// caller gets an empty ContentInfo.
			JSONObject object=new JSONObject(response);
			// Logs the full response text at info level, including tel, name and rawcontent.
			Logger.i("ContentParser",response);

			if (object.has("status")){
				// optString converts numbers and booleans to text, so a numeric status 0 is stored
				// as "0".
				contentInfo.setStatus(object.optString("status"));
			}

			if (object.has("tel")){
				contentInfo.setTel(object.optString("tel"));
			}

			if (object.has("name")){
				contentInfo.setName(object.optString("name"));
			}

			if (object.has("rawcontent")){
				contentInfo.setRawcontent(object.optString("rawcontent"));
			}

			// The Order is filled from formated_order.order, and formated_order.category chooses
			// which keys are read; without a category no Order is attached.
			if (object.has("formated_order")) {
				Order order = new Order();
				// formated_order must hold a JSON object; optJSONObject gives null for any other
				// value.
				JSONObject order_object = object.optJSONObject("formated_order");
				if (order_object.has("category")) {
					order.setCategory(order_object.optString("category"));
					// Hotel branch: taken only when category is exactly "hotel" (case-sensitive)
					// and an order key exists. A hotel category without order fails the express
					// and generic tests too, since both also need order, so no Order is attached.
					if (order_object.optString("category").equals("hotel") && order_object.has("order")) {
						JSONObject orderJson = order_object.optJSONObject("order");
						// A non-object order value becomes an empty object, so every has() below
						// is false and an Order with no fields set is still attached at the end of
						// this branch.
						if (orderJson == null) orderJson = new JSONObject();
						if (orderJson.has("room_type")) {
							order.setRoom_type(orderJson.optString("room_type"));
						}

						if (orderJson.has("order_number")) {
							order.setOrder_number(orderJson.optString("order_number"));
						}

						if (orderJson.has("password")) {
							order.setPassword(orderJson.optString("password"));
						}

						if (orderJson.has("reservation_telephone")) {
							order.setReservation_telephone(orderJson.optString("reservation_telephone"));
						}

						if (orderJson.has("address")) {
							order.setAddress(orderJson.optString("address"));
						}

						if (orderJson.has("expiration_time")) {
							order.setExpiration_time(orderJson.optString("expiration_time"));
						}

						if (orderJson.has("refund_amount")) {
							order.setRefund_amount(orderJson.optString("refund_amount"));
						}

						if (orderJson.has("refund_fee")) {
							order.setRefund_fee(orderJson.optString("refund_fee"));
						}

						if (orderJson.has("number_of_rooms")) {
							order.setNumber_of_rooms(orderJson.optString("number_of_rooms"));
						}

						if (orderJson.has("hotel_name")) {
							order.setHotel_name(orderJson.optString("hotel_name"));
						}

						if (orderJson.has("ticket_number")) {
							order.setTicket_number(orderJson.optString("ticket_number"));
						}

						if (orderJson.has("check_in")) {
							order.setCheck_in(orderJson.optString("check_in"));
						}

						if (orderJson.has("number_of_nights")) {
							order.setNumber_of_nights(orderJson.optString("number_of_nights"));
						}

						if (orderJson.has("room_rates")) {
							order.setRoom_rates(orderJson.optString("room_rates"));
						}

						if (orderJson.has("the_latest_hotel")) {
							order.setThe_latest_hotel(orderJson.optString("the_latest_hotel"));
						}

						if (orderJson.has("deadline")) {
							order.setDeadline(orderJson.optString("deadline"));
						}

						if (orderJson.has("effective_date")) {
							order.setEffective_date(orderJson.optString("effective_date"));
						}

						if (orderJson.has("check_in_date")) {
							order.setCheck_in_date(orderJson.optString("check_in_date"));
						}

						if (orderJson.has("original_order_number")) {
							order.setOriginal_order_number(orderJson.optString("original_order_number"));
						}

						if (orderJson.has("change_number")) {
							order.setChange_number(orderJson.optString("change_number"));
						}

						if (orderJson.has("original_check_Out")) {
							order.setOriginal_check_Out(orderJson.optString("original_check_Out"));
						}

						if (orderJson.has("check_out_date")) {
							order.setCheck_out_date(orderJson.optString("check_out_date"));
						}

						if (orderJson.has("hotel_phone")) {
							order.setHotel_phone(orderJson.optString("hotel_phone"));
						}


						if (orderJson.has("consumer_date")) {
							order.setConsumer_date(orderJson.optString("consumer_date"));
						}

						if (orderJson.has("consumer_times")) {
							order.setConsumer_times(orderJson.optString("consumer_times"));
						}

						if (orderJson.has("due_date")) {
							order.setDue_date(orderJson.optString("due_date"));
						}

						if (orderJson.has("arrival_time")) {
							order.setArrival_time(orderJson.optString("arrival_time"));
						}

						if (orderJson.has("change_the_date")) {
							order.setChange_the_date(orderJson.optString("change_the_date"));
						}

						if (orderJson.has("change_time")) {
							order.setChange_time(orderJson.optString("change_time"));
						}

						if (orderJson.has("booking_success")) {
							order.setBooking_success(orderJson.optString("booking_success"));
						}

						if (orderJson.has("cancellation_date")) {
							order.setCancellation_date(orderJson.optString("cancellation_date"));
						}

						if (orderJson.has("weekdays")) {
							order.setWeekdays(orderJson.optString("weekdays"));
						}

						if (orderJson.has("refund_successfully")) {
							order.setRefund_successfully(orderJson.optString("refund_successfully"));
						}

						if (orderJson.has("allowance")) {
							order.setAllowance(orderJson.optString("allowance"));
						}

						if (orderJson.has("waiter")) {
							order.setWaiter(orderJson.optString("waiter"));
						}

						if (orderJson.has("cancel_order")) {
							order.setCancel_order(orderJson.optString("cancel_order"));
						}

						if (orderJson.has("total_price")) {
							order.setTotal_price(orderJson.optString("total_price"));
						}

						if (orderJson.has("coupon_code")) {
							order.setCoupon_code(orderJson.optString("coupon_code"));
						}


						// ticket_number and reservation_telephone are read a second time with the
						// same keys, so they end with the same values as the earlier reads.
						if (orderJson.has("ticket_number")) {
							order.setTicket_number(orderJson.optString("ticket_number"));
						}

						if (orderJson.has("reservation_telephone")) {
							order.setReservation_telephone(orderJson.optString("reservation_telephone"));
						}

						// Attached even when orderJson has none of the keys above.
						contentInfo.setOrder(order);

					}else if (order_object.has("order")&& order_object.optString("category").equals("express")){
						JSONObject orderJson = order_object.optJSONObject("order");
						if (orderJson == null) orderJson = new JSONObject();

						if (orderJson.has("tracking_number")) {
							order.setTracking_number(orderJson.optString("tracking_number"));
						}

						contentInfo.setOrder(order);

					}else if (order_object.has("order")){
						JSONObject orderJson = order_object.optJSONObject("order");
						// As in the other branches, a non-object order becomes an empty object,
						// which the check after the field reads turns into a null order.
						if (orderJson == null) orderJson = new JSONObject();

						if (orderJson.has("order_number")){
							order.setOrder_number(orderJson.optString("order_number"));
						}

						if (orderJson.has("order_status")){
							order.setOrder_status(orderJson.optString("order_status"));
						}

						if (orderJson.has("departure_date")){
							order.setDeparture_date(orderJson.optString("departure_date"));
						}

						if (orderJson.has("train_number")){
							order.setTrain_number(orderJson.optString("train_number"));
						}

						// seats is a comma-separated string split into entries appended to the
						// list getSeats returns. For example "05A,05B" adds "05A" and "05B", while
						// "05A, 05B" keeps the space in " 05B", and an empty string adds one empty
						// entry.
						if (orderJson.has("seats")){
							String[] seat_number =orderJson.optString("seats").split(",");
							for (int i=0;i<seat_number.length;i++){
								order.getSeats().add(seat_number[i]);
							}
						}

						if (orderJson.has("origin")){
							order.setOrigin(orderJson.optString("origin"));
						}

						if (orderJson.has("destination")){
							order.setDestination(orderJson.optString("destination"));
						}

						if (orderJson.has("departure_time")){
							order.setDeparture_time(orderJson.optString("departure_time"));
						}
						// passengers is split the same way, with no trimming of spaces around
						// commas.
						if (orderJson.has("passengers")){
							String[] passengers =orderJson.optString("passengers").split(",");
							for (int i=0;i<passengers.length;i++){
								order.getPassengers().add(passengers[i]);
							}
						}
						if (orderJson.has("flight_number")){
							order.setFlight_number(orderJson.optString("flight_number"));
						}
						if (orderJson.has("arrival_time")){
							order.setArrival_time(orderJson.optString("arrival_time"));
						}
						// ticket_numbers (plural) is split into a list on commas, unlike the hotel
						// branch's single ticket_number string.
						if (orderJson.has("ticket_numbers")){
							String[] ticket_numbers =orderJson.optString("ticket_numbers").split(",");
							for (int i=0;i<ticket_numbers.length;i++){
								order.getTicket_numbers().add(ticket_numbers[i]);
							}
						}
						if (orderJson.has("fare")){
							order.setFare(orderJson.optString("fare"));
						}
						if (orderJson.has("money")){
							order.setMoney(orderJson.optString("money"));
						}
						if (orderJson.has("insurance")){
							order.setInsurance(orderJson.optString("insurance"));
						}
						if (orderJson.has("outbound_departure_date")){
							order.setOutbound_departure_date(orderJson.optString("outbound_departure_date"));
						}
						if (orderJson.has("departure_time_to_process")){
							order.setDeparture_time_to_process(orderJson.optString("departure_time_to_process"));
						}
						if (orderJson.has("outbound_arrival_date")){
							order.setOutbound_arrival_date(orderJson.optString("outbound_arrival_date"));
						}
						if (orderJson.has("time_to_go_away")){
							order.setTime_to_go_away(orderJson.optString("time_to_go_away"));
						}
						if (orderJson.has("outbound_flight_number")){
							order.setOutbound_flight_number(orderJson.optString("outbound_flight_number"));
						}
						if (orderJson.has("return_depart")){
							order.setReturn_depart(orderJson.optString("return_depart"));
						}
						if (orderJson.has("return_journey_departure_time")){
							order.setReturn_journey_departure_time(orderJson.optString("return_journey_departure_time"));
						}
						if (orderJson.has("return_arrival_date")){
							order.setReturn_arrival_date(orderJson.optString("return_arrival_date"));
						}
						if (orderJson.has("return_arrival_time")){
							order.setReturn_arrival_time(orderJson.optString("return_arrival_time"));
						}
						if (orderJson.has("return_flight_number")){
							order.setReturn_flight_number((orderJson.optString("return_flight_number")));
						}
						if (orderJson.has("original_flight_number")){
							order.setOriginal_flight_number((orderJson.optString("original_flight_number")));
						}
						if (orderJson.has("change_flight_number")){
							order.setChange_flight_number((orderJson.optString("change_flight_number")));
						}
						if (orderJson.has("scheduled_departure_date")){
							order.setScheduled_departure_date((orderJson.optString("scheduled_departure_date")));
						}
						if (orderJson.has("departure_date_change")){
							order.setDeparture_date_change((orderJson.optString("departure_date_change")));
						}
						if (orderJson.has("adjustment_time")){
							order.setAdjustment_time((orderJson.optString("adjustment_time")));
						}
						if (orderJson.has("security_code")){
							order.setSecurity_code((orderJson.optString("security_code")));
						}
						if (orderJson.has("flight_status")){
							order.setFlight_status((orderJson.optString("flight_status")));
						}
						if (orderJson.has("delay_time")){
							order.setDelay_time((orderJson.optString("delay_time")));
						}
						if (orderJson.has("adjustment_flight")){
							order.setAdjustment_flight((orderJson.optString("adjustment_flight")));
						}
						if (orderJson.has("departure_time_change")){
							order.setDeparture_time_change((orderJson.optString("departure_time_change")));
						}
						if (orderJson.has("conn_flights")){
							order.setConn_flights((orderJson.optString("conn_flights")));
						}
						if (orderJson.has("airline_company")){
							order.setAirline_company((orderJson.optString("airline_company")));
						}
						if (orderJson.has("arrival_date")){
							order.setArrival_date((orderJson.optString("arrival_date")));
						}

						// An order object with no keys at all, including a non-object replaced
						// above, prints as "{}" and leaves the order null. An object holding only
						// keys not read here still attaches an Order with nothing set beyond
						// category.
						if (orderJson==null||orderJson.toString().equals("{}")){
							// The trailing + or - in the log marks which outcome was taken.
							Logger.w("Content","order is null ?"+orderJson+"+");
							contentInfo.setOrder(null);
						}else {
							Logger.w("Content","order is null ?"+orderJson+"-");
							contentInfo.setOrder(order);
						}
					}
				}

			}

			// getJSONArray throws when instruction_list is not an array; the catch then returns
			// the content parsed so far, without instruction or service lists.
			if (object.has("instruction_list")){
				JSONArray instruction_jsonArray = object.getJSONArray("instruction_list");
				List<Menu> instruction=new ArrayList<>();
				// Menus keep the array's order; each element has to be a JSON object, since
				// optJSONObject returns null otherwise.
				for (int i=0;i<instruction_jsonArray.length();i++) {
					JSONObject instructionJson = instruction_jsonArray.optJSONObject(i);
					Menu action = new Menu();
					if (instructionJson.has("id")){
						// id may arrive as a number or a numeric string, since optString turns 12
						// into "12". A non-numeric or out-of-int-range id throws
						// NumberFormatException, which the JSONException catch does not handle.
						action.setId(Integer.parseInt(instructionJson.optString("id")));
					}
					if (instructionJson.has("title")){
						action.setTitle(instructionJson.optString("title"));
					}
					if (instructionJson.has("action")){
						action.setAction(instructionJson.optString("action"));
					}
					if (instructionJson.has("data")){
						action.setData(instructionJson.optString("data"));
					}
					if (instructionJson.has("type")){
						action.setType(instructionJson.optString("type"));
					}
					if (instructionJson.has("correlation")){
						action.setCorrelation(instructionJson.optString("correlation"));
					}
					instruction.add(action);

				}
				// Set only when the key exists, replacing any earlier instruction value; an empty
				// array gives an empty list.
				contentInfo.setInstruction(instruction);


			}

			// service_list is built exactly like instruction_list and reads the same six Menu
			// fields.
			if (object.has("service_list")){
				JSONArray service_jsonArray = object.getJSONArray("service_list");
				List<Menu> service=new ArrayList<>();
				for (int i=0;i<service_jsonArray.length();i++) {
					JSONObject serviceJson = service_jsonArray.optJSONObject(i);
					Menu action = new Menu();
					if (serviceJson.has("id")){
						// Same parse rule as the instruction id: non-numeric text throws out of
						// parseJSON.
						action.setId(Integer.parseInt(serviceJson.optString("id")));
					}
					if (serviceJson.has("title")){
						action.setTitle(serviceJson.optString("title"));
					}
					if (serviceJson.has("action")){
						action.setAction(serviceJson.optString("action"));
					}
					if (serviceJson.has("type")){
						action.setType(serviceJson.optString("type"));
					}
					if (serviceJson.has("correlation")){
						action.setCorrelation(serviceJson.optString("correlation"));
					}
					if (serviceJson.has("data")){
						action.setData(serviceJson.optString("data"));
					}
					service.add(action);

				}
				contentInfo.setService(service);
			}

		} catch (JSONException e) {
			// Only JSON errors are swallowed here; the method then returns the ContentInfo with
			// the fields set before the failure.
			e.printStackTrace();
		}
		return contentInfo;
	}




}

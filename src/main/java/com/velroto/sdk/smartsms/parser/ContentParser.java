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
 * Parses a content response into ContentInfo. Unlike the BaseParser subclasses it does not gate on
 * status and handles JSON errors itself.
 */
public class ContentParser{


	public ContentParser() {
	}

	/**
	 * Returns null only for null input. Each field is copied only when its key exists, so absent
	 * keys leave the bean's own defaults. A JSONException stops parsing and returns whatever was
	 * filled before it.
	 */
	public ContentInfo parseJSON(String response) {
		if (response == null) {
			return null;
		}

		ContentInfo contentInfo=new ContentInfo();
		try {
			JSONObject object=new JSONObject(response);
			Logger.i("ContentParser",response);

			if (object.has("status")){
				// Status is stored as given; a non-"0" status does not stop the rest of the parse.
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

			// An Order is attached only when formated_order has both "category" and "order". Which
			// keys are read depends on the category value.
			if (object.has("formated_order")) {
				Order order = new Order();
				JSONObject order_object = object.optJSONObject("formated_order");
				if (order_object.has("category")) {
					order.setCategory(order_object.optString("category"));
					// Hotel orders: the category must equal "hotel" exactly, since equals is
					// case-sensitive.
					if (order_object.optString("category").equals("hotel") && order_object.has("order")) {
						JSONObject oobject = order_object.optJSONObject("order");
						if (oobject == null) oobject = new JSONObject();
						if (oobject.has("room_type")) {
							order.setRoom_type(oobject.optString("room_type"));
						}

						if (oobject.has("order_number")) {
							order.setOrder_number(oobject.optString("order_number"));
						}

						if (oobject.has("password")) {
							order.setPassword(oobject.optString("password"));
						}

						if (oobject.has("reservation_telephone")) {
							order.setReservation_telephone(oobject.optString("reservation_telephone"));
						}

						if (oobject.has("address")) {
							order.setAddress(oobject.optString("address"));
						}

						if (oobject.has("expiration_time")) {
							order.setExpiration_time(oobject.optString("expiration_time"));
						}

						if (oobject.has("refund_amount")) {
							order.setRefund_amount(oobject.optString("refund_amount"));
						}

						if (oobject.has("refund_fee")) {
							order.setRefund_fee(oobject.optString("refund_fee"));
						}

						if (oobject.has("number_of_rooms")) {
							order.setNumber_of_rooms(oobject.optString("number_of_rooms"));
						}

						if (oobject.has("hotel_name")) {
							order.setHotel_name(oobject.optString("hotel_name"));
						}

						if (oobject.has("ticket_number")) {
							order.setTicket_number(oobject.optString("ticket_number"));
						}

						if (oobject.has("check_in")) {
							order.setCheck_in(oobject.optString("check_in"));
						}

						if (oobject.has("number_of_nights")) {
							order.setNumber_of_nights(oobject.optString("number_of_nights"));
						}

						if (oobject.has("room_rates")) {
							order.setRoom_rates(oobject.optString("room_rates"));
						}

						if (oobject.has("the_latest_hotel")) {
							order.setThe_latest_hotel(oobject.optString("the_latest_hotel"));
						}

						if (oobject.has("deadline")) {
							order.setDeadline(oobject.optString("deadline"));
						}

						if (oobject.has("effective_date")) {
							order.setEffective_date(oobject.optString("effective_date"));
						}

						if (oobject.has("check_in_date")) {
							order.setCheck_in_date(oobject.optString("check_in_date"));
						}

						if (oobject.has("original_order_number")) {
							order.setOriginal_order_number(oobject.optString("original_order_number"));
						}

						if (oobject.has("change_number")) {
							order.setChange_number(oobject.optString("change_number"));
						}

						if (oobject.has("original_check_Out")) {
							order.setOriginal_check_Out(oobject.optString("original_check_Out"));
						}

						if (oobject.has("check_out_date")) {
							order.setCheck_out_date(oobject.optString("check_out_date"));
						}

						if (oobject.has("hotel_phone")) {
							order.setHotel_phone(oobject.optString("hotel_phone"));
						}


						if (oobject.has("consumer_date")) {
							order.setConsumer_date(oobject.optString("consumer_date"));
						}

						if (oobject.has("consumer_times")) {
							order.setConsumer_times(oobject.optString("consumer_times"));
						}

						if (oobject.has("due_date")) {
							order.setDue_date(oobject.optString("due_date"));
						}

						if (oobject.has("arrival_time")) {
							order.setArrival_time(oobject.optString("arrival_time"));
						}

						if (oobject.has("change_the_date")) {
							order.setChange_the_date(oobject.optString("change_the_date"));
						}

						if (oobject.has("change_time")) {
							order.setChange_time(oobject.optString("change_time"));
						}

						if (oobject.has("booking_success")) {
							order.setBooking_success(oobject.optString("booking_success"));
						}

						if (oobject.has("cancellation_date")) {
							order.setCancellation_date(oobject.optString("cancellation_date"));
						}

						if (oobject.has("weekdays")) {
							order.setWeekdays(oobject.optString("weekdays"));
						}

						if (oobject.has("refund_successfully")) {
							order.setRefund_successfully(oobject.optString("refund_successfully"));
						}

						if (oobject.has("allowance")) {
							order.setAllowance(oobject.optString("allowance"));
						}

						if (oobject.has("waiter")) {
							order.setWaiter(oobject.optString("waiter"));
						}

						if (oobject.has("cancel_order")) {
							order.setCancel_order(oobject.optString("cancel_order"));
						}

						if (oobject.has("total_price")) {
							order.setTotal_price(oobject.optString("total_price"));
						}

						if (oobject.has("coupon_code")) {
							order.setCoupon_code(oobject.optString("coupon_code"));
						}


						if (oobject.has("ticket_number")) {
							order.setTicket_number(oobject.optString("ticket_number"));
						}

						if (oobject.has("reservation_telephone")) {
							order.setReservation_telephone(oobject.optString("reservation_telephone"));
						}

						// Attached even when none of the hotel keys were present, leaving every
						// field unset.
						contentInfo.setOrder(order);

					}else if (order_object.has("order")&& order_object.optString("category").equals("express")){
						JSONObject oobject = order_object.optJSONObject("order");
						if (oobject == null) oobject = new JSONObject();

						if (oobject.has("tracking_number")) {
							order.setTracking_number(oobject.optString("tracking_number"));
						}

						contentInfo.setOrder(order);

					}else if (order_object.has("order")){
						JSONObject oobject = order_object.optJSONObject("order");
						if (oobject == null) oobject = new JSONObject();

						if (oobject.has("order_number")){
							order.setOrder_number(oobject.optString("order_number"));
						}

						if (oobject.has("order_status")){
							order.setOrder_status(oobject.optString("order_status"));
						}

						if (oobject.has("departure_date")){
							order.setDeparture_date(oobject.optString("departure_date"));
						}

						if (oobject.has("train_number")){
							order.setTrain_number(oobject.optString("train_number"));
						}

						if (oobject.has("seats")){
							// Comma-separated values are appended to the list the Order already
							// holds, with no trimming. For example, "3A, 3B" adds "3A" and " 3B".
							// An empty string adds one empty entry.
							String[] seat_number =oobject.optString("seats").split(",");
							for (int i=0;i<seat_number.length;i++){
								order.getSeats().add(seat_number[i]);
							}
						}

						if (oobject.has("origin")){
							order.setOrigin(oobject.optString("origin"));
						}

						if (oobject.has("destination")){
							order.setDestination(oobject.optString("destination"));
						}

						if (oobject.has("departure_time")){
							order.setDeparture_time(oobject.optString("departure_time"));
						}
						if (oobject.has("passengers")){
							// Same splitting as seats: "Li,Wang" adds two passengers.
							String[] passengers =oobject.optString("passengers").split(",");
							for (int i=0;i<passengers.length;i++){
								order.getPassengers().add(passengers[i]);
							}
						}
						if (oobject.has("flight_number")){
							order.setFlight_number(oobject.optString("flight_number"));
						}
						if (oobject.has("arrival_time")){
							order.setArrival_time(oobject.optString("arrival_time"));
						}
						if (oobject.has("ticket_numbers")){
							// Same splitting as seats; each ticket number becomes one list entry.
							String[] ticket_numbers =oobject.optString("ticket_numbers").split(",");
							for (int i=0;i<ticket_numbers.length;i++){
								order.getTicket_numbers().add(ticket_numbers[i]);
							}
						}
						if (oobject.has("fare")){
							order.setFare(oobject.optString("fare"));
						}
						if (oobject.has("money")){
							order.setMoney(oobject.optString("money"));
						}
						if (oobject.has("insurance")){
							order.setInsurance(oobject.optString("insurance"));
						}
						if (oobject.has("outbound_departure_date")){
							order.setOutbound_departure_date(oobject.optString("outbound_departure_date"));
						}
						if (oobject.has("departure_time_to_process")){
							order.setDeparture_time_to_process(oobject.optString("departure_time_to_process"));
						}
						if (oobject.has("outbound_arrival_date")){
							order.setOutbound_arrival_date(oobject.optString("outbound_arrival_date"));
						}
						if (oobject.has("time_to_go_away")){
							order.setTime_to_go_away(oobject.optString("time_to_go_away"));
						}
						if (oobject.has("outbound_flight_number")){
							order.setOutbound_flight_number(oobject.optString("outbound_flight_number"));
						}
						if (oobject.has("return_depart")){
							order.setReturn_depart(oobject.optString("return_depart"));
						}
						if (oobject.has("return_journey_departure_time")){
							order.setReturn_journey_departure_time(oobject.optString("return_journey_departure_time"));
						}
						if (oobject.has("return_arrival_date")){
							order.setReturn_arrival_date(oobject.optString("return_arrival_date"));
						}
						if (oobject.has("return_arrival_time")){
							order.setReturn_arrival_time(oobject.optString("return_arrival_time"));
						}
						if (oobject.has("return_flight_number")){
							order.setReturn_flight_number((oobject.optString("return_flight_number")));
						}
						if (oobject.has("original_flight_number")){
							order.setOriginal_flight_number((oobject.optString("original_flight_number")));
						}
						if (oobject.has("change_flight_number")){
							order.setChange_flight_number((oobject.optString("change_flight_number")));
						}
						if (oobject.has("scheduled_departure_date")){
							order.setScheduled_departure_date((oobject.optString("scheduled_departure_date")));
						}
						if (oobject.has("departure_date_change")){
							order.setDeparture_date_change((oobject.optString("departure_date_change")));
						}
						if (oobject.has("adjustment_time")){
							order.setAdjustment_time((oobject.optString("adjustment_time")));
						}
						if (oobject.has("security_code")){
							order.setSecurity_code((oobject.optString("security_code")));
						}
						if (oobject.has("flight_status")){
							order.setFlight_status((oobject.optString("flight_status")));
						}
						if (oobject.has("delay_time")){
							order.setDelay_time((oobject.optString("delay_time")));
						}
						if (oobject.has("adjustment_flight")){
							order.setAdjustment_flight((oobject.optString("adjustment_flight")));
						}
						if (oobject.has("departure_time_change")){
							order.setDeparture_time_change((oobject.optString("departure_time_change")));
						}
						if (oobject.has("conn_flights")){
							order.setConn_flights((oobject.optString("conn_flights")));
						}
						if (oobject.has("airline_company")){
							order.setAirline_company((oobject.optString("airline_company")));
						}
						if (oobject.has("arrival_date")){
							order.setArrival_date((oobject.optString("arrival_date")));
						}

						// An order object serialised as "{}" has no keys, so the order is cleared
						// to null. Any non-empty object is attached even if none of the keys above
						// matched.
						if (oobject==null||oobject.toString().equals("{}")){
							Logger.w("Content","order is null ?"+oobject+"+");
							contentInfo.setOrder(null);
						}else {
							Logger.w("Content","order is null ?"+oobject+"-");
							contentInfo.setOrder(order);
						}
					}
				}

			}

			// getJSONArray throws when the value is not an array. The catch below then ends
			// parsing, so service_list is not read either.
			if (object.has("instruction_list")){
				JSONArray instruction_jsonArray = object.getJSONArray("instruction_list");
				List<Menu> instruction=new ArrayList<>();
				for (int i=0;i<instruction_jsonArray.length();i++) {
					JSONObject oobject = instruction_jsonArray.optJSONObject(i);
					Menu action = new Menu();
					if (oobject.has("id")){
						// The id must be a decimal integer. A non-numeric value throws
						// NumberFormatException, which the JSONException catch does not handle, so
						// it reaches the caller.
						action.setId(Integer.parseInt(oobject.optString("id")));
					}
					if (oobject.has("title")){
						action.setTitle(oobject.optString("title"));
					}
					if (oobject.has("action")){
						action.setAction(oobject.optString("action"));
					}
					if (oobject.has("data")){
						action.setData(oobject.optString("data"));
					}
					if (oobject.has("type")){
						action.setType(oobject.optString("type"));
					}
					if (oobject.has("correlation")){
						action.setCorrelation(oobject.optString("correlation"));
					}
					instruction.add(action);

				}
				// Items keep the array's order; an empty array yields an empty list, not null.
				contentInfo.setInstruction(instruction);


			}

			// Read the same way as instruction_list; the keys per entry are identical, only the
			// lookup order differs.
			if (object.has("service_list")){
				JSONArray service_jsonArray = object.getJSONArray("service_list");
				List<Menu> service=new ArrayList<>();
				for (int i=0;i<service_jsonArray.length();i++) {
					JSONObject oobject = service_jsonArray.optJSONObject(i);
					Menu action = new Menu();
					if (oobject.has("id")){
						action.setId(Integer.parseInt(oobject.optString("id")));
					}
					if (oobject.has("title")){
						action.setTitle(oobject.optString("title"));
					}
					if (oobject.has("action")){
						action.setAction(oobject.optString("action"));
					}
					if (oobject.has("type")){
						action.setType(oobject.optString("type"));
					}
					if (oobject.has("correlation")){
						action.setCorrelation(oobject.optString("correlation"));
					}
					if (oobject.has("data")){
						action.setData(oobject.optString("data"));
					}
					service.add(action);

				}
				contentInfo.setService(service);
			}

		} catch (JSONException e) {
			// Fields set before the failing key stay set in the returned ContentInfo.
			e.printStackTrace();
		}
		return contentInfo;
	}




}

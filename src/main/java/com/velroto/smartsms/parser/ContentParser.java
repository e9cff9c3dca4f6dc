/*
 * Turns a JSON string into a ContentInfo: top-level status, tel, name and rawcontent, an optional
 * formatted order, and instruction and service menu lists. Each value is copied only when its key
 * is present, so absent keys leave the matching ContentInfo setters uncalled. A JSONException
 * anywhere stops parsing and is only printed, so the caller gets whatever was filled in up to that
 * point. Null input returns null instead.
 */
package com.velroto.smartsms.parser;

import com.velroto.log.Logger;
import com.velroto.smartsms.bean.ContentInfo;
import com.velroto.smartsms.bean.Order;
import com.velroto.smartsms.bean.SmsMenu;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON解析器解析短信JSON内容
 *
 * @Description 对结果内容进行封装
 */
public class ContentParser {
    /**
     * For the input {"status":"1","service_list":5}, status is set, getJSONArray then throws
     * because 5 is not an array, and the ContentInfo comes back with only status set; a string
     * that is not JSON at all returns an empty ContentInfo.
     */
    public ContentInfo parseJSON(String JSONStr) throws JSONException {
        if (JSONStr == null) {
            return null;
        }

        ContentInfo content = new ContentInfo();
        try {
            JSONObject jsonContent = new JSONObject(JSONStr);

            Logger.i("ContentParser", JSONStr);
            if (jsonContent.has("status")) {
                String status = jsonContent.optString("status");
                content.setStatus(status);
            }

            if (jsonContent.has("tel")) {
                String tel = jsonContent.optString("tel");
                content.setTel(tel);
            }

            if (jsonContent.has("name")) {
                String name = jsonContent.optString("name");
                content.setName(name);
            }

            if (jsonContent.has("rawcontent")) {
                String rawcontent = jsonContent.optString("rawcontent");
                content.setRawcontent(rawcontent);
            }

            if (jsonContent.has("formated_order")) {
                Order order = new Order();
                JSONObject orderJson = jsonContent
                        .optJSONObject("formated_order");

                // Nothing from formated_order is used unless it has a category key; the entries of
                // its "order" object then go into ContentInfo through addOrderItem, while category
                // and title go on the Order object.
                if (orderJson.has("category")) {

                    String category = orderJson.optString("category");
                    order.setCategory(category);
                    // optString returns an empty string when this key is absent, so the title is
                    // set to "" rather than left null.
                    String orderTitle = orderJson.optString("orderTtitle");
                    order.setOrderTitle(orderTitle);

                    if (orderJson.has("order")) {
                        JSONObject temp = orderJson.optJSONObject("order");
                        if (temp != null) {
                            // Every key of the nested object becomes an order item, with optString
                            // turning non-string values into text, so {"count":2} adds the pair
                            // count and "2".
                            Iterator<String> it = temp.keys();
                            while (it.hasNext()) {
                                String k = it.next().toString();
                                String v = temp.optString(k);
                                Logger.d("parser", "key:" + k);
                                Logger.d("parser", "value:" + v);
                                content.addOrderItem(k, v);
                            }
                        }
                        // An absent, non-object or empty order object sets the order to null;
                        // otherwise the Order holding category and title is attached. When
                        // formated_order has a category but no "order" key, setOrder is never
                        // called.
                        if (temp == null || temp.toString().equals("{}")) {
                            Logger.w("Content", "order is null ?" + temp + "+");
                            content.setOrder(null);
                        } else {

                            Logger.w("Content", "order is null ?" + temp + "-");
                            content.setOrder(order);
                        }
                    }
                }

            }

            // 解析instruction
            if (jsonContent.has("instruction_list")) {
                JSONArray instructionjsonArray = jsonContent
                        .getJSONArray("instruction_list");

                // Menus keep the array's order, one SmsMenu per element.
                List<SmsMenu> instruction_list = new ArrayList<SmsMenu>();
                for (int i = 0; i < instructionjsonArray.length(); i++) {
                    JSONObject instructionJson = instructionjsonArray
                            .optJSONObject(i);

                    SmsMenu menu = new SmsMenu();
                    if (instructionJson.has("id")) {
                        String id = instructionJson.optString("id");
                        // The id is read as text and parsed, so both 7 and "7" give 7; a
                        // non-numeric id throws NumberFormatException, which the JSONException
                        // handler does not catch, so it leaves the method.
                        menu.setId(Integer.parseInt(id));
                    }

                    if (instructionJson.has("title")) {
                        String title = instructionJson.optString("title");
                        menu.setTitle(title);
                    }
                    if (instructionJson.has("action")) {
                        String action = instructionJson.optString("action");
                        menu.setAction(action);
                    }

                    if (instructionJson.has("data")) {
                        String data = instructionJson.optString("data");
                        menu.setData(data);
                    }

                    if (instructionJson.has("type")) {
                        String type = instructionJson.optString("type");
                        menu.setType(type);
                    }
                    if (instructionJson.has("correlation")) {
                        String correlation = instructionJson
                                .optString("correlation");
                        menu.setCorrelation(correlation);
                    }
                    instruction_list.add(menu);
                }
                content.setInstruction(instruction_list);
            }

            // service
            if (jsonContent.has("service_list")) {

                JSONArray servicejsonArray = jsonContent
                        .getJSONArray("service_list");

                // Built like the instruction list, except that each service entry can also carry a
                // package name, read from the "package" key.
                List<SmsMenu> service = new ArrayList<SmsMenu>();
                for (int i = 0; i < servicejsonArray.length(); i++) {
                    JSONObject serviceJson = servicejsonArray.optJSONObject(i);
                    SmsMenu menu = new SmsMenu();
                    if (serviceJson.has("id")) {
                        String id = serviceJson.optString("id");
                        menu.setId(Integer.parseInt(id));
                    }
                    if (serviceJson.has("title")) {
                        String title = serviceJson.optString("title");
                        menu.setTitle(title);
                    }
                    if (serviceJson.has("action")) {
                        String action = serviceJson.optString("action");
                        menu.setAction(action);
                    }

                    if (serviceJson.has("type")) {
                        String type = serviceJson.optString("type");
                        menu.setType(type);
                    }
                    if (serviceJson.has("correlation")) {
                        String correlation = serviceJson
                                .optString("correlation");
                        menu.setCorrelation(correlation);
                    }

                    if (serviceJson.has("data")) {

                        String data = serviceJson.optString("data");
                        menu.setData(data);
                    }

                    if (serviceJson.has("package")) {

                        String pkg = serviceJson.optString("package");
                        menu.setPkg(pkg);
                    }
                    service.add(menu);
                }
                content.setService(service);
            }
        } catch (JSONException e) {
            // The exception is printed and not rethrown, so parsing errors reach the caller only
            // as missing fields.
            e.printStackTrace();
        }

        return content;
    }
}

/*
 * Static helpers turn JSON text received as strings into the app's model beans: shop service
 * bundles, the current location, phone-number recognition results, and lists of nearby entries,
 * banners, services, categories, shops, custom menus, order statuses and plain strings. Each
 * public method parses one whole string and fills a fresh bean field by field, mostly only for
 * keys that are present, so absent keys leave the bean's own defaults. Nested act objects usually
 * go through the private parseActionMenu, which appends .sdk to the action name; two places build
 * an ActionMenu inline without that suffix. Parsing failures are caught and printed inside each
 * method rather than thrown, so callers get null, an empty list or a partly filled object,
 * depending on the method. Apart from a constant log tag, the only state touched outside the
 * returned objects is the collection period that parseRecognitionTelephone passes to the
 * CollectManager singleton.
 */
package com.velroto.superyellowpage.utils;

import android.text.TextUtils;

import com.velroto.android.common.util.Logger;
import com.velroto.app.CollectManager;
import com.velroto.smartsms.Identify.offline.ActionMenu;
import com.velroto.superyellowpage.modelbean.Category;
import com.velroto.superyellowpage.modelbean.Comments;
import com.velroto.superyellowpage.modelbean.CustomMenu;
import com.velroto.superyellowpage.modelbean.CustomService;
import com.velroto.superyellowpage.modelbean.Groupon;
import com.velroto.superyellowpage.modelbean.NearBy;
import com.velroto.superyellowpage.modelbean.OrderStatus;
import com.velroto.superyellowpage.modelbean.PkgInfo;
import com.velroto.superyellowpage.modelbean.Promotion;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.ServiceItem;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.smartsms.Identify.offline.TelephoneFlag;
import com.velroto.superyellowpage.modelbean.TelephoneNum;
import com.velroto.superyellowpage.modelbean.VelrotoLocation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static parse methods and a constant log tag, so no call depends on an earlier one
 * having run.
 */
public class JsonMappingUtils {
	
	/**
	 * Log tag used by parseRecognitionTelephone; parseShopItemList logs under its own literal tag
	 * instead.
	 */
	private final static String TAG = "JsonMappingUtils";
	
	/**
	 * 解析商家服务
	 */
	public static CustomService parseCustomService(String jsonStr, String shopId) {
	    // Returns null only for null or empty input. Otherwise a CustomService is always returned,
	    // even when parsing fails part way; in that case the five setters near the end are
	    // skipped. The input must be a JSON array of objects, each tagged by an svc value that
	    // decides which bean it feeds.
	    if(jsonStr != null && !"".equals(jsonStr)) {
	        CustomService customService = new CustomService();
	        try {
                // These four lists and the one Comments object collect results across all array
                // entries. They are handed to customService only after the whole loop has finished
                // without an exception.
                List<Groupon> grouponList = new ArrayList<Groupon>();
                List<CustomMenu> customList = new ArrayList<CustomMenu>();
                List<CustomMenu> customIconList = new ArrayList<CustomMenu>();
                List<Promotion> promotionList = new ArrayList<Promotion>();
                Comments comments = new Comments();
                // A top-level JSON object instead of an array raises JSONException here, so the
                // returned CustomService has none of its lists set.
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Entries without svc, and entries whose svc matches none of the branches
                    // below, are skipped without any message.
                    if(jsonObject.has("svc")) {
                        String svcName = jsonObject.getString("svc");
                        // 自定义链接
                        if("cmenu".equals(svcName) || "serviceNum".equals(svcName) || "officialNum".equals(svcName)) {
                            // Three svc values, cmenu, serviceNum and officialNum, all become the
                            // same CustomMenu shape and are then split only by gid.
                            CustomMenu menu = new CustomMenu();
                            if(jsonObject.has("title"))
                                menu.setTitle(jsonObject.getString("title"));
                            if(jsonObject.has("subtitle"))
                                menu.setSubTitle(jsonObject.getString("subtitle"));
                            if(jsonObject.has("icon"))
                                menu.setIcon(jsonObject.getString("icon"));
                            if(jsonObject.has("icon_right"))
                                menu.setIconRight(jsonObject.getString("icon_right"));
                            if(jsonObject.has("url"))
                                menu.setUrl(jsonObject.getString("url"));
                            if(jsonObject.has("gid"))
                                menu.setGid(jsonObject.getString("gid"));
                            // shopId is copied onto each menu only when it is non-empty, so a call
                            // with a null or blank shopId leaves the bean's default in place.
                            if(!TextUtils.isEmpty(shopId)) {
                                menu.setShopId(shopId);
                            }
                            // When an entry has both act and data, only act is read. It goes
                            // through parseActionMenu, which appends .sdk to the action name.
                            if(jsonObject.has("act")) {
                                JSONObject actJson = jsonObject.getJSONObject("act");
                                ActionMenu action = parseActionMenu(actJson);
                                menu.setActionMenu(action);
                            } else if(jsonObject.has("data")) {
                                // The data form stores act_action exactly as sent, with no .sdk
                                // suffix, and also fills the package name, which parseActionMenu
                                // never sets.
                                ActionMenu actionMenu = new ActionMenu();
                                JSONObject data = jsonObject.getJSONObject("data");
                                if(data.has("act_action"))
                                    actionMenu.setAction(data.getString("act_action"));
                                if(data.has("act_data"))
                                    actionMenu.setData(data.getString("act_data"));
                                if(data.has("act_type"))
                                    actionMenu.setType(data.getString("act_type"));
                                if(data.has("act_category"))
                                    actionMenu.setCategory(data.getString("act_category"));
                                if(data.has("act_package"))
                                    actionMenu.setPackageName(data.getString("act_package"));
                                menu.setActionMenu(actionMenu);
                            }
                            // gid must be a decimal integer string; for example, gid "2" gives
                            // type 2. Any other text makes Integer.parseInt throw
                            // NumberFormatException, which is caught below. That ends the loop for
                            // every later entry and skips the final setters.
                            int type = Integer.parseInt(menu.getGid());
                            menu.setServType(type);
                            // Type 2 menus go to the icon list. Every other type, such as 1 or 3,
                            // goes to the plain custom list, so a caller that reads only one list
                            // sees only that group.
                            if(type == 2) {
                                customIconList.add(menu);
                            } else {
                                customList.add(menu);
                            }
                        }
                        // 团购
                        else if("tuan".equals(svcName)){
                            Groupon groupon = new Groupon();
                            // A tuan entry without data produces nothing, because the Groupon is
                            // added only inside this branch.
                            if(jsonObject.has("data")) {
                                JSONObject dataJSON = jsonObject.getJSONObject("data");
                                if(dataJSON.has("identifier"))
                                    groupon.setId(dataJSON.getString("identifier"));
                                if(dataJSON.has("loc"))
                                    groupon.setUrl(dataJSON.getString("loc"));
                                if(dataJSON.has("wap"))
                                    groupon.setWapUrl(dataJSON.getString("wap"));
                                if(dataJSON.has("title"))
                                    groupon.setTitle(dataJSON.getString("title"));
                                if(dataJSON.has("shortTitle"))
                                    groupon.setShortTitle(dataJSON.getString("shortTitle"));
                                if(dataJSON.has("startTime"))
                                    groupon.setStartTime(dataJSON.getLong("startTime"));
                                if(dataJSON.has("endTime"))
                                    groupon.setEndTime(dataJSON.getLong("endTime"));
                                if(dataJSON.has("category"))
                                    groupon.setCategory(dataJSON.getString("category"));
                                if(dataJSON.has("subcategory"))
                                    groupon.setSubCategory(dataJSON.getString("subcategory"));
                                if(dataJSON.has("image"))
                                    groupon.setLogo(dataJSON.getString("image"));
                                if(dataJSON.has("city"))
                                    groupon.setCity(dataJSON.getString("city"));
                                // value, price and rebate are kept as doubles; a value that cannot
                                // be read as a number throws JSONException and ends the parse.
                                if(dataJSON.has("value"))
                                    groupon.setValue(dataJSON.getDouble("value"));
                                if(dataJSON.has("price"))
                                    groupon.setPrice(dataJSON.getDouble("price"));
                                if(dataJSON.has("rebate"))
                                    groupon.setRebate(dataJSON.getDouble("rebate"));
                                if(dataJSON.has("bought"))
                                    groupon.setBought(dataJSON.getInt("bought"));
                                if(dataJSON.has("detail"))
                                    groupon.setDetail(dataJSON.getString("detail"));
                                // soldOut, refund and reservation are integer flags. 0 maps to
                                // false and any other number, for example 1 or 5, maps to true. A
                                // value that cannot be read as an int throws and stops the whole
                                // parse.
                                if(dataJSON.has("soldOut")) {
                                    if(dataJSON.getInt("soldOut") == 0)
                                        groupon.setSoldOut(false);
                                    else
                                        groupon.setSoldOut(true);
                                }
                                if(dataJSON.has("refund")) {
                                    if(dataJSON.getInt("refund") == 0)
                                        groupon.setRefund(false);
                                    else
                                        groupon.setRefund(true);
                                }
                                if(dataJSON.has("reservation")) {
                                    if(dataJSON.getInt("reservation") == 0)
                                        groupon.setReservation(false);
                                    else
                                        groupon.setReservation(true);
                                }
                                if(dataJSON.has("website"))
                                    groupon.setSource(dataJSON.getString("website"));
                                if(dataJSON.has("siteurl"))
                                    groupon.setSiteUrl(dataJSON.getString("siteurl"));
                                // Groupons keep array order, and two tuan entries with the same
                                // identifier are both kept.
                                grouponList.add(groupon);
                            }
                        }
                        // 点评
                        else if("dianping".equals(svcName)){
                            // Every dianping entry writes into the one shared Comments object.
                            // With two such entries, the later one overwrites any field both
                            // contain, while fields that only the first one had are kept.
                            if(jsonObject.has("data")) {
                                JSONObject dataJSON = jsonObject.getJSONObject("data");
                                if(dataJSON.has("count"))
                                    comments.setCount(dataJSON.getInt("count"));
                                if(dataJSON.has("source"))
                                    comments.setSource(dataJSON.getString("source"));
                                if(dataJSON.has("source_logo"))
                                    comments.setSource_logo(dataJSON.getString("source_logo"));
                                if(dataJSON.has("more_reviews_url"))
                                    comments.setMore_reviews_url(dataJSON.getString("more_reviews_url"));
                                if(dataJSON.has("reviews")) {
                                    // reviews is read as a single JSON object, not an array, so
                                    // only one review's details are stored. An array here throws
                                    // JSONException.
                                    JSONObject rSONObject = dataJSON.getJSONObject("reviews");
                                    if(rSONObject.has("review_id"))
                                        comments.setReview_id(rSONObject.getInt("review_id"));
                                    if(rSONObject.has("user_nickname"))
                                        comments.setUser_nickname(rSONObject.getString("user_nickname"));
                                    if(rSONObject.has("created_time"))
                                        comments.setCreated_time(rSONObject.getLong("created_time"));
                                    if(rSONObject.has("text_excerpt"))
                                        comments.setText_excerpt(rSONObject.getString("text_excerpt"));
                                    // review_rating is kept as a double, while the product,
                                    // decoration and service ratings below must be readable as
                                    // ints.
                                    if(rSONObject.has("review_rating"))
                                        comments.setReview_rating(rSONObject.getDouble("review_rating"));
                                    if(rSONObject.has("product_rating"))
                                        comments.setProduct_rating(rSONObject.getInt("product_rating"));
                                    if(rSONObject.has("decoration_rating"))
                                        comments.setDecoration_rating(rSONObject.getInt("decoration_rating"));
                                    if(rSONObject.has("service_rating"))
                                        comments.setService_rating(rSONObject.getInt("service_rating"));
                                    if(rSONObject.has("review_url"))
                                        comments.setReview_url(rSONObject.getString("review_url"));
                                }
                            }
                        }
                        // banner
                        else if("banner".equals(svcName)){
                            // Banner entries use opt getters, so a missing title, icon or url
                            // becomes an empty string rather than an error. Only a malformed act
                            // object can still throw, inside parseActionMenu.
                            Promotion promotion = new Promotion();
                            // The banner title is stored through setDestPkg, so code reading the
                            // destination package of these Promotions gets the title text.
                            promotion.setDestPkg(jsonObject.optString("title"));
                            promotion.setImage(jsonObject.optString("icon"));
                            promotion.setLink(jsonObject.optString("url"));
                            // optJSONObject returns null when act is absent or is not an object,
                            // so such a banner simply carries no action.
                            JSONObject actJson = jsonObject.optJSONObject("act");
                            if(actJson != null) {
                                ActionMenu action = parseActionMenu(actJson);
                                promotion.setActionMenu(action);
                            }
                            promotionList.add(promotion);
                        }
                    }
                }
                // These setters run only when the whole array parsed. Each list holds its entries
                // in array order.
                customService.setCustomList(customList);
                customService.setCustomIconList(customIconList);
                customService.setGrouponList(grouponList);
                customService.setComments(comments);
                customService.setBanners(promotionList);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            
            // This return is reached both after success and after a caught exception, so a
            // non-null result does not show that the input parsed completely.
            return customService;
        } else {
            return null;
        }
	}
	
	/**
	 * 解析当前定位信息
	 */
	public static VelrotoLocation parseLocation(String jsonStr) {
	    // Returns null for null or empty input and also on any JSONException, so unlike
	    // parseCustomService it never returns a partly filled location.
	    if(jsonStr != null && !"".equals(jsonStr)) {
	        VelrotoLocation location = new VelrotoLocation();
	        try {
                // The input must be a single JSON object of address parts. Each part is copied
                // only when its key exists.
                JSONObject jsonObject = new JSONObject(jsonStr);
                if(jsonObject.has("address"))
                    location.setAddress(jsonObject.getString("address"));
                if(jsonObject.has("business")) {
                    // business is an array of area names, copied in order into a String array of
                    // the same length. An empty array gives a zero-length array, not null.
                    JSONArray busJsonArray = jsonObject.getJSONArray("business");
                    String[] areas = new String[busJsonArray.length()];
                    for(int i=0; i<busJsonArray.length(); i++){
                        areas[i] = busJsonArray.getString(i);
                    }
                    location.setBusinessArea(areas);
                }
                if(jsonObject.has("city"))
                    location.setCityName(jsonObject.getString("city"));
                if(jsonObject.has("district"))
                    location.setDistrict(jsonObject.getString("district"));
                if(jsonObject.has("province"))
                    location.setProvince(jsonObject.getString("province"));
                if(jsonObject.has("street"))
                    location.setStreetName(jsonObject.getString("street"));
                if(jsonObject.has("street_number"))
                    location.setStreetNum(jsonObject.getString("street_number"));
                if(jsonObject.has("cityid"))    
                    location.setCityId(jsonObject.getString("cityid"));
                
                // pkg_bk is an optional nested object. When it is present, a PkgInfo is attached
                // even if it holds neither url nor ver.
                if(jsonObject.has("pkg_bk")) {
                    JSONObject pkgBkJsonObject = jsonObject.getJSONObject("pkg_bk");
                    PkgInfo pkgInfo = new PkgInfo();
                    if(pkgBkJsonObject.has("url"))
                        pkgInfo.setPkgUrl(pkgBkJsonObject.getString("url"));
                    if(pkgBkJsonObject.has("ver"))
                        pkgInfo.setVer(pkgBkJsonObject.getInt("ver"));
                    location.setPkgInfo(pkgInfo);
                }
                
            } catch (JSONException e) {
                e.printStackTrace();
                // Returning null here drops every field already read. The recognition parsers
                // below behave differently and keep what they filled.
                return null;
            }
            return location;
	    } else {
	        return null;
	    }
	}
	
	/**
     * 解析号码识别结果，tels 为紧凑格式
     */
    public static RecognitionTelephone parseRecognitionTelephone(String jsonStr) {
        // Returns null only for null or empty input. On a JSONException the partly filled result
        // is still returned, holding every field set before the failing key.
        if(jsonStr != null && !"".equals(jsonStr)) {
        	Logger.d(TAG, "json2RecognitionTelephone*************");
            // These are declared before the try so that the return after the catch can hand back
            // whatever was built.
            RecognitionTelephone recognition = null;
            TelephoneNum telephoneNum = null;
            JSONObject recObj = null;
            try {
                recognition = new RecognitionTelephone();
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (jsonObject.has("slogan"))
                    recognition.setSlogan(jsonObject.getString("slogan"));
                if (jsonObject.has("slogan_img"))
                    recognition.setSloganImg((jsonObject.getString("slogan_img")));
                if (jsonObject.has("id"))
                    recognition.setId(jsonObject.getString("id"));
                // Only name is passed through VelrotoUtils.decodeUnicode here.
                // parseRecognizedTelephone also does this for slogan.
                if (jsonObject.has("name"))
                    recognition.setName(VelrotoUtils.decodeUnicode(jsonObject.getString("name")));
                if (jsonObject.has("addr"))
                    recognition.setAddress(jsonObject.getString("addr"));
                if (jsonObject.has("web"))
                    recognition.setWebsite(jsonObject.getString("web"));
                if (jsonObject.has("intro"))
                    recognition.setIntro(jsonObject.getString("intro"));
                // A main TelephoneNum is always created and attached here, even when none of the
                // tel keys exist, unlike parseRecognizedTelephone.
                telephoneNum = new TelephoneNum();
                if (jsonObject.has("teldesc"))
                    telephoneNum.setTelDesc(jsonObject.getString("teldesc"));
                if (jsonObject.has("telnum"))
                    telephoneNum.setTelNum(jsonObject.getString("telnum"));
                if (jsonObject.has("telflag"))
                    telephoneNum.setTelFlag(jsonObject.getString("telflag"));
                if (jsonObject.has("teltype"))
                    telephoneNum.setTelType(jsonObject.getInt("teltype"));
                if (jsonObject.has("telrank"))
                    telephoneNum.setTelRanking(jsonObject.getInt("telrank"));
                recognition.setTel(telephoneNum);
                if (jsonObject.has("telloc"))
                    recognition.setLocation(jsonObject.getString("telloc"));
                if (jsonObject.has("logo"))
                    recognition.setLogo(jsonObject.getString("logo"));
                if (jsonObject.has("cityname"))
                    recognition.setCityName(jsonObject.getString("cityname"));
                if (jsonObject.has("cityid"))
                    recognition.setCityId(jsonObject.getString("cityid"));
                if (jsonObject.has("distid"))
                    recognition.setDistrictId(jsonObject.getString("distid"));
                if (jsonObject.has("distname"))
                    recognition.setDistrictName(jsonObject.getString("distname"));
                if (jsonObject.has("image"))
                    recognition.setLargeImage(jsonObject.getString("image"));
                if (jsonObject.has("url"))
                    recognition.setUrl(jsonObject.getString("url"));
                if (jsonObject.has("lat"))
                    recognition.setLat(jsonObject.getDouble("lat"));
                if (jsonObject.has("lng"))
                    recognition.setLng(jsonObject.getDouble("lng"));
                // Each tels element is read as a string and parsed by parseTelephoneNumCompact,
                // which expects the short keys num, desc, flag, type and rank.
                if (jsonObject.has("tels")) {
                    JSONArray telArray = jsonObject.getJSONArray("tels");
                    // An empty tels array leaves otherTels unset.
                    if (telArray != null && telArray.length() > 0) {
                        TelephoneNum[] telephoneNums = new TelephoneNum[telArray.length()];
                        for (int i = 0; i < telArray.length(); i++) {
                            String nums = telArray.getString(i);
                            // An empty-string element gives null, so the array can contain null
                            // slots. A malformed element gives a TelephoneNum holding only the
                            // fields read before its error.
                            TelephoneNum num = parseTelephoneNumCompact(nums);
                            telephoneNums[i] = num;
                        }
                        recognition.setOtherTels(telephoneNums);
                    }
                }
                if (jsonObject.has("auth"))
                    recognition.setAuth(jsonObject.getInt("auth"));
                if (jsonObject.has("flag")) {
                    JSONObject flagObject = jsonObject.getJSONObject("flag");
                    if (flagObject != null) {
                        // The flag object becomes a TelephoneFlag with its type string and num
                        // integer. A num that cannot be read as an int throws and ends parsing
                        // here.
                        TelephoneFlag flag = new TelephoneFlag();
                        if (flagObject.has("type"))
                            flag.setType(flagObject.getString("type"));
                        if (flagObject.has("num"))
                            flag.setNum(flagObject.getInt("num"));
                        recognition.setFlag(flag);
                    }
                }
                if (jsonObject.has("highrisk"))
                    recognition.setHighRisk(jsonObject.getInt("highrisk"));
                if (jsonObject.has("extend")) {
                    // extend is read with opt getters. A non-object extend is skipped, and a score
                    // that is present but not numeric becomes NaN after the float cast.
                    recObj = jsonObject.optJSONObject("extend");
                    if (recObj != null) {
                        if (recObj.has("price"))
                            recognition.setPrice(recObj.optString("price"));
                        if (recObj.has("score"))
                            recognition.setScore((float) recObj.optDouble("score"));
                    }
                }
                if(jsonObject.has("credit_img"))
                	recognition.setCreditImg(jsonObject.optString("credit_img"));
                // stat has an effect beyond the returned object: its value is passed to the
                // CollectManager singleton through setPeriodHours and logged. optLong gives 0 for
                // a value that is not numeric, and that 0 is passed on.
                if(jsonObject.has("stat")) {
                	long period = jsonObject.optLong("stat");
                	CollectManager.getInstance().setPeriodHours(period);
                	Logger.d(TAG, "收集周期："+period);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return recognition;
        } else {
            return null;
        }
        
    }
	    
    /**
     * 解析号码识别结果，tels 为 tel_num 格式
     */
    public static RecognitionTelephone parseRecognizedTelephone(String jsonStr) {
        // Reads the same response shape as parseRecognitionTelephone, with these differences:
        // slogan is also decoded, the main number is built only when teldesc exists, tels entries
        // use the tel_num key set, and stat and credit_img are not read. Returns null only for
        // null or empty input, and otherwise a possibly partial result.
        if(jsonStr != null && !"".equals(jsonStr)) {
            RecognitionTelephone recognition = null;
            TelephoneNum telephoneNum = null;
            JSONObject recObj = null;
            try {
                recognition = new RecognitionTelephone();
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (jsonObject.has("slogan"))
                    recognition.setSlogan(VelrotoUtils.decodeUnicode(jsonObject.getString("slogan")));
                if (jsonObject.has("slogan_img"))
                    recognition.setSloganImg((jsonObject.getString("slogan_img")));
                if (jsonObject.has("id"))
                    recognition.setId(jsonObject.getString("id"));
                if (jsonObject.has("name"))
                    recognition.setName(VelrotoUtils.decodeUnicode(jsonObject.getString("name")));
                if (jsonObject.has("addr"))
                    recognition.setAddress(jsonObject.getString("addr"));
                if (jsonObject.has("web"))
                    recognition.setWebsite(jsonObject.getString("web"));
                if (jsonObject.has("intro"))
                    recognition.setIntro(jsonObject.getString("intro"));
                // teldesc controls the whole main number. telnum without teldesc leaves tel unset
                // here, and the step after tels may then fill it.
                if (jsonObject.has("teldesc")) {
                    telephoneNum = new TelephoneNum();
                    if (jsonObject.has("teldesc"))
                        telephoneNum.setTelDesc(jsonObject.getString("teldesc"));
                    if (jsonObject.has("telnum"))
                        telephoneNum.setTelNum(jsonObject.getString("telnum"));
                    if (jsonObject.has("telflag"))
                        telephoneNum.setTelFlag(jsonObject.getString("telflag"));
                    if (jsonObject.has("teltype"))
                        telephoneNum.setTelType(jsonObject.getInt("teltype"));
                    if (jsonObject.has("telrank"))
                        telephoneNum.setTelRanking(jsonObject.getInt("telrank"));
                    recognition.setTel(telephoneNum);
                }
                if (jsonObject.has("telloc"))
                    recognition.setLocation(jsonObject.getString("telloc"));
                if (jsonObject.has("logo"))
                    recognition.setLogo(jsonObject.getString("logo"));
                if (jsonObject.has("cityname"))
                    recognition.setCityName(jsonObject.getString("cityname"));
                if (jsonObject.has("cityid"))
                    recognition.setCityId(jsonObject.getString("cityid"));
                if (jsonObject.has("distid"))
                    recognition.setDistrictId(jsonObject.getString("distid"));
                if (jsonObject.has("distname"))
                    recognition.setDistrictName(jsonObject.getString("distname"));
                if (jsonObject.has("image"))
                    recognition.setLargeImage(jsonObject.getString("image"));
                if (jsonObject.has("url"))
                    recognition.setUrl(jsonObject.getString("url"));
                if (jsonObject.has("lat"))
                    recognition.setLat(jsonObject.getDouble("lat"));
                if (jsonObject.has("lng"))
                    recognition.setLng(jsonObject.getDouble("lng"));
                if (jsonObject.has("tels")) {
                    JSONArray telArray = jsonObject.getJSONArray("tels");
                    if (telArray != null && telArray.length() > 0) {
                        TelephoneNum[] telephoneNums = new TelephoneNum[telArray.length()];
                        for (int i = 0; i < telArray.length(); i++) {
                            String nums = telArray.getString(i);
                            // Elements go through parseTelephoneNum, which reads tel_num, tel_des,
                            // tel_flag, tel_type and tel_rank and decodes the description.
                            TelephoneNum num = parseTelephoneNum(nums);
                            telephoneNums[i] = num;
                        }
                        recognition.setOtherTels(telephoneNums);
                    }
                }
                // 无主号码时取第一个其他号码作为主号码
                if(recognition.getTel() == null && recognition.getOtherTels() != null && recognition.getOtherTels().length >= 1) {
                    // With no main number, the first tels entry becomes the main number. For
                    // example, with three tels and no teldesc, the first becomes tel and all three
                    // stay in otherTels. With exactly one, it becomes tel and otherTels is set to
                    // null. This step must stay after tels is read, because it depends on
                    // otherTels.
                    recognition.setTel(recognition.getOtherTels()[0]);
                    if(recognition.getOtherTels().length == 1) {
                        recognition.setOtherTels(null);
                    }
                }
                
                if (jsonObject.has("auth"))
                    recognition.setAuth(jsonObject.getInt("auth"));
                if (jsonObject.has("flag")) {
                    JSONObject flagObject = jsonObject.getJSONObject("flag");
                    if (flagObject != null) {
                        TelephoneFlag flag = new TelephoneFlag();
                        if (flagObject.has("type"))
                            flag.setType(flagObject.getString("type"));
                        if (flagObject.has("num"))
                            flag.setNum(flagObject.getInt("num"));
                        recognition.setFlag(flag);
                    }
                }
                if (jsonObject.has("highrisk"))
                    recognition.setHighRisk(jsonObject.getInt("highrisk"));
                if (jsonObject.has("extend")) {
                    // Here extend is read with getJSONObject, so a non-object extend throws and
                    // ends parsing, whereas parseRecognitionTelephone skips it.
                    recObj = jsonObject.getJSONObject("extend");
                    if (recObj.has("price"))
                        recognition.setPrice(recObj.optString("price"));
                    if (recObj.has("score"))
                        recognition.setScore((float) recObj.optDouble("score"));
                }
            
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return recognition;
        } else {
            return null;
        }
        
    }
    
	/**
	 * 解析 tel_num 格式的电话信息
	 */
	public static TelephoneNum parseTelephoneNum(String telephoneNum) {
		// Returns null for null or empty input. Otherwise it always returns a TelephoneNum, which
		// is empty or partly filled if the text is not a valid object or a value has the wrong
		// type.
		if(telephoneNum != null && !"".equals(telephoneNum)) {
			TelephoneNum teNum = new TelephoneNum();
			try {
				JSONObject jsonObjNum = new JSONObject(telephoneNum);
				if(jsonObjNum.has("tel_num")) 
					teNum.setTelNum(jsonObjNum.getString("tel_num"));
				if(jsonObjNum.has("tel_des"))
					teNum.setTelDesc(VelrotoUtils.decodeUnicode(jsonObjNum.getString("tel_des")));
				if(jsonObjNum.has("tel_flag"))
					teNum.setTelFlag(jsonObjNum.getString("tel_flag"));
				if(jsonObjNum.has("tel_type"))
					teNum.setTelType(jsonObjNum.getInt("tel_type"));
				if(jsonObjNum.has("tel_rank"))
					teNum.setTelRanking(jsonObjNum.getInt("tel_rank"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			return teNum;
		}
		return null;
	}
	/**
	 * 解析紧凑格式的电话信息
	 */
	public static TelephoneNum parseTelephoneNumCompact(String telephoneNum) {
		// Works like parseTelephoneNum but with short keys: num, desc, flag, type and rank fill
		// the same TelephoneNum fields, and desc is not decoded. It has the same null and
		// partial-result rules.
		if(telephoneNum != null && !"".equals(telephoneNum)) {
			TelephoneNum teNum = new TelephoneNum();
			try {
				JSONObject jsonObjNum = new JSONObject(telephoneNum);
				if(jsonObjNum.has("num")) 
					teNum.setTelNum(jsonObjNum.getString("num"));
				if(jsonObjNum.has("desc"))
					teNum.setTelDesc(jsonObjNum.getString("desc"));
				if(jsonObjNum.has("flag"))
					teNum.setTelFlag(jsonObjNum.getString("flag"));
				if(jsonObjNum.has("type"))
					teNum.setTelType(jsonObjNum.getInt("type"));
				if(jsonObjNum.has("rank"))
					teNum.setTelRanking(jsonObjNum.getInt("rank"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			return teNum;
		}
		return null;
		
	}
	
	/**
	 * 解析附近商家数据
	 */
	public static List<NearBy> parseNearByList(String jsonStr) {
	    // Returns null for empty input, for an array with no elements and on any JSONException, so
	    // callers cannot tell a failure from an empty result. Otherwise it returns one NearBy per
	    // element, in array order.
	    if(TextUtils.isEmpty(jsonStr))
	       return null;
	    try {
	        JSONArray jsonArray = new JSONArray(jsonStr);
	        if (jsonArray != null && jsonArray.length() > 0) {
	            // The capacity equals the element count, since each element that parses adds
	            // exactly one NearBy.
	            List<NearBy> nearByList = new ArrayList<NearBy>(jsonArray.length());
	            for(int i=0; i< jsonArray.length(); i++){
	                JSONObject jsonObject = jsonArray.getJSONObject(i);
	                NearBy nearBy = new NearBy();
	                if(jsonObject.has("id"))
	                    nearBy.setId(jsonObject.getString("id"));
	                if(jsonObject.has("title"))
	                    nearBy.setTitle(jsonObject.getString("title"));
		            if(jsonObject.has("subtitle"))
		                nearBy.setSubtitle(jsonObject.getString("subtitle"));
	                if(jsonObject.has("link"))
	                    nearBy.setLink(jsonObject.getString("link"));
	                // hot and new must be readable as ints. A bad value in any element throws, and
	                // the whole list becomes null, not just that entry.
	                if(jsonObject.has("hot")) {
	                	jsonObject.getInt("hot");
	                	nearBy.setHot(jsonObject.getInt("hot"));
	                }
	                // The new key is stored through setFlag.
	                if(jsonObject.has("new")) {
	                    jsonObject.getInt("new");
	                    nearBy.setFlag(jsonObject.getInt("new"));
	                }
	                if(jsonObject.has("icon"))
	                    nearBy.setIcon(jsonObject.getString("icon"));
	                // act goes through parseActionMenu, so its action name gains the .sdk suffix.
	                if(jsonObject.has("act")) {
	                    JSONObject actJson = jsonObject.getJSONObject("act");
	                    ActionMenu action = parseActionMenu(actJson);
	                    nearBy.setActionMenu(action);
	                }
	                nearByList.add(nearBy);
	            }
	            return nearByList;
	        } else {
	            return null;
	        }
        } catch (JSONException e) {
            e.printStackTrace();
        }
	    return null;
	}
	
	/**
	 * 解析首页轮播Banner
	 */
	public static List<Promotion> parsePromotionList(String jsonStr) {
	    // Home banner list: null for empty input, an empty array or a parse error, and otherwise
	    // one Promotion per element. The keys differ from the banner entries in
	    // parseCustomService: here image, link, package and link_type fill the bean, and package
	    // rather than title sets the destination package.
	    if(TextUtils.isEmpty(jsonStr))
           return null;
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            if (jsonArray != null && jsonArray.length() > 0) {
                List<Promotion> promotionList = new ArrayList<Promotion>();
                for(int i=0; i< jsonArray.length(); i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Promotion promotion = new Promotion();
                    if(jsonObject.has("image"))
                        promotion.setImage(jsonObject.getString("image"));
                    if(jsonObject.has("link"))
                        promotion.setLink(jsonObject.getString("link"));
                    if(jsonObject.has("package"))
                        promotion.setDestPkg(jsonObject.getString("package"));
                    if(jsonObject.has("link_type"))
                        promotion.setLinkType(jsonObject.getString("link_type"));
                    if(jsonObject.has("act")) {
                        JSONObject actJson = jsonObject.getJSONObject("act");
                        ActionMenu action = parseActionMenu(actJson);
                        promotion.setActionMenu(action);
                    }
                    promotionList.add(promotion);
                }
                return promotionList;
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
	}
	
	/**
	 * 解析服务Service
	 */
	public static List<ServiceItem> parseServiceItemList(String jsonStr) {
	    // Returns null for empty input, an empty array or any JSONException. Otherwise it returns
	    // one ServiceItem per element, in order.
	    if (TextUtils.isEmpty(jsonStr)) 
	        return null;
            
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            if (jsonArray != null && jsonArray.length() > 0) {
                List<ServiceItem> serviceList = new ArrayList<ServiceItem>();
                for(int i=0; i< jsonArray.length(); i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ServiceItem service = new ServiceItem();
	                if(jsonObject.has("id"))
	                    service.setId(jsonObject.getString("id"));
	                if(jsonObject.has("title"))
	                    service.setTitle(jsonObject.getString("title"));
	                // label is read with optString and an empty fallback, while the other string
	                // fields use getString.
	                if(jsonObject.has("label"))
	                    service.setLabel(jsonObject.optString("label", ""));
	                if(jsonObject.has("subtitle"))
	                    service.setSubTitle(jsonObject.getString("subtitle"));
	                if(jsonObject.has("icon"))
	                    service.setIcon(jsonObject.getString("icon"));
	                if(jsonObject.has("link"))
	                    service.setLink(jsonObject.getString("link"));
	                // new must be readable as an int and is stored through setNew.
	                if(jsonObject.has("new"))
	                    service.setNew(jsonObject.getInt("new"));
	                if(jsonObject.has("act")) {
	                    JSONObject actJson = jsonObject.getJSONObject("act");
	                    ActionMenu action = parseActionMenu(actJson);
	                    service.setActionMenu(action);
	                }
	                serviceList.add(service);
	            }
	            return serviceList;
	        } else {
	            return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
	    
	    return null;
	        
    }

	public static List<Category> parseCategoryList(String jsonStr){
		// This method has no empty-input check of its own. Malformed text and an empty array both
		// give null, and a bad value in any element discards the whole list.
		try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            if (jsonArray != null && jsonArray.length() > 0) {
                List<Category> categoryList = new ArrayList<Category>();
                for(int i=0; i< jsonArray.length(); i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Category category = new Category();
                    if(jsonObject.has("id"))
                        category.setId(jsonObject.getString("id"));
                    if(jsonObject.has("name"))
                        category.setName(jsonObject.getString("name"));
                    if(jsonObject.has("pid"))
                        category.setPid(jsonObject.getString("pid"));
                    if(jsonObject.has("loc"))
                        category.setLoc(jsonObject.getInt("loc"));
                    if(jsonObject.has("label"))
                    	category.setLabel(jsonObject.optString("label", ""));
                    if(jsonObject.has("hot"))
                        category.setHot(jsonObject.getInt("hot"));
                    if(jsonObject.has("icon"))
                        category.setIcon(jsonObject.getString("icon"));
                    if(jsonObject.has("new"))
                        category.setNew(jsonObject.getInt("new"));
                    if(jsonObject.has("subtitle"))
                        category.setSubTitle(jsonObject.getString("subtitle"));
                    if(jsonObject.has("act")) {
                        JSONObject actionObj = jsonObject.getJSONObject("act");
                        ActionMenu actionMenu = parseActionMenu(actionObj);
                        category.setActionMenu(actionMenu);
                        // The category link is copied from the act data, while the action name
                        // stored next to it carries the .sdk suffix.
                        category.setLink(actionMenu.getData());
                    }
                    categoryList.add(category);
                }
                return categoryList;
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
	}
	
	/**
	 * 商家列表
	 */
	public static List<ShopItem> parseShopItemList(String jsonStr) {
	    // The raw response is logged in full at info level before parsing.
	    Logger.i("JSONMappingUtil", jsonStr);
	    // The catch below takes every Exception, not only JSONException, so any failure in any
	    // shop element returns null for the whole list. An empty array also returns null.
	    try {
	        JSONArray jsonArray = new JSONArray(jsonStr);
	        if (jsonArray != null && jsonArray.length() > 0) {
                List<ShopItem> shopList = new ArrayList<ShopItem>();
                for(int i=0; i< jsonArray.length(); i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ShopItem shopItem = new ShopItem();
                    if(jsonObject.has("id"))
                        shopItem.setId(jsonObject.getString("id"));
                    if(jsonObject.has("name"))
                        shopItem.setName(jsonObject.getString("name"));
                    if(jsonObject.has("dist"))
                        shopItem.setDist(jsonObject.getInt("dist"));
                    if(jsonObject.has("logo"))
                        shopItem.setLogo(jsonObject.getString("logo"));
                    // dialnum is read as a string and then parsed as a decimal int. For example,
                    // "15" gives 15, while text that is not a number, such as an empty string,
                    // gives 0 instead of failing the list.
                    if(jsonObject.has("dialnum")) {
                    	int num = 0;
                    	try {
                    		num = Integer.parseInt(jsonObject.getString("dialnum"));
                    	} catch (NumberFormatException e) {}
                    	shopItem.setDialNum(num);
                    }
                    if(jsonObject.has("credit_img"))
                    	shopItem.setCreditImg(jsonObject.optString("credit_img"));
                    
                    if(jsonObject.has("act")) {
                        JSONObject actJson = jsonObject.getJSONObject("act");
                        // This act is built inline rather than through parseActionMenu. Action,
                        // data and type fall back to empty strings, category, title and id are set
                        // to empty, and no .sdk suffix is added.
                        ActionMenu action = new ActionMenu();
                        action.setData(actJson.optString("data", ""));
                        action.setType(actJson.optString("type", ""));
                        action.setAction(actJson.optString("action", ""));
                        action.setCategory("");
                        action.setTitle("");
                        action.setId("");
                        
                        shopItem.setActionMenu(action);
                    }
                    
                    // svcs is a list of service tags. tuan sets the tuan flag to 1 and new turns
                    // on highlighting; other tags are ignored, and a repeated tag only repeats the
                    // same assignment.
                    if(jsonObject.has("svcs")) {
                        JSONArray svcsArray = jsonObject.getJSONArray("svcs");
                        if( svcsArray != null && svcsArray.length() > 0) {
                            for(int j=0; j<svcsArray.length(); j++) {
                                String svc = svcsArray.getString(j);
                                if(svc != null) {
                                    if("tuan".equals(svc)) {
                                        shopItem.setTuan(1);
                                    }
                                    if("new".equals(svc)) {
                                    	shopItem.setHightLight(true);
                                    }
                                }
                            }
                        }
                    }
                    
                    if(jsonObject.has("coupon")) {
                        shopItem.setCoupon(jsonObject.getInt("coupon"));
                    }
                    
                    if(jsonObject.has("image"))
                        shopItem.setLargeImage(jsonObject.getString("image"));
                    if(jsonObject.has("address"))
                        shopItem.setAddress(jsonObject.getString("address"));
                    if(jsonObject.has("weibo"))
                        shopItem.setWeibo(jsonObject.getString("weibo"));
                    if(jsonObject.has("website"))
                        shopItem.setWebsite(jsonObject.getString("website"));
                    if(jsonObject.has("lat"))
                        shopItem.setLat(jsonObject.getDouble("lat"));
                    if(jsonObject.has("lng"))
                        shopItem.setLng(jsonObject.getDouble("lng"));
                    // Each tels element must be a JSON object here, unlike the recognition
                    // parsers, which read strings. Only tel_num, tel_des and tel_type are copied,
                    // so flag and rank keep their defaults.
                    if(jsonObject.has("tels")) {
                        JSONArray telArray = jsonObject.getJSONArray("tels");
                        if(telArray != null && telArray.length() > 0 ){
                            TelephoneNum[] telephoneNums = new TelephoneNum[telArray.length()]; 
                            for(int j=0; j< telArray.length(); j++) {
                                JSONObject telObj = telArray.getJSONObject(j);
                                if(telObj != null) {
                                    TelephoneNum tel = new TelephoneNum();
                                    if(telObj.has("tel_num"))
                                        tel.setTelNum(telObj.getString("tel_num"));
                                    // tel_des is stored as received here, while parseTelephoneNum
                                    // passes it through VelrotoUtils.decodeUnicode.
                                    if(telObj.has("tel_des"))
                                        tel.setTelDesc(telObj.getString("tel_des"));
                                    if(telObj.has("tel_type"))
                                        tel.setTelType(telObj.getInt("tel_type"));
                                    telephoneNums[j] = tel;
                                }
                            }
                            shopItem.setTels(telephoneNums);
                        }
                    }
                    
                    if(jsonObject.has("cat_id")) {
                        JSONArray catArray = jsonObject.getJSONArray("cat_id");
                        // cat_id is an array of category ids copied in order. An empty array
                        // leaves catIds unset, unlike business in parseLocation, which gives a
                        // zero-length array.
                        if(catArray != null && catArray.length() > 0) {
                            String[] catIds = new String[catArray.length()];
                            for(int j=0; j<catArray.length(); j++) {
                                catIds[j] = catArray.getString(j);
                            }
                            shopItem.setCatIds(catIds);
                        }
                    }
                    
                    if(jsonObject.has("customs")) {
                        JSONArray customArray = jsonObject.getJSONArray("customs");
                        // customs fills the same CustomMenu fields as parseCustomService, but sets
                        // neither servType nor shopId and supports only the act form of an action.
                        if(customArray != null && customArray.length() > 0) {
                            CustomMenu[] customMenus = new CustomMenu[customArray.length()];
                            for(int j=0; j<customArray.length(); j++) {
                                CustomMenu custom = new CustomMenu();
                                JSONObject customObj = customArray.getJSONObject(j);
                                if(customObj.has("title"))
                                    custom.setTitle(customObj.getString("title"));
                                if(customObj.has("subtitle"))
                                    custom.setSubTitle(customObj.getString("subtitle"));
                                if(customObj.has("icon"))
                                    custom.setIcon(customObj.getString("icon"));
                                if(customObj.has("url"))
                                     custom.setUrl(customObj.getString("url"));
                                if(customObj.has("gid"))
                                     custom.setGid(customObj.getString("gid"));
                                if(customObj.has("icon_right"))
                                    custom.setIconRight(customObj.getString("icon_right"));
                                if(customObj.has("act")) {
                                    JSONObject actionObj = customObj.getJSONObject("act");
                                    ActionMenu actionMenu = parseActionMenu(actionObj);
                                    custom.setActionMenu(actionMenu);
                                }
                                customMenus[j] = custom;
                            }
                            shopItem.setCustoms(customMenus);
                        }
                    }
                    // extend is optional and read with opt getters, as in
                    // parseRecognitionTelephone: a non-object extend is ignored, and a non-numeric
                    // score becomes NaN.
                    if(jsonObject.has("extend")) {
                    	JSONObject recObj = jsonObject.optJSONObject("extend");
    		            if (recObj != null) {
    		                if (recObj.has("price"))
    		                    shopItem.setPrice(recObj.optString("price"));
    		                if (recObj.has("score"))
    		                    shopItem.setScore((float) recObj.optDouble("score"));
    		            }
                    }
                    // slogan is stored as received, without the decodeUnicode step that
                    // parseRecognizedTelephone applies.
                    if(jsonObject.has("slogan")) {
                    	shopItem.setSlogan(jsonObject.getString("slogan"));
                    }
                    if(jsonObject.has("slogan_img")) {
                    	shopItem.setSloganImg((jsonObject.getString("slogan_img")));
                    }
                    // Each shop is added only after all its nested arrays have parsed, so the list
                    // never holds a half-built element.
                    shopList.add(shopItem);
                }
	            return shopList;
            } else {
                return null;
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
	    return null;
	}
	

	/**
	 * 自定义链接列表
	 */
	public static List<CustomMenu> parseCustomMenuList(String jsonStr) {
	    // This method has no empty-input check. Malformed input, an empty array or any
	    // JSONException all return null. servType and shopId are not set here.
	    try {
	        JSONArray jsonArray = new JSONArray(jsonStr);
	        if (jsonArray != null && jsonArray.length() > 0) {
	            List<CustomMenu> customList = new ArrayList<CustomMenu>();
                for(int i=0; i< jsonArray.length(); i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    CustomMenu customMenu = new CustomMenu();
                    if(jsonObject.has("title"))
                        customMenu.setTitle(jsonObject.getString("title"));
                    if(jsonObject.has("subtitle"))
                        customMenu.setSubTitle(jsonObject.getString("subtitle"));
                    if(jsonObject.has("url"))
                        customMenu.setUrl(jsonObject.getString("url"));
                    if(jsonObject.has("icon"))
                        customMenu.setIcon(jsonObject.getString("icon"));
                    if(jsonObject.has("gid"))
                        customMenu.setGid(jsonObject.getString("gid"));
                    if(jsonObject.has("icon_right"))
                        customMenu.setIconRight(jsonObject.getString("icon_right"));
                    if(jsonObject.has("data")) {
                        JSONObject dataJSON = jsonObject.getJSONObject("data");
                        if(dataJSON != null) {
	                        // Highlighting comes from data.new: the string "1" turns it on and any
	                        // other value turns it off. A missing data or new leaves the bean's
	                        // default.
	                        if(dataJSON.has("new")) {
	                            if("1".equals(dataJSON.getString("new"))) {
	                                customMenu.setHightLight(true);
	                            } else {
	                                customMenu.setHightLight(false);
	                            }
	                        }
                        }
                    }
                    // act goes through parseActionMenu, so the action name gains the .sdk suffix.
                    if(jsonObject.has("act")) {
                        JSONObject actJson = jsonObject.getJSONObject("act");
                        ActionMenu action = parseActionMenu(actJson);
                        customMenu.setActionMenu(action);
                    }
                    customList.add(customMenu);
                }
                return customList;
            } else {
                return null;
            }
	    } catch (JSONException e) {
            e.printStackTrace();
        }
	    return null;
	    
	}
	
	
	/**
	 * Lighter category parse that keeps only id and name, with the same null results as
	 * parseCategoryList for malformed input or an empty array.
	 */
	public static List<Category> parseSimpleCategoryList(String jsonStr) {
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            if (jsonArray != null && jsonArray.length() > 0) {
                List<Category> categoryList = new ArrayList<Category>();
                for(int i=0; i< jsonArray.length(); i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Category category = new Category();
                    if(jsonObject.has("id"))
                        category.setId(jsonObject.getString("id"));
                    if(jsonObject.has("name"))
                        category.setName(jsonObject.getString("name"));
                    categoryList.add(category);
                }
                return categoryList;
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
	}
	
	private static ActionMenu parseActionMenu(JSONObject jsonObject) throws JSONException {
	    // Used by most of the act parsers above. The action name gets .sdk appended, so action
	    // view becomes view.sdk; data, type and category are copied as given. Only keys that are
	    // present are set, and a value of the wrong type throws JSONException to the caller's own
	    // catch.
	    ActionMenu action = new ActionMenu();
	    if (jsonObject.has("action"))
	        action.setAction(jsonObject.getString("action") + ".sdk");
	    if (jsonObject.has("data"))
	        action.setData(jsonObject.getString("data"));
	    if (jsonObject.has("type"))
	        action.setType(jsonObject.getString("type"));
	    if (jsonObject.has("category"))
	        action.setCategory(jsonObject.getString("category"));
	    return action;
	}
	/**
	 * 订单状态
	 */
	public static List<OrderStatus> parseOrderStatusList(String jsonStr) {
	    
	    // Never returns null. An empty list comes back for empty input, a non-array, an empty
	    // array or an error before the first element. Because the list is created before the try,
	    // an exception part way through keeps the orders parsed so far and drops the failing
	    // element and every later one.
	    List<OrderStatus> orderList = new ArrayList<OrderStatus>();
	    try {
	        if(TextUtils.isEmpty(jsonStr))
	            return orderList;
            JSONArray jsonArray = new JSONArray(jsonStr);
            if (jsonArray != null && jsonArray.length() > 0) {
                    for(int i=0; i< jsonArray.length(); i++){
                        OrderStatus orderStatus = new OrderStatus();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if(jsonObject.has("uuid"))
                            orderStatus.setUuid(jsonObject.getString("uuid"));
                        if(jsonObject.has("order_no"))
                            orderStatus.setOrder_no(jsonObject.getString("order_no"));
                        if(jsonObject.has("last_time"))
                            orderStatus.setLast_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(jsonObject.getString("last_time")).getTime());   
                        if(jsonObject.has("describe")) 
                            orderStatus.setDescribe(jsonObject.getString("describe"));
                        if(jsonObject.has("service_name"))
                            orderStatus.setService_name(jsonObject.getString("service_name"));
                        if(jsonObject.has("service_id"))
                            orderStatus.setService_id(Integer.parseInt(jsonObject.getString("service_id")));
                        if(jsonObject.has("extension")) {
                            orderStatus.setExtension(jsonObject.getString("extension"));
                        }
                        
                        if(jsonObject.has("act")) {
                            JSONObject actionObj = jsonObject.getJSONObject("act");
                            // act goes through parseActionMenu, so the action name gains the .sdk
                            // suffix.
                            ActionMenu menu = parseActionMenu(actionObj);
                            orderStatus.setActionMenu(menu);
                        }
                        
                        // An order is added only once every key on it has been read, so a failing
                        // element never reaches the list.
                        orderList.add(orderStatus);
                    }
                    return orderList;
            } else {
                return orderList;
            }
	    } catch (Exception e) {
            e.printStackTrace();
        }
	    return orderList;
	}
	
	
	public static List<String> parseStringList(String jsonStr) {
        
        // Like parseOrderStatusList, this method returns a list in every case. Strings read before
        // a failing element are kept.
        List<String> stringList = new ArrayList<String>();
        try {
            if(TextUtils.isEmpty(jsonStr))
                return stringList;
            JSONArray jsonArray = new JSONArray(jsonStr);
            if (jsonArray != null && jsonArray.length() > 0) {
                    for(int i=0; i< jsonArray.length(); i++){
                        // Elements are added in array order, and duplicates are kept.
                        stringList.add(jsonArray.getString(i));
                    }
                    return stringList;
            } else {
                return stringList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringList;
    }
	
}

/*
 * Turns JSON text into the app's model beans: operations, custom-service pages, options,
 * addresses, recognized telephone numbers, nearby entries, promotions, service items, categories,
 * shops, custom menus, cities, orders and search terms. Most methods parse with org.json, create a
 * fresh bean and copy each key only when it is present, so absent keys leave the bean's own
 * defaults. Action objects under "act" go through the shared private helper parseActionMenu, which
 * appends ".sdk" to the action. Failure handling differs by method: some return a partly filled
 * object, some null, some an empty or partial list. The class keeps no state beyond its log tag,
 * but json2RecognitionTelephone pushes a collect cycle into VelrotoCollectManager as a side
 * effect.
 */
package com.velroto.superyellowpage.utils;

import android.text.TextUtils;

import com.velroto.android.common.util.Logger;
import com.velroto.collect.VelrotoCollectManager;
import com.velroto.smartsms.Identify.offline.ActionMenu;
import com.velroto.superyellowpage.modelbean.ButtonEntity;
import com.velroto.superyellowpage.modelbean.Category;
import com.velroto.superyellowpage.modelbean.City;
import com.velroto.superyellowpage.modelbean.Comments;
import com.velroto.superyellowpage.modelbean.CustomMenu;
import com.velroto.superyellowpage.modelbean.CustomService;
import com.velroto.superyellowpage.modelbean.Groupon;
import com.velroto.superyellowpage.modelbean.NearBy;
import com.velroto.superyellowpage.modelbean.Operation;
import com.velroto.superyellowpage.modelbean.OptionEntity;
import com.velroto.superyellowpage.modelbean.OrderStatus;
import com.velroto.superyellowpage.modelbean.PkgInfo;
import com.velroto.superyellowpage.modelbean.Promotion;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.SelectObj;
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
 * Holds only static mapping methods and a log tag, so callers use the methods directly without any
 * setup or call order.
 */
public class JSONMappingUtil {
    /**
     * Used by json2RecognitionTelephone for its debug logs; json2ShopItem logs under a literal
     * class-name string instead.
     */
    private static final String TAG = JSONMappingUtil.class.getSimpleName();

    /**
     * Returns null for null or empty input; on a JSONException it returns the Operation with
     * whatever was set before the failure. Example:
     * {"ptitle":"A","button":[{"id":"1","name":"Call"}]} gives ptitle "A" and one ButtonEntity
     * with id "1" and name "Call", its data and type left unset.
     */
    public static Operation json2Operation(String str) {
        if (str == null || "".equals(str)) {
            return null;
        }
        Operation operation = new Operation();
        JSONObject json = null;
        try {
            json = new JSONObject(str);
            if (json.has("ptitle")) {
                operation.setPtitle(json.getString("ptitle"));
            }
            if (json.has("content")) {
                operation.setContent(json.getString("content"));
            }
            if (json.has("button")) {
                // getJSONArray throws when "button" is not an array, which jumps to the catch and
                // leaves buttonEntity unset.
                JSONArray jsonArray = json.getJSONArray("button");
                if (jsonArray != null) {
                    List<ButtonEntity> entityList = new ArrayList<ButtonEntity>();
                    JSONObject object;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A non-object element makes getJSONObject throw, so the loop stops and no
                        // button list is set, because setButtonEntity runs only after every
                        // element has been read.
                        object = jsonArray.getJSONObject(i);
                        if (object != null) {
                            ButtonEntity entity = new ButtonEntity();
                            if (object.has("id")) {
                                entity.setId(object.getString("id"));
                            }
                            if (object.has("name")) {
                                entity.setName(object.getString("name"));
                            }
                            if (object.has("data")) {
                                entity.setData(object.getString("data"));
                            }
                            if (object.has("type")) {
                                entity.setType(object.getString("type"));
                            }

                            // Buttons keep the array order, including entries that had none of the
                            // four keys.
                            entityList.add(entity);
                        }
                    }
                    operation.setButtonEntity(entityList);
                }
            }
        } catch (JSONException e) {
            // The error is only printed; the caller still gets the partly filled Operation rather
            // than null.
            e.printStackTrace();
        }

        return operation;
    }

    /**
     * Reads a JSON array of sections, each tagged by its "svc" value, and sorts them into menus,
     * icon menus, group-buy deals, one comment summary and banners. A non-empty id is stamped as
     * shopId on every menu section. Sections with no "svc" or an unknown value are skipped. Null
     * or empty input returns null; any parse failure returns a CustomService whose lists were
     * never set.
     */
    public static CustomService json2CustomService(String str, String id) {
        if (str == null || "".equals(str)) {
            return null;
        }
        CustomService customService = new CustomService();
        // These five holders are filled during the loop and attached to customService only after
        // the whole array parses.
        List<Groupon> grouponList = new ArrayList<Groupon>();
        List<CustomMenu> customMenuList = new ArrayList<CustomMenu>();
        List<CustomMenu> customIconList = new ArrayList<CustomMenu>();
        List<Promotion> banners = new ArrayList<Promotion>();
        // One shared Comments object: if several "dianping" sections appear, later ones overwrite
        // the fields written by earlier ones.
        Comments comments = new Comments();
        JSONArray main = null;
        try {
            main = new JSONArray(str);
            JSONObject json = null;
            for (int i = 0; i < main.length(); i++) {
                // A non-object element makes getJSONObject throw, ending the whole parse at the
                // catch.
                json = main.getJSONObject(i);
                if (json.has("svc")) {
                    final String type = json.getString("svc");
                    // These three section types share one mapping into CustomMenu; only gid
                    // decides which list they join.
                    if ("cmenu".equals(type) || "serviceNum".equals(type) || "officialNum".equals(type)) {
                        CustomMenu customMenu = new CustomMenu();
                        if (json.has("title")) {
                            customMenu.setTitle(json.getString("title"));
                        }
                        if (json.has("subtitle")) {
                            customMenu.setSubTitle(json.getString("subtitle"));
                        }
                        if (json.has("icon")) {
                            customMenu.setIcon(json.getString("icon"));
                        }
                        if (json.has("icon_right")) {
                            customMenu.setIconRight(json.getString("icon_right"));
                        }
                        if (json.has("url")) {
                            customMenu.setUrl(json.getString("url"));
                        }
                        if (json.has("gid")) {
                            customMenu.setGid(json.getString("gid"));
                        }
                        // With a null or empty id the menu's shopId stays unset.
                        if (!TextUtils.isEmpty(id)) {
                            customMenu.setShopId(id);
                        }
                        // "act" wins over "data" when both exist. The "act" path goes through
                        // parseActionMenu and gets ".sdk" appended to the action; the "data" path
                        // copies the act_* keys as they are, with no suffix, and also reads
                        // act_package, which parseActionMenu ignores.
                        if (json.has("act")) {
                            ActionMenu actionMenu = parseActionMenu(json.getJSONObject("act"));
                            customMenu.setActionMenu(actionMenu);
                        } else if (json.has("data")) {
                            ActionMenu actionMenu = new ActionMenu();
                            JSONObject data = json.getJSONObject("data");
                            if (data.has("act_action")) {
                                actionMenu.setAction(data.getString("act_action"));
                            }

                            if (data.has("act_data")) {
                                actionMenu.setData(data.getString("act_data"));
                            }

                            if (data.has("act_type")) {
                                actionMenu.setType(data.getString("act_type"));
                            }

                            if (data.has("act_category")) {
                                actionMenu.setCategory(data.getString("act_category"));
                            }

                            if (data.has("act_package")) {
                                actionMenu.setPackageName(data.getString("act_package"));
                            }

                            customMenu.setActionMenu(actionMenu);
                        }


                        // Every cmenu, serviceNum or officialNum section must carry numeric gid
                        // text. A parseInt failure throws NumberFormatException, which is caught
                        // below like a JSONException.
                        int gId = Integer.parseInt(customMenu.getGid());
                        // Example: gid "2" sends the menu to customIconList, gid "5" sends it to
                        // customMenuList; within each list sections keep their array order.
                        customMenu.setServType(gId);

                        // gid 2 marks an icon menu
                        if (gId == 2) {
                            customIconList.add(customMenu);
                        } else {
                            customMenuList.add(customMenu);
                        }

                    } else if ("tuan".equals(type)) {
                        Groupon groupon = new Groupon();
                        if (json.has("data")) {
                            JSONObject data = json.getJSONObject("data");
                            if (data.has("identifier")) {
                                groupon.setId(data.getString("identifier"));
                            }

                            if (data.has("loc")) {
                                groupon.setUrl(data.getString("loc"));
                            }

                            if (data.has("wap")) {
                                groupon.setWapUrl(data.getString("wap"));
                            }

                            if (data.has("title")) {
                                groupon.setTitle(data.getString("title"));
                            }

                            if (data.has("shortTitle")) {
                                groupon.setShortTitle(data.getString("shortTitle"));
                            }

                            if (data.has("startTime")) {
                                // startTime and endTime are read with getLong, so a non-numeric
                                // value throws and aborts the whole parse, not just this deal.
                                groupon.setStartTime(data.getLong("startTime"));
                            }

                            if (data.has("endTime")) {
                                groupon.setEndTime(data.getLong("endTime"));
                            }

                            if (data.has("category")) {
                                groupon.setCategory(data.getString("category"));
                            }
                            if (data.has("subcategory")) {
                                groupon.setSubCategory(data.getString("subcategory"));
                            }
                            if (data.has("image")) {
                                groupon.setLogo(data.getString("image"));
                            }

                            if (data.has("city")) {
                                groupon.setCity(data.getString("city"));
                            }

                            if (data.has("value")) {
                                // value, price and rebate are read as doubles; bought is read as
                                // an int.
                                groupon.setValue(data.getDouble("value"));
                            }

                            if (data.has("price")) {
                                groupon.setPrice(data.getDouble("price"));
                            }
                            if (data.has("rebate")) {
                                groupon.setRebate(data.getDouble("rebate"));
                            }

                            if (data.has("bought")) {
                                groupon.setBought(data.getInt("bought"));
                            }

                            if (data.has("detail")) {
                                groupon.setDetail(data.getString("detail"));
                            }

                            if (data.has("soldOut")) {
                                // soldOut, refund and reservation follow one rule: 0 gives false
                                // and any other integer, such as 1 or 2, gives true; a missing key
                                // leaves the bean default.
                                if (data.getInt("soldOut") == 0) {
                                    groupon.setSoldOut(false);
                                } else {
                                    groupon.setSoldOut(true);
                                }
                            }

                            if (data.has("refund")) {
                                if (data.getInt("refund") == 0) {
                                    groupon.setRefund(false);
                                } else {
                                    groupon.setRefund(true);
                                }
                            }

                            if (data.has("reservation")) {
                                if (data.getInt("reservation") == 0) {
                                    groupon.setReservation(false);
                                } else {
                                    groupon.setReservation(true);
                                }
                            }

                            if (data.has("website")) {
                                // "website" is stored as the deal's source, while "siteurl" goes
                                // to siteUrl.
                                groupon.setSource(data.getString("website"));
                            }
                            if (data.has("siteurl")) {
                                groupon.setSiteUrl(data.getString("siteurl"));
                            }
                            grouponList.add(groupon);
                        }
                    } else if ("dianping".equals(type)) {
                        // Fills the shared Comments; a "dianping" section without "data" changes
                        // nothing.
                        if (json.has("data")) {
                            JSONObject data = json.getJSONObject("data");
                            if (data.has("count")) {
                                comments.setCount(data.getInt("count"));
                            }
                            if (data.has("source")) {
                                comments.setSource(data.getString("source"));
                            }
                            if (data.has("source_logo")) {
                                comments.setSource_logo(data.getString("source_logo"));
                            }
                            if (data.has("more_reviews_url")) {
                                comments.setMore_reviews_url(data.getString("more_reviews_url"));
                            }

                            if (data.has("reviews")) {
                                // "reviews" must be a single JSON object, read with getJSONObject;
                                // an array here throws and aborts the parse.
                                JSONObject reviews = data.getJSONObject("reviews");
                                if (reviews.has("review_id")) {
                                    comments.setReview_id(reviews.getInt("review_id"));
                                }
                                if (reviews.has("user_nickname")) {
                                    comments.setUser_nickname(reviews.getString("user_nickname"));
                                }
                                if (reviews.has("created_time")) {
                                    comments.setCreated_time(reviews.getLong("created_time"));
                                }
                                if (reviews.has("text_excerpt")) {
                                    comments.setText_excerpt(reviews.getString("text_excerpt"));
                                }

                                if (reviews.has("review_rating")) {
                                    comments.setReview_rating(reviews.getDouble("review_rating"));
                                }

                                if (reviews.has("product_rating")) {
                                    comments.setProduct_rating(reviews.getInt("product_rating"));
                                }

                                if (reviews.has("decoration_rating")) {
                                    comments.setDecoration_rating(reviews.getInt("decoration_rating"));
                                }

                                if (reviews.has("service_rating")) {
                                    comments.setService_rating(reviews.getInt("service_rating"));
                                }

                                if (reviews.has("review_url")) {
                                    comments.setReview_url(reviews.getString("review_url"));
                                }
                            }
                        }
                    } else if ("banner".equals(type)) {
                        // Banners use optString, so a missing title, icon or url becomes an empty
                        // string instead of staying unset; note that "title" is stored as destPkg.
                        Promotion promotion = new Promotion();
                        promotion.setDestPkg(json.optString("title"));
                        promotion.setImage(json.optString("icon"));
                        promotion.setLink(json.optString("url"));
                        // optJSONObject returns null rather than throwing when "act" is absent or
                        // not an object, so such a banner is kept without an action.
                        JSONObject act = json.optJSONObject("act");
                        if (act != null) {
                            ActionMenu actionMenu = parseActionMenu(act);
                            promotion.setActionMenu(actionMenu);
                        }
                        banners.add(promotion);
                    }
                }
            }
            // Reached only when every section parsed. Example: a "cmenu" section with gid "x" in
            // third place throws NumberFormatException, so none of these five setters run and the
            // caller gets a bare CustomService.
            customService.setCustomList(customMenuList);
            customService.setCustomIconList(customIconList);
            customService.setGrouponList(grouponList);
            customService.setComments(comments);
            customService.setBanners(banners);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            // Catching NumberFormatException alongside JSONException keeps a non-numeric or
            // missing gid from escaping to the caller.
            e.printStackTrace();
        }

        return customService;
    }

    /**
     * Returns null for null or empty input; "ptitle" becomes the title and each object in "items"
     * becomes a SelectObj in array order. On a parse error it returns the entity as filled so far,
     * with objList set only if the items loop finished.
     */
    public static OptionEntity json2OptionEntity(String str) {
        if (str == null || "".equals(str)) {
            return null;
        }

        OptionEntity entity = new OptionEntity();
        List<SelectObj> objs = new ArrayList<SelectObj>();
        JSONObject json = null;
        try {
            json = new JSONObject(str);

            if (json.has("ptitle")) {
                entity.setTitle(json.getString("ptitle"));
            }

            if (json.has("items")) {
                JSONArray jsonArray = json.getJSONArray("items");
                SelectObj obj;
                JSONObject object;
                for (int i = 0; i < jsonArray.length(); i++) {
                    object = jsonArray.getJSONObject(i);
                    // getJSONObject throws for non-object elements, so a bad item ends the loop
                    // and objList is never set.
                    if (object != null) {
                        obj = new SelectObj();
                        if (object.has("id")) {
                            obj.setId(object.getString("id"));
                        }

                        if (object.has("value")) {
                            obj.setId(object.getString("value"));
                        }

                        objs.add(obj);
                    }
                }
                entity.setObjList(objs);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return entity;
    }

    /**
     * Unlike most mappers here, it returns null on any JSON error, so callers get either a fully
     * parsed location or null. Null or empty input also returns null.
     */
    public static VelrotoLocation json2Address(String str) {
        if (str == null || "".equals(str)) {
            return null;
        }

        VelrotoLocation address = new VelrotoLocation();
        JSONObject json = null;
        try {
            json = new JSONObject(str);
            if (json.has("address")) {
                address.setAddress(json.getString("address"));
            }
            if (json.has("business")) {
                JSONArray business = json.getJSONArray("business");
                // The array is sized to the JSON array so businessArea keeps one slot per element
                // in the same order; an empty "business" array yields a zero-length array, not
                // null.
                String[] businessArea = new String[business.length()];
                for (int i = 0; i < business.length(); i++) {
                    businessArea[i] = business.getString(i);
                }
                address.setBusinessArea(businessArea);
            }

            if (json.has("city")) {
                address.setCityName(json.getString("city"));
            }

            if (json.has("district")) {
                address.setDistrict(json.getString("district"));
            }

            if (json.has("province")) {
                address.setProvince(json.getString("province"));
            }

            if (json.has("street")) {
                address.setStreetName(json.getString("street"));
            }

            if (json.has("street_number")) {
                // street_number and cityid are kept as strings, so leading zeros or non-numeric
                // codes pass through unchanged.
                address.setStreetNum(json.getString("street_number"));
            }
            if (json.has("cityid")) {
                address.setCityId(json.getString("cityid"));
            }

            if (json.has("pkg_bk")) {
                // "pkg_bk" must be an object; it becomes a PkgInfo holding a url string and an int
                // ver, and a non-integer ver throws and makes the method return null.
                JSONObject pkg_bk = json.getJSONObject("pkg_bk");
                PkgInfo pkgInfo = new PkgInfo();
                if (pkg_bk.has("url")) {
                    pkgInfo.setPkgUrl(pkg_bk.getString("url"));
                }
                if (pkg_bk.has("ver")) {
                    pkgInfo.setVer(pkg_bk.getInt("ver"));
                }

                address.setPkgInfo(pkgInfo);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Returning null here discards every field already copied into address.
            return null;
        }

        return address;

    }

    /**
     * Maps a recognized-number payload. A parse error returns the partly filled object, not null.
     * Parsing "stat" also changes the collect cycle on VelrotoCollectManager.
     */
    public static RecognitionTelephone json2RecognitionTelephone(String str) {

        if (str == null || "".equals(str)) {
            return null;
        }
        // Debug log marking entry into this mapper.
        Logger.d(TAG, "json2RecognitionTelephone*************");
        RecognitionTelephone rec = null;
        try {
            rec = new RecognitionTelephone();
            JSONObject reJson = new JSONObject(str);
            if (reJson.has("slogan")) {
                rec.setSlogan(reJson.getString("slogan"));
            }

            if (reJson.has("slogan_img")) {
                rec.setSloganImg(reJson.getString("slogan_img"));
            }

            if (reJson.has("id")) {
                rec.setId(reJson.getString("id"));
            }
            if (reJson.has("name")) {
                // Only the name goes through Utils.unstandardUicode2Str here; the slogan is stored
                // as received, whereas avoritiesJson2RecognitionTelephone converts both.
                rec.setName(
                        Utils.unstandardUicode2Str(reJson.getString("name")));
            }
            if (reJson.has("addr")) {
                rec.setAddress(reJson.getString("addr"));
            }

            if (reJson.has("web")) {
                rec.setWebsite(reJson.getString("web"));
            }

            if (reJson.has("intro")) {
                rec.setIntro(reJson.getString("intro"));
            }

            // The TelephoneNum is created and set unconditionally, so once this point is reached
            // rec.getTel() is non-null even when none of the tel* keys exist.
            TelephoneNum tel = new TelephoneNum();
            if (reJson.has("teldesc")) {
                tel.setTelDesc(reJson.getString("teldesc"));
            }
            if (reJson.has("telnum")) {
                tel.setTelNum(reJson.getString("telnum"));
            }
            if (reJson.has("telflag")) {
                tel.setTelFlag(reJson.getString("telflag"));
            }
            if (reJson.has("teltype")) {
                // teltype and telrank are read with getInt, so a non-integer value throws and
                // skips every field after this one.
                tel.setTelType(reJson.getInt("teltype"));
            }
            if (reJson.has("telrank")) {
                tel.setTelRanking(reJson.getInt("telrank"));
            }
            rec.setTel(tel);

            if (reJson.has("telloc")) {
                rec.setLocation(reJson.getString("telloc"));
            }

            if (reJson.has("logo")) {
                rec.setLogo(reJson.getString("logo"));
            }

            if (reJson.has("cityname")) {
                rec.setCityName(reJson.getString("cityname"));
            }
            if (reJson.has("cityid")) {
                rec.setCityId(reJson.getString("cityid"));
            }
            if (reJson.has("distid")) {
                rec.setDistrictId(reJson.getString("distid"));
            }
            if (reJson.has("distname")) {
                rec.setDistrictName(reJson.getString("distname"));
            }

            if (reJson.has("image")) {
                rec.setLargeImage(reJson.getString("image"));
            }

            if (reJson.has("url")) {
                rec.setUrl(reJson.getString("url"));
            }
            if (reJson.has("lat")) {
                // lat and lng are read as doubles; a non-numeric value throws and leaves later
                // fields unset.
                rec.setLat(reJson.getDouble("lat"));
            }
            if (reJson.has("lng")) {
                rec.setLng(reJson.getDouble("lng"));
            }
            if (reJson.has("tels")) {
                // Each element is read as text and parsed again by json2TelephoneNum, which
                // expects the short keys num, desc, flag, type and rank. An empty element string
                // yields a null slot; an empty "tels" array leaves otherTels unset.
                JSONArray telsArr = reJson.getJSONArray("tels");
                if (telsArr != null && telsArr.length() > 0) {
                    TelephoneNum[] telnums = new TelephoneNum[telsArr.length()];
                    for (int i = 0; i < telsArr.length(); i++) {
                        telnums[i] = json2TelephoneNum(telsArr.getString(i));
                    }
                    rec.setOtherTels(telnums);
                }
            }

            if (reJson.has("auth")) {
                rec.setAuth(reJson.getInt("auth"));
            }

            if (reJson.has("flag")) {
                // "flag" becomes a TelephoneFlag with a string type and an int num.
                JSONObject flagjson = reJson.getJSONObject("flag");
                if (flagjson != null) {
                    TelephoneFlag telephoneFlag = new TelephoneFlag();

                    if (flagjson.has("type")) {
                        telephoneFlag.setType(flagjson.getString("type"));
                    }

                    if (flagjson.has("num")) {
                        telephoneFlag.setNum(flagjson.getInt("num"));
                    }

                    rec.setFlag(telephoneFlag);
                }
            }

            if (reJson.has("highrisk")) {
                rec.setHighRisk(reJson.getInt("highrisk"));
            }
            if (reJson.has("extend")) {
                // optJSONObject returns null for a non-object "extend", so it is ignored here
                // rather than aborting the parse.
                JSONObject ex = reJson.optJSONObject("extend");
                if (ex != null) {
                    if (ex.has("price")) {
                        rec.setPrice(ex.optString("price"));
                    }
                    if (ex.has("score")) {
                        // optDouble yields NaN when "score" is not numeric, and the cast to float
                        // keeps NaN; other values are narrowed to float precision.
                        rec.setScore((float) ex.optDouble("score"));
                    }
                }

            }
            if (reJson.has("credit_img")) {
                // optString keeps credit_img parsing from throwing on a non-string value.
                rec.setCreditImg(reJson.optString("credit_img"));
            }

            // This side effect runs on every parse that reaches it and changes
            // VelrotoCollectManager for the whole process. optLong gives 0 for a non-numeric value.
            // An earlier parse error skips this step.
            if (reJson.has("stat")) {
                long collectCycle = reJson.optLong("stat");
                // The value is passed through unchanged, with no unit conversion in this method.
                VelrotoCollectManager.getInstance().setCollectCycle(collectCycle);
                Logger.d(TAG, "收集周期：" + collectCycle);
            }

        } catch (JSONException e) {
            // The error is printed and the partly filled rec is returned; the stat step is skipped
            // if the failure came before it.
            e.printStackTrace();
        }

        return rec;
    }

    /**
     * Maps a favorites payload into the same RecognitionTelephone type as
     * json2RecognitionTelephone, with these differences: slogan and name both go through
     * Utils.unstandardUicode2Str, the main tel is built only when "teldesc" exists, "tels"
     * elements use the underscore keys of favoritiesJson2TelephoneNum, the first of those tels can
     * become the main tel, and there is no collect-cycle side effect. Null or empty input returns
     * null; parse errors return the partial object.
     */
    public static RecognitionTelephone avoritiesJson2RecognitionTelephone(String str) {

        if (str == null || "".equals(str)) {
            return null;
        }
        RecognitionTelephone rec = null;
        try {
            rec = new RecognitionTelephone();
            JSONObject reJson = new JSONObject(str);
            if (reJson.has("slogan")) {
                rec.setSlogan(Utils.unstandardUicode2Str(reJson.getString("slogan")));
            }

            if (reJson.has("slogan_img")) {
                rec.setSloganImg(reJson.getString("slogan_img"));
            }

            if (reJson.has("id")) {
                rec.setId(reJson.getString("id"));
            }
            if (reJson.has("name")) {
                rec.setName(Utils.unstandardUicode2Str(reJson.getString("name")));
            }
            if (reJson.has("addr")) {
                rec.setAddress(reJson.getString("addr"));
            }

            if (reJson.has("web")) {
                rec.setWebsite(reJson.getString("web"));
            }

            if (reJson.has("intro")) {
                rec.setIntro(reJson.getString("intro"));
            }

            // Without "teldesc" no main TelephoneNum is built here, leaving tel null until the
            // promotion step below.
            if (reJson.has("teldesc")) {
                TelephoneNum tel = new TelephoneNum();
                if (reJson.has("teldesc")) {
                    tel.setTelDesc(reJson.getString("teldesc"));
                }
                if (reJson.has("telnum")) {
                    tel.setTelNum(reJson.getString("telnum"));
                }
                if (reJson.has("telflag")) {
                    tel.setTelFlag(reJson.getString("telflag"));
                }
                if (reJson.has("teltype")) {
                    tel.setTelType(reJson.getInt("teltype"));
                }
                if (reJson.has("telrank")) {
                    tel.setTelRanking(reJson.getInt("telrank"));
                }
                rec.setTel(tel);
            }

            if (reJson.has("telloc")) {
                rec.setLocation(reJson.getString("telloc"));
            }

            if (reJson.has("logo")) {
                rec.setLogo(reJson.getString("logo"));
            }

            if (reJson.has("cityname")) {
                rec.setCityName(reJson.getString("cityname"));
            }
            if (reJson.has("cityid")) {
                rec.setCityId(reJson.getString("cityid"));
            }
            if (reJson.has("distid")) {
                rec.setDistrictId(reJson.getString("distid"));
            }
            if (reJson.has("distname")) {
                rec.setDistrictName(reJson.getString("distname"));
            }

            if (reJson.has("image")) {
                rec.setLargeImage(reJson.getString("image"));
            }

            if (reJson.has("url")) {
                rec.setUrl(reJson.getString("url"));
            }
            if (reJson.has("lat")) {
                rec.setLat(reJson.getDouble("lat"));
            }
            if (reJson.has("lng")) {
                rec.setLng(reJson.getDouble("lng"));
            }
            if (reJson.has("tels")) {
                JSONArray telsArr = reJson.getJSONArray("tels");
                if (telsArr != null && telsArr.length() > 0) {
                    TelephoneNum[] telnums = new TelephoneNum[telsArr.length()];
                    for (int i = 0; i < telsArr.length(); i++) {
                        // Elements are re-parsed with favoritiesJson2TelephoneNum, so they must
                        // use tel_num, tel_des, tel_flag, tel_type and tel_rank; an empty element
                        // string gives a null slot.
                        telnums[i] = favoritiesJson2TelephoneNum(telsArr.getString(i));
                    }
                    rec.setOtherTels(telnums);
                }
            }
            // 收藏有tels无tel 需要进行转换
            if (rec.getTel() == null && rec.getOtherTels() != null && rec.getOtherTels().length >= 1) {
                rec.setTel(rec.getOtherTels()[0]);
                if (rec.getOtherTels().length == 1) {
                    rec.setOtherTels(null);
                }
            }
            if (reJson.has("auth")) {
                rec.setAuth(reJson.getInt("auth"));
            }

            if (reJson.has("flag")) {
                JSONObject flagjson = reJson.getJSONObject("flag");
                if (flagjson != null) {
                    TelephoneFlag telephoneFlag = new TelephoneFlag();

                    if (flagjson.has("type")) {
                        telephoneFlag.setType(flagjson.getString("type"));
                    }

                    if (flagjson.has("num")) {
                        telephoneFlag.setNum(flagjson.getInt("num"));
                    }

                    rec.setFlag(telephoneFlag);
                }
            }

            if (reJson.has("highrisk")) {
                rec.setHighRisk(reJson.getInt("highrisk"));
            }
            if (reJson.has("extend")) {
                // Uses getJSONObject, so a non-object "extend" throws and ends at the catch,
                // unlike the optJSONObject read in json2RecognitionTelephone.
                JSONObject ex = reJson.getJSONObject("extend");
                if (ex.has("price")) {
                    rec.setPrice(ex.optString("price"));
                }
                if (ex.has("score")) {
                    // optDouble yields NaN for a non-numeric score, which the float cast keeps.
                    rec.setScore((float) ex.optDouble("score"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return rec;
    }

    /**
     * Parses one favorites phone entry with underscore keys; tel_des passes through
     * Utils.unstandardUicode2Str while tel_num and tel_flag are stored as received. Null or empty
     * input returns null; a parse error returns the partly filled TelephoneNum.
     */
    public static TelephoneNum favoritiesJson2TelephoneNum(String str) {
        if (str == null || "".equals(str)) {
            return null;
        }
        TelephoneNum number = new TelephoneNum();
        JSONObject json;
        try {
            json = new JSONObject(str);

            if (json.has("tel_num")) {
                number.setTelNum(json.getString("tel_num"));
            }

            if (json.has("tel_des")) {
                number.setTelDesc(Utils.unstandardUicode2Str(json.getString("tel_des")));
            }

            if (json.has("tel_flag")) {
                number.setTelFlag(json.getString("tel_flag"));
            }

            if (json.has("tel_type")) {
                // tel_type and tel_rank are read with getInt; a non-integer value throws and
                // leaves later fields unset.
                number.setTelType(json.getInt("tel_type"));
            }

            if (json.has("tel_rank")) {
                number.setTelRanking(json.getInt("tel_rank"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return number;
    }

    /**
     * Parses one phone entry with the short keys num, desc, flag, type and rank, storing text
     * without conversion. Null or empty input returns null; a parse error returns the partly
     * filled TelephoneNum.
     */
    public static TelephoneNum json2TelephoneNum(String str) {
        if (str == null || "".equals(str)) {
            return null;
        }
        TelephoneNum number = new TelephoneNum();
        JSONObject json;
        try {
            json = new JSONObject(str);

            if (json.has("num")) {
                number.setTelNum(json.getString("num"));
            }

            if (json.has("desc")) {
                number.setTelDesc(json.getString("desc"));
            }

            if (json.has("flag")) {
                number.setTelFlag(json.getString("flag"));
            }

            if (json.has("type")) {
                // type and rank must be integers; otherwise getInt throws and the partial number
                // is returned.
                number.setTelType(json.getInt("type"));
            }

            if (json.has("rank")) {
                number.setTelRanking(json.getInt("rank"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return number;
    }

    /**
     * Returns null for empty input, for an empty array and for any parse error, so one bad element
     * discards the whole list; otherwise it returns one NearBy per element in array order.
     */
    public static List<NearBy> json2NearBy(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray main = new JSONArray(json);
            if (main.length() > 0) {
                // Sized to the array length because every element adds exactly one entry.
                List<NearBy> result = new ArrayList<NearBy>(main.length());
                JSONObject obj;
                for (int i = 0; i < main.length(); i++) {
                    obj = main.getJSONObject(i);
                    NearBy by = new NearBy();
                    if (obj.has("id")) {
                        by.setId(obj.getString("id"));
                    }
                    if (obj.has("title")) {
                        by.setTitle(obj.getString("title"));
                    }
                    if (obj.has("subtitle")) {
                        by.setSubtitle(obj.getString("subtitle"));
                    }
                    if (obj.has("link")) {
                        by.setLink(obj.getString("link"));
                    }
                    if (obj.has("hot")) {
                        int hot = obj.getInt("hot");
                        by.setHot(obj.getInt("hot"));
                    }
                    if (obj.has("new")) {
                        // The "new" key is stored through setFlag, while "hot" goes to setHot.
                        int newFlag = obj.getInt("new");
                        by.setFlag(obj.getInt("new"));
                    }

                    if (obj.has("icon")) {
                        by.setIcon(obj.getString("icon"));
                    }

                    if (obj.has("act")) {
                        // A malformed "act" makes parseActionMenu throw, which also discards the
                        // whole list.
                        ActionMenu actionMenu = parseActionMenu(obj.getJSONObject("act"));
                        by.setActionMenu(actionMenu);
                    }

                    result.add(by);
                }
                return result;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same contract as json2NearBy: null for empty input, an empty array or any error, else one
     * Promotion per element in order.
     */
    public static List<Promotion> json2Promotion(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray main = new JSONArray(json);
            if (main.length() > 0) {
                List<Promotion> result = new ArrayList<Promotion>();
                JSONObject obj;
                for (int i = 0; i < main.length(); i++) {
                    obj = main.getJSONObject(i);
                    Promotion p = new Promotion();

                    if (obj.has("image")) {
                        p.setImage(obj.getString("image"));
                    }

                    if (obj.has("link")) {
                        p.setLink(obj.getString("link"));
                    }

                    if (obj.has("package")) {
                        // "package" is stored as the promotion's destPkg, and "link_type" is kept
                        // as a string.
                        p.setDestPkg(obj.getString("package"));
                    }

                    if (obj.has("link_type")) {
                        p.setLinkType(obj.getString("link_type"));
                    }

                    if (obj.has("act")) {
                        ActionMenu actionMenu = parseActionMenu(obj.getJSONObject("act"));
                        p.setActionMenu(actionMenu);
                    }
                    result.add(p);
                }
                return result;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same contract as json2NearBy: null for empty input, an empty array or any error, else one
     * ServiceItem per element in order.
     */
    public static List<ServiceItem> json2ServiceItem(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray main = new JSONArray(json);
            if (main.length() > 0) {
                List<ServiceItem> result = new ArrayList<ServiceItem>();
                JSONObject obj;
                for (int i = 0; i < main.length(); i++) {
                    obj = main.getJSONObject(i);
                    ServiceItem si = new ServiceItem();

                    if (obj.has("id")) {
                        si.setId(obj.getString("id"));
                    }

                    if (obj.has("title")) {
                        si.setTitle(obj.getString("title"));
                    }
                    if (obj.has("label")) {
                        si.setLabel(obj.optString("label", ""));
                    }

                    if (obj.has("subtitle")) {
                        si.setSubTitle(obj.getString("subtitle"));
                    }

                    if (obj.has("icon")) {
                        si.setIcon(obj.getString("icon"));
                    }

                    if (obj.has("link")) {
                        si.setLink(obj.getString("link"));
                    }

                    if (obj.has("new")) {
                        // "new" must be an integer here; a non-integer value throws and discards
                        // the whole list.
                        si.setNew(obj.getInt("new"));
                    }

                    if (obj.has("act")) {
                        ActionMenu actionMenu = parseActionMenu(obj.getJSONObject("act"));
                        si.setActionMenu(actionMenu);
                    }

                    result.add(si);
                }
                return result;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Has no empty-input guard of its own: empty text fails in the JSONArray constructor and comes
     * back as null through the catch, as do an empty array and any bad element.
     */
    public static List<Category> json2Category(String json) {
        try {
            JSONArray main = new JSONArray(json);
            if (main.length() > 0) {
                List<Category> result = new ArrayList<Category>();
                JSONObject obj;
                for (int i = 0; i < main.length(); i++) {
                    obj = main.getJSONObject(i);
                    Category cat = new Category();
                    if (obj.has("id")) {
                        cat.setId(obj.getString("id"));
                    }
                    if (obj.has("name")) {
                        cat.setName(obj.getString("name"));
                    }
                    if (obj.has("pid")) {
                        cat.setPid(obj.getString("pid"));
                    }
                    if (obj.has("loc")) {
                        // loc is read as an int, unlike the string ids.
                        cat.setLoc(obj.getInt("loc"));
                    }
                    // 类别增加label hot new 字段的处理
                    if (obj.has("label")) {
                        cat.setLabel(obj.optString("label", ""));
                    }
                    if (obj.has("hot")) {
                        // hot and new must be integers; anything else throws and the method
                        // returns null.
                        cat.setHot(obj.getInt("hot"));
                    }
                    if (obj.has("icon")) {
                        cat.setIcon(obj.getString("icon"));
                    }
                    if (obj.has("new")) {
                        cat.setNew(obj.getInt("new"));
                    }
                    if (obj.has("subtitle")) {
                        cat.setSubTitle(obj.getString("subtitle"));
                    }
                    if (obj.has("act")) {
                        ActionMenu actionMenu = parseActionMenu(obj.getJSONObject("act"));
                        cat.setActionMenu(actionMenu);
                    }

                    result.add(cat);
                }
                return result;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps a shop list; because it catches Exception, any runtime failure in any element, not only
     * JSON errors, makes it return null. An empty array also returns null.
     */
    public static List<ShopItem> json2ShopItem(String json) {
        // The raw input is handed to Logger before parsing, under a literal tag rather than TAG.
        Logger.i("JSONMappingUtil", json);
        try {
            JSONArray main = new JSONArray(json);
            if (main.length() > 0) {
                List<ShopItem> result = new ArrayList<ShopItem>();
                JSONObject obj;
                for (int i = 0; i < main.length(); i++) {
                    obj = main.getJSONObject(i);
                    ShopItem item = new ShopItem();

                    if (obj.has("id")) {
                        item.setId(obj.getString("id"));
                    }

                    if (obj.has("name")) {
                        item.setName(obj.getString("name"));
                    }

                    if (obj.has("dist")) {
                        // dist is read with getInt, so a non-integer distance discards the whole
                        // list.
                        item.setDist(obj.getInt("dist"));
                    }

                    if (obj.has("logo")) {
                        item.setLogo(obj.getString("logo"));
                    }
                    if (obj.has("dialnum")) {
                        // dialnum is read as text and parsed separately so a bad value cannot
                        // discard the shop. Example: "12" gives 12, "abc" gives 0.
                        int dialnum = 0;
                        try {
                            dialnum = Integer.parseInt(obj.getString("dialnum"));
                        } catch (NumberFormatException e) {
                            dialnum = 0;
                        }
                        item.setDialNum(dialnum);
                    }
                    if (obj.has("credit_img")) {
                        item.setCreditImg(obj.optString("credit_img"));
                    }
                    if (obj.has("act")) {
                        // Builds the action inline rather than through parseActionMenu, so no
                        // ".sdk" suffix is added and missing data, type or action become empty
                        // strings.
                        JSONObject act = obj.getJSONObject("act");
                        ActionMenu actionMenu = new ActionMenu();
                        actionMenu.setData(act.optString("data", ""));
                        actionMenu.setType(act.optString("type", ""));
                        actionMenu.setAction(act.optString("action", ""));
                        // category, title and id are always set to empty strings, so these fields
                        // are never left unset on a shop's action.
                        actionMenu.setCategory("");
                        actionMenu.setTitle("");
                        actionMenu.setId("");
                        item.setActionMenu(actionMenu);
                    }
                    if (obj.has("svcs")) {
                        JSONArray svcs = obj.getJSONArray("svcs");
                        if (svcs != null && svcs.length() > 0) {
                            for (int j = 0; j < svcs.length(); j++) {
                                String svc = svcs.getString(j);
                                if (svc != null) {
                                    // Only "tuan" and "new" have an effect, setting tuan to 1 and
                                    // highLight to true; other service names are ignored, and
                                    // duplicates just repeat the same assignment.
                                    if ("tuan".equals(svc)) {
                                        item.setTuan(1);
                                    }

                                    if ("new".equals(svc)) {
                                        item.setHightLight(true);
                                    }
                                }
                            }
                        }
                    }

                    if (obj.has("coupon")) {
                        item.setCoupon(obj.getInt("coupon"));
                    }

                    if (obj.has("image")) {
                        item.setLargeImage(obj.getString("image"));
                    }

                    if (obj.has("address")) {
                        item.setAddress(obj.getString("address"));
                    }

                    if (obj.has("weibo")) {
                        item.setWeibo(obj.getString("weibo"));
                    }

                    if (obj.has("website")) {
                        item.setWebsite(obj.getString("website"));
                    }
                    if (obj.has("lat")) {
                        item.setLat(obj.getDouble("lat"));
                    }
                    if (obj.has("lng")) {
                        item.setLng(obj.getDouble("lng"));
                    }

                    if (obj.has("tels")) {
                        JSONArray tels = obj.getJSONArray("tels");
                        if (tels != null && tels.length() > 0) {
                            TelephoneNum[] telephoneNums = new TelephoneNum[tels.length()];
                            for (int t = 0; t < tels.length(); t++) {
                                // Each phone entry must be an object using tel_num, tel_des and
                                // tel_type; tel_flag and tel_rank are not read here.
                                JSONObject tel = tels.getJSONObject(t);
                                if (tel != null) {
                                    TelephoneNum num = new TelephoneNum();
                                    if (tel.has("tel_num")) {
                                        num.setTelNum(tel.getString("tel_num"));
                                    }
                                    if (tel.has("tel_des")) {
                                        num.setTelDesc(tel.getString("tel_des"));
                                    }
                                    if (tel.has("tel_type")) {
                                        num.setTelType(tel.getInt("tel_type"));
                                    }
                                    telephoneNums[t] = num;
                                }
                            }

                            item.setTels(telephoneNums);
                        }
                    }

                    if (obj.has("cat_id")) {
                        JSONArray catIds = obj.getJSONArray("cat_id");
                        if (catIds != null && catIds.length() > 0) {
                            String[] catArr = new String[catIds.length()];
                            for (int j = 0; j < catIds.length(); j++) {
                                // Category ids are kept as strings in array order.
                                catArr[j] = catIds.getString(j);
                            }
                            item.setCatIds(catArr);
                        }
                    }

                    if (obj.has("customs")) {
                        JSONArray customs = obj.getJSONArray("customs");
                        if (customs != null && customs.length() > 0) {
                            // Menus keep array order; unlike json2CustomService, this path sets
                            // neither shopId nor servType on them.
                            CustomMenu[] menus = new CustomMenu[customs.length()];
                            for (int j = 0; j < customs.length(); j++) {
                                CustomMenu menu = new CustomMenu();
                                JSONObject c = customs.getJSONObject(j);
                                if (c.has("title")) {
                                    menu.setTitle(c.getString("title"));
                                }
                                if (c.has("subtitle")) {
                                    menu.setSubTitle(c.getString("subtitle"));
                                }
                                if (c.has("icon")) {
                                    menu.setIcon(c.getString("icon"));
                                }
                                if (c.has("url")) {
                                    menu.setUrl(c.getString("url"));
                                }
                                if (c.has("gid")) {
                                    menu.setGid(c.getString("gid"));
                                }
                                if (c.has("icon_right")) {
                                    menu.setIconRight(c.getString("icon_right"));
                                }

                                if (c.has("act")) {
                                    ActionMenu actionMenu = parseActionMenu(c.getJSONObject("act"));
                                    menu.setActionMenu(actionMenu);
                                }

                                menus[j] = menu;
                            }

                            item.setCustoms(menus);
                        }
                    }
                    if (obj.has("extend")) {
                        // optJSONObject ignores a non-object "extend"; optDouble turns a
                        // non-numeric score into NaN before the float cast.
                        JSONObject ex = obj.optJSONObject("extend");
                        if (ex != null) {
                            if (ex.has("price")) {
                                item.setPrice(ex.optString("price"));
                            }
                            if (ex.has("score")) {
                                item.setScore((float) ex.optDouble("score"));
                            }
                        }
                    }

                    if (obj.has("slogan")) {
                        item.setSlogan(obj.getString("slogan"));
                    }

                    if (obj.has("slogan_img")) {
                        item.setSloganImg(obj.getString("slogan_img"));
                    }

                    result.add(item);
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same contract as json2Category: null on empty text, an empty array or any JSON error,
     * otherwise one CustomMenu per element in array order.
     */
    public static List<CustomMenu> json2Customs(String json) {
        try {
            JSONArray main = new JSONArray(json);
            if (main.length() > 0) {
                List<CustomMenu> result = new ArrayList<CustomMenu>();
                JSONObject obj;
                for (int i = 0; i < main.length(); i++) {
                    obj = main.getJSONObject(i);
                    CustomMenu customMenu = new CustomMenu();
                    if (obj.has("title")) {
                        customMenu.setTitle(obj.getString("title"));
                    }
                    if (obj.has("subtitle")) {
                        customMenu.setSubTitle(obj.getString("subtitle"));
                    }
                    if (obj.has("url")) {
                        customMenu.setUrl(obj.getString("url"));
                    }

                    if (obj.has("icon")) {
                        customMenu.setIcon(obj.getString("icon"));
                    }
                    if (obj.has("gid")) {
                        customMenu.setGid(obj.getString("gid"));
                    }
                    if (obj.has("icon_right")) {
                        customMenu.setIconRight(obj.getString("icon_right"));
                    }
                    if (obj.has("data")) {
                        JSONObject data = obj.getJSONObject("data");
                        if (data != null && data.has("new")) {
                            String flag = data.getString("new");
                            // Only the exact text "1" under data.new turns highlighting on; any
                            // other value turns it off, and a missing key leaves the default.
                            if ("1".equals(flag)) {
                                customMenu.setHightLight(true);
                            } else {
                                customMenu.setHightLight(false);
                            }
                        }
                    }

                    if (obj.has("act")) {
                        // parseActionMenu appends ".sdk", so menus from here and from
                        // json2CustomService's "act" path carry suffixed actions.
                        ActionMenu actionMenu = parseActionMenu(obj.getJSONObject("act"));
                        customMenu.setActionMenu(actionMenu);
                    }

                    result.add(customMenu);
                }
                return result;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lightweight category mapping that reads only id and name; null for empty text, an empty
     * array or any JSON error.
     */
    public static List<Category> json2Cat(String json) {
        try {
            JSONArray main = new JSONArray(json);
            if (main.length() > 0) {
                List<Category> result = new ArrayList<Category>();
                JSONObject obj;
                for (int i = 0; i < main.length(); i++) {
                    obj = main.getJSONObject(i);
                    Category cat = new Category();
                    if (obj.has("id")) {
                        cat.setId(obj.getString("id"));
                    }
                    if (obj.has("name")) {
                        cat.setName(obj.getString("name"));
                    }
                    result.add(cat);
                }
                return result;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps city entries where id and pid are integers and areacode stays a string; "pkg" becomes
     * pkgUrl and "size" becomes pkgSize. It catches Exception, so any failure returns null, as
     * does an empty array.
     */
    public static List<City> json2City(String json) {
        try {
            JSONArray main = new JSONArray(json);
            if (main.length() > 0) {
                List<City> result = new ArrayList<City>();
                JSONObject obj;
                for (int i = 0; i < main.length(); i++) {
                    obj = main.getJSONObject(i);
                    City city = new City();
                    if (obj.has("id")) {
                        city.setId(obj.getInt("id"));
                    }
                    if (obj.has("name")) {
                        city.setName(obj.getString("name"));
                    }
                    if (obj.has("pid")) {
                        city.setPid(obj.getInt("pid"));
                    }
                    if (obj.has("areacode")) {
                        city.setAreaCode(obj.getString("areacode"));
                    }
                    if (obj.has("hot")) {
                        city.setHot(obj.getInt("hot"));
                    }
                    if (obj.has("pys")) {
                        city.setPys(obj.getString("pys"));
                    }
                    if (obj.has("pyf")) {
                        city.setPyf(obj.getString("pyf"));
                    }
                    if (obj.has("pkg")) {
                        city.setPkgUrl(obj.getString("pkg"));
                    }
                    if (obj.has("ver")) {
                        city.setVer(obj.getInt("ver"));
                    }
                    if (obj.has("size")) {
                        city.setPkgSize(obj.getInt("size"));
                    }

                    result.add(city);
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shared by most mappers for "act" objects. A present action gets ".sdk" appended, e.g. "call"
     * becomes "call.sdk"; an absent action stays unset with no suffix. Title, id and package are
     * not read. JSONException propagates, so a malformed act makes the calling mapper fail as a
     * whole.
     */
    private static ActionMenu parseActionMenu(final JSONObject obj) throws JSONException {
        ActionMenu actionMenu = new ActionMenu();

        if (obj.has("action")) {
            actionMenu.setAction(obj.getString("action") + ".sdk");
        }
        if (obj.has("data")) {
            actionMenu.setData(obj.getString("data"));
        }
        if (obj.has("type")) {
            actionMenu.setType(obj.getString("type"));
        }
        if (obj.has("category")) {
            actionMenu.setCategory(obj.getString("category"));
        }

        return actionMenu;
    }

    /**
     * Never returns null: empty input gives an empty list, and on any failure the list holds the
     * orders completed before it. Example: if the second order's last_time cannot be parsed, the
     * result contains only the first order.
     */
    public static List<OrderStatus> json2OrderStatus(String json) {
        List<OrderStatus> orderList = new ArrayList<OrderStatus>();

        try {
            // The empty check sits inside the try but returns before parsing, so the catch is
            // never involved for empty input.
            if (TextUtils.isEmpty(json)) {
                return orderList;
            }

            JSONArray mainArr = new JSONArray(json);

            if (mainArr.length() > 0) {
                for (int i = 0; i < mainArr.length(); i++) {
                    OrderStatus order = new OrderStatus();
                    JSONObject jorder = mainArr.getJSONObject(i);

                    if (jorder.has("uuid")) {
                        order.setUuid(jorder.getString("uuid"));
                    }
                    if (jorder.has("order_no")) {
                        order.setOrder_no(jorder.getString("order_no"));
                    }
                    if (jorder.has("last_time")) {
                        // last_time must match "yyyy-MM-dd HH:mm:ss" and is turned into epoch
                        // milliseconds in the default time zone; the checked ParseException is one
                        // reason the catch takes Exception.
                        order.setLast_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(
                                jorder.getString("last_time")).getTime());
                    }
                    if (jorder.has("describe")) {
                        order.setDescribe(jorder.getString("describe"));
                    }
                    if (jorder.has("service_name")) {
                        order.setService_name(jorder.getString("service_name"));
                    }
                    if (jorder.has("service_id")) {
                        // service_id arrives as text and must parse as an int;
                        // NumberFormatException ends the loop through the catch.
                        order.setService_id(Integer.parseInt(jorder.getString("service_id")));
                    }
                    if (jorder.has("extension")) {
                        order.setExtension(jorder.getString("extension"));
                    }
                    if (jorder.has("act")) {
                        ActionMenu actionMenu = parseActionMenu(jorder.getJSONObject("act"));
                        order.setActionMenu(actionMenu);
                    }
                    // An order is added only after all of its fields parse, so the list never
                    // holds a half-filled order.
                    orderList.add(order);
                }
            }

            return orderList;
        } catch (Exception e) {
            e.printStackTrace();
            // Returns the partial list, not null, so callers can iterate without a null check.
            return orderList;
        }
    }

    /**
     * Never returns null: empty input gives an empty list, and on failure the strings collected so
     * far are returned in their array order.
     */
    public static List<String> json2FreqSearch(String json) {
        List<String> listFq = new ArrayList<String>();

        try {
            if (TextUtils.isEmpty(json)) {
                return listFq;
            }

            JSONArray mainArr = new JSONArray(json);

            if (mainArr.length() > 0) {
                for (int i = 0; i < mainArr.length(); i++) {
                    // getString reads each element as text; duplicates are kept as they appear.
                    listFq.add(mainArr.getString(i));
                }
            }

            return listFq;
        } catch (Exception e) {
            e.printStackTrace();
            return listFq;
        }
    }

    /**
     * Maps hot items into ShopItem, storing "title" as name and "icon" as logo, then may replace
     * the id using the action's data. Null is returned for an empty array or any exception.
     */
    public static List<ShopItem> json2HotItem(String json) {
        try {
            JSONArray main = new JSONArray(json);
            if (main.length() > 0) {
                List<ShopItem> result = new ArrayList<ShopItem>();
                JSONObject obj;
                for (int i = 0; i < main.length(); i++) {
                    obj = main.getJSONObject(i);
                    ShopItem item = new ShopItem();

                    if (obj.has("id")) {
                        item.setId(obj.getString("id"));
                    }

                    if (obj.has("title")) {
                        item.setName(obj.getString("title"));
                    }

                    if (obj.has("icon")) {
                        item.setLogo(obj.getString("icon"));
                    }

                    if (obj.has("website")) {
                        item.setWebsite(obj.getString("website"));
                    }

                    if (obj.has("tels")) {
                        JSONArray tels = obj.getJSONArray("tels");
                        if (tels != null && tels.length() > 0) {
                            TelephoneNum[] telephoneNums = new TelephoneNum[tels.length()];
                            for (int t = 0; t < tels.length(); t++) {
                                // Phone entries use the same tel_num, tel_des and tel_type keys as
                                // in json2ShopItem.
                                JSONObject tel = tels.getJSONObject(t);
                                if (tel != null) {
                                    TelephoneNum num = new TelephoneNum();
                                    if (tel.has("tel_num")) {
                                        num.setTelNum(tel.getString("tel_num"));
                                    }
                                    if (tel.has("tel_des")) {
                                        num.setTelDesc(tel.getString("tel_des"));
                                    }
                                    if (tel.has("tel_type")) {
                                        num.setTelType(tel.getInt("tel_type"));
                                    }
                                    telephoneNums[t] = num;
                                }
                            }

                            item.setTels(telephoneNums);
                        }
                    }

                    if (obj.has("act")) {
                        // parseActionMenu appends ".sdk" to the action but copies data unchanged,
                        // which the id lookup below reads.
                        ActionMenu actionMenu = parseActionMenu(obj.getJSONObject("act"));
                        item.setActionMenu(actionMenu);
                    }
                    // 从热门标签中查找id 返回实体
                    String data = item.getActionMenu() != null ? item.getActionMenu().getData() : null;
                    // Example: data "sid=123&from=hot" splits into ["sid=123", "from=hot"], so
                    // "123" becomes the id. Data "sid=5" alone gives one part and keeps the
                    // original id. A first part without "=" throws ArrayIndexOutOfBoundsException,
                    // which the catch turns into a null result for the whole list.
                    if (!TextUtils.isEmpty(data)) {
                        if (data.contains("sid")) {
                            Logger.i("client", "si.getActionMenu().getData().split(\"&\")[0]:"
                                    + item.getActionMenu().getData().split("&")[0]);
                            String[] splites = data.split("&");
                            if (splites.length >= 2) {
                                String id = splites[0].split("=")[1];
                                Logger.i("client", "splites[0].split(\"=\")[1]:" + id);
                                if (!TextUtils.isEmpty(id)) {
                                    // An empty value after "=" keeps the id read from the "id"
                                    // key.
                                    item.setId(id);
                                }
                            }
                        }
                    }
                    result.add(item);
                }
                return result;
            }
        } catch (Exception e) {
            // Any exception, including failures in the id lookup, discards every item parsed so
            // far.
            e.printStackTrace();
        }
        return null;
    }

}

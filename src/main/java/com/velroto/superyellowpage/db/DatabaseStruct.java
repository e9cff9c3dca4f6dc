/*
 * Defines, as compile-time string constants, the table and column names of a local database, with
 * one nested static class per table. Every nested class carries a TABLE_NAME plus the column names
 * of that table. There are no methods and no mutable state; the classes only hold names. Because
 * each field is a static final String set from a literal, the Java compiler copies its value into
 * every class that uses it, so changing a value here takes effect only after those classes are
 * recompiled too.
 */
package com.velroto.superyellowpage.db;

/**
 * The outer class has no members of its own and only groups the nested classes, which are reached
 * through qualified names such as DatabaseStruct.FAVORITESSHOP.SHOP_ID.
 */
public class DatabaseStruct {
    // table necessary_logs Struct
    public static class NECESSARYLOGS {
        /**
         * Only two columns are named for this table besides its name, and unlike most other tables
         * here no _ID constant is declared.
         */
        public static final String TABLE_NAME = "necessary_logs";
        public static final String TYPE = "type";
        public static final String CONTENT = "content";
    }

    // table favorites_shops struct
    public static class FAVORITESSHOP {
        public static final String TABLE_NAME = "favorites_shops";
        public static final String _ID = "_id";
        public static final String SHOP_ID = "shop_id";
        public static final String DATE = "date";
        public static final String ISDELETE = "isdelete";
        /**
         * The constant name carries an IS prefix but the column string does not: the column is
         * "recommend", so code must use the constant rather than a name guessed from it.
         */
        public static final String ISRECOMMEND = "recommend";
        public static final String MARK_ID = "mark_id";
        public static final String ISUPLOAD = "isupload";
    }

    // table intercept_keywords struct
    public static class INTERCEPT {
        public static final String TABLE_NAME = "intercept_keywords";
        /**
         * The constant is KEYWORD while the column string has an underscore, "key_word".
         */
        public static final String KEYWORD = "key_word";

    }

    // tag_category taable struct
    public static class TAGCATEGORY {
        public static final String TABLE_NAME = "tag_category";
        /**
         * This column string "tag_name" is also the value of TAGNUMBER.MARK_TAG, so both tables
         * use that column name; changing the value of one constant does not change the other.
         */
        public static final String NAME = "tag_name";
        public static final String ID = "id";

    }

    // tag number table struct
    public static class TAGNUMBER {
        /**
         * The table for this class is named "tag", so the class name and the table name differ.
         */
        public static final String TABLE_NAME = "tag";
        public static final String MARK_TAG = "tag_name";
        public static final String TELNUMBER = "number";
        /**
         * UPLOADED holds the same string as TELEPHONENUM.UPLOADED, "uploaded".
         */
        public static final String UPLOADED = "uploaded";
        public static final String TIMESTAMP = "timestamp";

    }

    //dianping table struct
    public static class DIANPING {
        /**
         * The column constants here mix conventions: _ID and SHOP_ID are upper case, while the
         * rest use lower-case identifiers spelled exactly like their column strings, so for
         * example the field count holds "count" and review_url holds "review_url".
         */
        public static final String TABLE_NAME = "dianping";
        public static final String _ID = "_id";
        public static final String count = "count";
        public static final String SHOP_ID = "shop_id";
        public static final String review_id = "review_id";
        public static final String more_reviews_url = "more_reviews_url";
        public static final String user_nickname = "user_nickname";
        public static final String created_time = "created_time";
        public static final String text_excerpt = "text_excerpt";
        public static final String review_rating = "review_rating";
        public static final String product_rating = "product_rating";
        public static final String decoration_rating = "decoration_rating";
        public static final String service_rating = "service_rating";
        public static final String review_url = "review_url";
        public static final String source = "source";
        public static final String source_logo = "source_logo";

    }

    //groupon table struct
    public static class GROUPON {
        /**
         * As in the previous class, lower-case constants such as price and end_time spell exactly
         * their column strings, and SHOP_ID holds the same "shop_id" used by several other tables
         * here.
         */
        public static final String TABLE_NAME = "groupon";
        public static final String _ID = "_id";
        public static final String SHOP_ID = "shop_id";
        public static final String groupon_id = "groupon_id";
        public static final String title = "title";
        public static final String short_title = "short_title";
        public static final String url = "url";
        public static final String wap_url = "wap_url";
        public static final String detail = "detail";
        public static final String city = "city";
        public static final String source = "source";
        public static final String category = "category";
        public static final String subcategory = "subcategory";
        public static final String logo = "logo";
        public static final String sold_out = "sold_out";
        public static final String refund = "refund";
        public static final String reservation = "reservation";
        public static final String rebate = "rebate";
        public static final String price = "price";
        public static final String value = "value";
        public static final String start_time = "start_time";
        public static final String bought = "bought";
        public static final String end_time = "end_time";

    }

    // largeimage table struct
    public static class MEMORYIMAGE {
        /**
         * The class name and table name differ: MEMORYIMAGE names the table "largeimage", and its
         * IMAGE constant maps to the column "old_image".
         */
        public static final String TABLE_NAME = "largeimage";
        public static final String SHOP_ID = "shop_id";
        public static final String IMAGE = "old_image";
        public static final String LOGO_BINARY = "logo_binary";

    }

    // telephone table struct
    public static class TELEPHONENUM {
        public static final String TABLE_NAME = "telephone";
        /**
         * NUMBER holds "pNumber", the same column string as CUSTOMMENU.NUMBER, while TELNUM is a
         * separate column, "telnum".
         */
        public static final String NUMBER = "pNumber";
        public static final String _ID = "_id";
        public static final String TELNUM = "telnum";
        public static final String TELDESC = "teldesc";
        public static final String TELTYPE = "teltype";
        public static final String TELRANK = "telrank";
        public static final String FLAG = "flag";
        public static final String UPLOADED = "uploaded";
        public static final String MARKICON = "markicon";

    }

    // custom menu table struct
    public static class CUSTOMMENU {
        public static final String TABLE_NAME = "custom";
        public static final String NUMBER = "pNumber";
        public static final String _ID = "_id";
        public static final String TITLE = "title";
        public static final String SUBTITLE = "subtitle";
        public static final String ICON = "icon";
        public static final String URL = "url";
        public static final String SHOP_ID = "shop_id";
        /**
         * SERVTYPE keeps mixed case in its column string, "servType".
         */
        public static final String SERVTYPE = "servType";
    }

    // foot mark table struct
    public static class FOOTMARK {
        /**
         * Unlike most tables here, this table name and several column names, such as "markName"
         * and "recordTime", are written in camel case.
         */
        public static final String TABLE_NAME = "footMarkRecord";
        public static final String _ID = "_id";
        public static final String MARK_NAME = "markName";
        public static final String LINK = "link";
        public static final String ACT_ID = "act_id";
        public static final String ACT_ACTION = "act_action";
        public static final String ACT_CATEGORY = "act_category";
        public static final String ACT_DATA = "act_data";
        public static final String ACT_PACKAGENAME = "act_packageName";
        public static final String ACT_TITLE = "act_title";
        public static final String ACT_TYPE = "act_type";
        public static final String RECORD_TIME = "recordTime";
    }

    // recognize table struct
    public static class RECOGNIZE {
        /**
         * This table has the most columns of any here, and several constants differ from their
         * column strings, such as NAME mapping to "shop_name", LOCATION to "tel_location", WEB to
         * "website" and CATEGORY_IDS to "cat_ids".
         */
        public static final String TABLE_NAME = "recognize";
        public static final String SHOP_ID = "shop_id";
        public static final String NAME = "shop_name";
        public static final String TEL_NUMBER = "tel_number";
        public static final String TEL_FLAG = "tel_flag";
        public static final String TEL_TYPE = "tel_type";
        public static final String TEL_SOURCE = "tel_source";
        public static final String TEL_RANKING = "tel_ranking";
        public static final String FLAG_TYPE = "flag_type";
        public static final String FLAG_NUM = "flag_num";
        public static final String TEL_DESC = "tel_desc";
        public static final String LOCATION = "tel_location";
        public static final String LOGO = "logo";
        public static final String WEB = "website";
        public static final String ADDRESS = "address";
        /**
         * The constant INNTRO holds the column string "intro".
         */
        public static final String INNTRO = "intro";
        public static final String LAT = "lat";
        public static final String LNG = "lng";
        public static final String CITY_NAME = "city_name";
        public static final String CITY_ID = "city_id";
        public static final String DISTRICT_NAME = "district_name";
        public static final String DISTRICT_ID = "district_id";
        public static final String WEIBO = "weibo";
        public static final String CATEGORY_IDS = "cat_ids";
        public static final String CATEGORY_NAMES = "cat_names";
        public static final String HIGHRISK = "highrisk";
        public static final String AUTH = "auth";
        public static final String IMAGE = "image";
        public static final String DATETIME = "date_time";
        public static final String URL = "url";
        public static final String SLOGAN = "slogan";
        public static final String SLOGAN_IMG = "slogan_img";
        public static final String FAVORITES = "favorites";
        public static final String HISTORY_TIME = "history_time";
        public static final String PRICE = "price";
        public static final String SCORE = "score";
        public static final String CACHE_TIME = "cache_time";
        public static final String CREDIT_IMG = "credit_img";
    }

}

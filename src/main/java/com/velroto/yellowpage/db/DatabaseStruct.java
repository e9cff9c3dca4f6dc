/*
 * Holds the table and column names used to build database statements, with one nested class per
 * table giving TABLE_NAME and its column strings. Only constants live here, with no state or
 * methods, so callers put these strings into their own queries.
 */
package com.velroto.yellowpage.db;

public class DatabaseStruct {
    /**
     * A sort clause that orders descending on a column named datetime; USAGEDATA and HISTORY spell
     * their date column with different letter case.
     */
    public static final String   DEFAULT_ORDER     = "datetime desc";

    public static class DOWNLOAD {
        public static final String TABLE_NAME = "download";
        public static final String _ID = "id";
        public static final String NAME = "name";
        public static final String VER = "ver";
        public static final String SIZE = "size";
    }
    
    public static class USAGEDATA {
        public static final String TABLE_NAME = "usagedata";
        /**
         * The key column here is ID in capitals, unlike DOWNLOAD's lowercase id and the _id of
         * later tables.
         */
        public static final String _ID = "ID";
        public static final String EVENT_ID = "EventID";
        public static final String DATETIME = "DateTime";
        public static final String DATA = "Data";
    }
    
    public static class HISTORY {
        public static final String TABLE_NAME = "history";
        public static final String TELNUM = "telNum";
        public static final String SHOPID = "shopId";
        public static final String CATIDS = "catIds";
        public static final String DATETIME = "dateTime";
        public static final String TELDESC = "telDesc";
        public static final String SHOPNAME = "shopName";
        public static final String LOGO = "logo";
    }
    
    public static class CustomMenu {
        public static final String TABLE_NAME = "custom";
        public static final String _ID = "_id";
        /**
         * Same string as TelephoneNum.NUMBER, but the two constants are separate, so renaming one
         * leaves the other unchanged.
         */
        public static final String NUMBER = "pNumber";
        public static final String ICON = "icon";
        public static final String TITLE = "title";
        public static final String SUBTITLE = "subtitle";
        public static final String URL = "url";
    }
    public static class TelephoneNum {//号码表
        public static final String TABLE_NAME = "telephone";
        public static final String _ID = "_id";
        public static final String NUMBER = "pNumber";	//号码
        public static final String TELNUM = "telnum";	//对应的电话
        public static final String TELDESC = "teldesc";	//描述
        /**
         * Same column string as RECOGNIZE.TEL_RANKING, just as TELDESC matches RECOGNIZE.TELDESC.
         */
        public static final String TELRANK = "telrank";	//权重
        public static final String TELTYPE = "teltype";	//电话类型
        public static final String FLAG = "flag";		//标记
        public static final String MARKICON = "markicon";	//标记的icon
    }
    
    public static class RECOGNIZE{
    	public static final String TABLE_NAME = "recognize";
        /**
         * The number column is named number, the same string MARK.TELNUMBER uses.
         */
        public static final String TELNUMBER = "number";
        	public static final String FLAG_TYPE = "flag_type";
        	public static final String FLAG_NUM = "flag_num";
        public static final String TEL_RANKING = "telrank";
        public static final String TELDESC = "teldesc";
    	public static final String SHOP_ID = "shopid";
    	public static final String NAME = "shopname";
    	public static final String TELS = "tels";    	
    	public static final String ADDR = "addr";
    	public static final String CATEGORY_IDS = "catids";
    	public static final String WEB = "web";
        public static final String CUSTOMS = "customs";
        public static final String HIGHRISK = "highrisk";
        public static final String LOGO = "logo";
        public static final String LOCATION = "telloc";
        public static final String IMAGE = "image";
        public static final String SLOGAN = "slogan";
    }
    
    public static class MARK {
    	public static final String TABLE_NAME = "mark";
    	public static final String TELNUMBER = "number";
    	public static final String MARK_TAG = "marktag";
    	/**
    	 * Shares the column string telloc with RECOGNIZE.LOCATION.
    	 */
    	public static final String TELLOC = "telloc";
    }
    
    public static class SIGN {
    	public static final String TABLE_NAME = "sign";
    	public static final String ID = "id";
    	/**
    	 * The constant is called NAME, but its column string is marktag, the same as
    	 * MARK.MARK_TAG.
    	 */
    	public static final String NAME = "marktag";
    }
    
}

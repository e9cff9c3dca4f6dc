/*
 * Names the analytic SQLite table and its columns as constants. MySQliteOpenHelper uses them for
 * the schema, UserLogDao for the row values and UserLogDaoBizImpl for the query column list.
 */
package com.velroto.analytics.db;

public class DatabaseStruct {


    public static class ANALYTIC {
        public static final String TABLE_NAME = "analytic";
        public static final String UID = "uid";
        public static final String NETWORK = "network";
        public static final String IP = "ip";
        public static final String LOGID = "logid";
        public static final String URL = "url";
        public static final String TIME = "time";
        public static final String KEYWORD = "keyword";
        // 呼叫来源
        public static final String SOURCE = "source";
        // 号码
        public static final String NUMBER = "number";
        // 号码对应的 CID
        public static final String CID = "cid";
        // 经纬度
        public static final String LAT = "lat";
        /**
         * Both are declared DOUBLE. UserLogDao fills them from AnalyticConstant, not from the
         * UserLog.
         */
        public static final String LNG = "lng";
        // 自动短信 id/Message Template Identity/Destination Identity
        public static final String SMS = "sms";
        /**
         * These SMS columns are the ones onUpgrade adds to a version 1 database, by name. Renaming
         * one here changes which column that upgrade looks for and adds.
         */
        public static final String SMS_TEL = "sms_tel";
        public static final String SMS_TPL = "sms_tpl";
        public static final String SMS_DID = "sms_did";
    }
}

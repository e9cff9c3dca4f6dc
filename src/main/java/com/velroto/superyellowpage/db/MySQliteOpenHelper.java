/*
 * Creates and migrates the app's local SQLite file through Android's SQLiteOpenHelper: the
 * framework calls onCreate on a new file and onUpgrade when the stored version is below
 * DB_VERSION, and both work on the SQLiteDatabase handle they are given. onCreate runs
 * createDatabase, which builds the tables and then applies the same column and table additions
 * that the upgrade path uses. onUpgrade runs either a chain of build and alter steps for a
 * multi-version jump or one step chosen by the target version, and falls back to createDatabase.
 * Most steps check for their column through Utils.checkDBColumnExist or use CREATE TABLE IF NOT
 * EXISTS. The V1, V2 and V3 steps instead stop early when one marker column of recognize exists.
 */
package com.velroto.superyellowpage.db;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.utils.Utils;

/**
 * The only state is the three constants below; each migration method takes the database handle and
 * works on it directly.
 */
public class MySQliteOpenHelper extends SQLiteOpenHelper{

    private static final String TAG = MySQliteOpenHelper.class.getSimpleName();
    private static final String DB_NAME = "recognition.db";
    /**
     * Stored schema version. Raising it makes the framework call onUpgrade with the old and new
     * values on the next open. A one-step raise to a value that has no case in onUpgrade's switch
     * ends in createDatabase.
     */
    private static final int DB_VERSION = 131;

    public MySQliteOpenHelper(Context context) {
        // A null cursor factory keeps the framework's default cursors; the file is opened or
        // created on first use, not here.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.e(TAG,"onCreate " + DB_VERSION);
        createDatabase(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A jump of more than one version replays every step from V4 on, after the V2 step for a
        // start below 2 and the V3 step for a start below 3. For example, 127 to 131 gives a gap
        // of 4. Each step in this chain checks for its table or column first, so steps the file
        // already has are skipped.
        if(newVersion - oldVersion > 1){
            if (oldVersion < 2) {
                buildDatabaseV2ToHEAD(db);
            }
            if (oldVersion < 3) {
                buildDatabaseV3ToHEAD(db);
            }
            // Example: from 126 to 131 the gap is 5, so the V2 and V3 steps are skipped and the
            // seven calls here run in order. V4 to V7 create only missing tables or columns. The
            // three alert steps add recommend, credit_img, servType, timestamp, cache_time and
            // necessary_logs where they are absent.
            if (oldVersion >= 1) {
                buildDatabaseV4ToHEAD(db);
                buildDatabaseV5ToHEAD(db);
                buildDatabaseV6ToHEAD(db);
                buildDatabaseV7ToHEAD(db);
                alertFavoritiesShopTable(db);
                alertRecognizeCreditImg(db);
                alertTagNumberTimeStamp(db);
            }  else if (oldVersion >= 5) {
                buildDatabaseV5ToHEAD(db);
                buildDatabaseV6ToHEAD(db);
                buildDatabaseV7ToHEAD(db);
                alertFavoritiesShopTable(db);
                alertRecognizeCreditImg(db);
                alertTagNumberTimeStamp(db);
            } else if(oldVersion>= 6) {
                buildDatabaseV6ToHEAD(db);
                buildDatabaseV7ToHEAD(db);
                alertFavoritiesShopTable(db);
                alertRecognizeCreditImg(db);
                alertTagNumberTimeStamp(db);
            }
            // Returning here keeps the switch below from running a second step for the same
            // upgrade.
            return;
        }
        // Single-step upgrades are chosen by the target version
        switch(newVersion){
            case 1:
                buildDatabaseV1ToHEAD(db);
                return;
            case 2:
                buildDatabaseV2ToHEAD(db);
                return ;
            case 3:
                buildDatabaseV3ToHEAD(db);
                return ;
            case 4:
                buildDatabaseV4ToHEAD(db);
                return ;
            case 5:
                buildDatabaseV5ToHEAD(db);
                return ;
            // The targets jump from 5 to 126, so a one-step upgrade to any version from 6 to 125
            // has no case and ends in createDatabase.
            case 126:
                buildDatabaseV6ToHEAD(db);
                return;
            case 127:
                // The table that V7 creates has no recommend column, so alertFavoritiesShopTable
                // follows at once. A later 127 to 128 step repeats it, and its column check turns
                // it into a no-op.
                buildDatabaseV7ToHEAD(db);
                alertFavoritiesShopTable(db);
                return;
            case 128:
                alertFavoritiesShopTable(db);
                return ;
            case 129:
                // Going to 129 adds recognize.credit_img and, through the chained call inside this
                // step, custom.servType.
                alertRecognizeCreditImg(db);
                return;
            case 130:
                // Going to 130 adds tag.timestamp and recognize.cache_time and creates
                // necessary_logs.
                alertTagNumberTimeStamp(db);
                return ;
        }
        // Reached when the target version has no case above, such as a one-step move from 130
        // to 131. Its CREATE statements use IF NOT EXISTS, its column additions are checked first
        // and its category rows go only into an empty table.
        createDatabase(db);
    }

    /**
     * Adds favorites_shops.recommend only when the column is reported missing, so it can run on
     * every upgrade path and in createDatabase. ALTER TABLE needs favorites_shops to exist, so
     * callers run createFavoritesShop or the V7 step first.
     */
    private void alertFavoritiesShopTable(SQLiteDatabase db) {
        if (!Utils.checkDBColumnExist(db, "favorites_shops", "recommend")) {
            db.execSQL("ALTER TABLE favorites_shops ADD recommend INTEGER");
        }
    }

    /**
     * Adds recognize.credit_img when it is missing, then always runs the custom.servType check, so
     * every caller of this step gets both columns.
     */
    private void alertRecognizeCreditImg(SQLiteDatabase db) {
        if (!Utils.checkDBColumnExist(db, "recognize", "credit_img")) {
            db.execSQL("ALTER TABLE recognize ADD credit_img VARCHAR(100)");
        }
        alertCustomMenuServiceType(db);
    }

    /**
     * Called only from alertRecognizeCreditImg. The column check makes repeated runs do nothing.
     */
    private void alertCustomMenuServiceType(SQLiteDatabase db) {
        if (!Utils.checkDBColumnExist(db, "custom", "servType")) {
            db.execSQL("ALTER TABLE custom ADD servType INTEGER");
        }
    }
    // 为tag表和recognize表添加字段，创建necessary_logs表
    private void alertTagNumberTimeStamp(SQLiteDatabase db){
        if(!Utils.checkDBColumnExist(db, "tag", "timestamp")){
            // The timestamp is stored as text of up to 20 characters, not as a number.
            db.execSQL("ALTER TABLE tag ADD timestamp VARCHAR(20)");
        }
        // These two run after the tag change; each does nothing when its change is already there,
        // so the order among them does not matter.
        alertRecognitionTelephoneCacheTime(db);
        createNecessAryLogs(db);
    }

    private void alertRecognitionTelephoneCacheTime(SQLiteDatabase db){
        if(!Utils.checkDBColumnExist(db, "recognize", "cache_time")){
            // LONG is not a SQLite type keyword; under SQLite's type-affinity rules this declared
            // type gives the column numeric affinity.
            db.execSQL("ALTER TABLE recognize ADD  cache_time LONG");
        }
    }

    private void createNecessAryLogs(SQLiteDatabase db){
        // IF NOT EXISTS lets this run from createDatabase and from every upgrade path without
        // failing on a second run.
        db.execSQL("CREATE TABLE IF NOT EXISTS necessary_logs(type VARCHAR(3),content VARCHAR(50))");
    }
    private void buildDatabaseV7ToHEAD(SQLiteDatabase db) {
        // Only creates favorites_shops; its recommend column comes later from
        // alertFavoritiesShopTable.
        createFavoritesShop(db);
    }

    private void createFavoritesShop(SQLiteDatabase db){
        db.execSQL("CREATE TABLE IF NOT EXISTS favorites_shops(_id Integer primary key autoincrement,shop_id VARCHAR(40),date VARCHAR(200),isdelete Integer,mark_id Integer,isupload Integer)");
    }
    private void buildDatabaseV6ToHEAD(SQLiteDatabase db) {
        // Only creates footMarkRecord; no later step alters this table.
        creatFootMarkTable(db);
    }

    private void creatFootMarkTable(SQLiteDatabase db){
        db.execSQL("CREATE TABLE IF NOT EXISTS footMarkRecord(_id Integer primary key autoincrement,markName VARCHAR(20),link VARCHAR(20),act_id VARCHAR(200),act_action VARCHAR(50),act_category VARCHAR(50),act_data VARCHAR(200),act_packageName VARCHAR(150),act_title VARCHAR(50),act_type VARCHAR(50),recordTime VARCHAR(20))");
    }

    /**
     * Serves both a new file and the fallback at the end of onUpgrade. Every statement here uses
     * IF NOT EXISTS or a guard, so a second run on the same file does not fail on existing tables
     * and does not duplicate the category rows.
     */
    private void createDatabase(SQLiteDatabase db){
        Logger.e(TAG,"start create tables");
        db.execSQL("CREATE TABLE IF NOT EXISTS tag_category(tag_name VARCHAR(30),id VARCHAR(20))");
        db.execSQL("CREATE TABLE IF NOT EXISTS intercept_keywords(key_word VARCHAR(30))");
        // 插入标记的种类和ID
        if (DatabaseUtils.queryNumEntries(db, "tag_category") == 0) {
            // Category rows go in only when tag_category is empty, so the fallback call from
            // onUpgrade never adds a second set. The ids are stored as text, '1' to '8'.
            db.execSQL("insert into tag_category (tag_name,id) values ('广告推销','1')");
            db.execSQL("insert into tag_category (tag_name,id) values ('骚扰电话','2')");
            db.execSQL("insert into tag_category (tag_name,id) values ('诈骗电话','3')");
            db.execSQL("insert into tag_category (tag_name,id) values ('快递物流','4')");
            db.execSQL("insert into tag_category (tag_name,id) values ('外卖送餐','5')");
            db.execSQL("insert into tag_category (tag_name,id) values ('房产中介','6')");
            db.execSQL("insert into tag_category (tag_name,id) values ('保险理财','7')");
            db.execSQL("insert into tag_category (tag_name,id) values ('手动输入','8')");
        }
        // 识别过的电话号码本地缓存
        db.execSQL("CREATE TABLE IF NOT EXISTS recognize(shop_id VARCHAR(40),shop_name VARCHAR(40),tel_number VARCHAR(20),tel_desc VARCHAR(40),tel_source VARCHAR(40),tel_type INTEGER,tel_flag VARCHAR(40),tel_ranking INTEGER,tel_location VARCHAR(40),logo VARCHAR(100),image VARCHAR(100),website VARCHAR(200),address VARCHAR(200),weibo VARCHAR(40),city_name VARCHAR(20),city_id VARCHAR(20),district_name VARCHAR(40),district_id VARCHAR(20),intro VARCHAR(400),url VARCHAR(100),cat_ids VARCHAR(40),cat_names VARCHAR(80),flag_type VARCHAR(10),flag_num INTEGER,auth INTEGER,highrisk INTEGER,slogan VARCHAR(100),slogan_img VARCHAR(100), date_time LONG,lat DOUBLE,lng DOUBLE, favorites INTEGER, history_time LONG, price VARCHAR(20), score double)");
        db.execSQL("CREATE TABLE IF NOT EXISTS telephone(_id Integer primary key autoincrement,pNumber VARCHAR(20),telnum VARCHAR(20),teldesc VARCHAR(40),teltype INTEGER,telrank INTEGER,flag VARCHAR(40))");
        db.execSQL("CREATE TABLE IF NOT EXISTS custom(_id Integer primary key autoincrement,pNumber VARCHAR(20),title VARCHAR(20),subtitle VARCHAR(30),icon VARCHAR(40),url VARCHAR(40), shop_id VARCHAR(40))");
        // logo_binary is declared here, so a later upgrade through buildDatabaseV5ToHEAD finds it
        // and skips that step's ALTER.
        db.execSQL("CREATE TABLE IF NOT EXISTS largeimage(shop_id VARCHAR(40),old_image VARCHAR(100),logo_binary BLOB)");
        db.execSQL("CREATE TABLE IF NOT EXISTS groupon(_id Integer primary key autoincrement,shop_id VARCHAR(40),groupon_id VARCHAR(40),title VARCHAR(100),short_title VARCHAR(40),url VARCHAR(100),wap_url VARCHAR(100),detail VARCHAR(100),city VARCHAR(20),source VARCHAR(40),category VARCHAR(40),subcategory VARCHAR(40),logo VARCHAR(100),sold_out VARCHAR(40),refund VARCHAR(40),reservation VARCHAR(40),rebate double,price double,value double,start_time LONG,bought INTEGER,end_time LONG)");
        // uploaded starts at 0 for each new tag row. The timestamp column is not declared here;
        // alertTagNumberTimeStamp below adds it.
        db.execSQL("CREATE TABLE IF NOT EXISTS tag(number VARCHAR(20),tag_name VARCHAR(40),uploaded INTEGER DEFAULT 0)");
        // This dianping layout has source and source_logo, which the definitions in the V1, V2 and
        // V3 steps lack. IF NOT EXISTS keeps whichever layout already exists in the file.
        db.execSQL("CREATE TABLE IF NOT EXISTS dianping(_id Integer primary key autoincrement,count VARCHAR(20),shop_id VARCHAR(40),review_id VARCHAR(40),more_reviews_url VARCHAR(100),user_nickname VARCHAR(40),url VARCHAR(100),created_time LONG,text_excerpt VARCHAR(200),review_rating double,product_rating double,decoration_rating double,service_rating double,review_url VARCHAR(100),source VARCHAR(40),source_logo VARCHAR(40))");
        // The calls from here on must follow the CREATE statements above, because their ALTERs
        // need recognize, custom, tag and favorites_shops to exist. createFavoritesShop must also
        // come before alertFavoritiesShopTable.
        creatFootMarkTable(db);
        createFavoritesShop(db);
        alertFavoritiesShopTable(db);
        alertRecognizeCreditImg(db);
        alertTagNumberTimeStamp(db);
        Logger.e(TAG,"tables were created");
    }

    private void buildDatabaseV5ToHEAD(SQLiteDatabase db) {
        // On files built by createDatabase the column is already present and this step does
        // nothing.
        if(!Utils.checkDBColumnExist(db, "largeimage", "logo_binary")){
            db.execSQL("ALTER TABLE largeimage ADD logo_binary BLOB");
        }
    }

    private void buildDatabaseV4ToHEAD(SQLiteDatabase db) {
        // Repeats the intercept_keywords creation so that a start which skipped the V2 and V3
        // steps still gets the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS intercept_keywords(key_word VARCHAR(30))");
        // This adds logo_bytes, a different column from the logo_binary that the V2, V3 and V5
        // steps add.
        if (!Utils.checkDBColumnExist(db, "largeimage", "logo_bytes")) {
            db.execSQL("ALTER TABLE largeimage ADD logo_bytes BLOB");
        }
    }

    private void buildDatabaseV3ToHEAD(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS dianping(_id Integer primary key autoincrement,count VARCHAR(20),shop_id VARCHAR(40),review_id VARCHAR(40),more_reviews_url VARCHAR(100),user_nickname VARCHAR(40),url VARCHAR(100),created_time LONG,text_excerpt VARCHAR(200),review_rating double,product_rating double,decoration_rating double,service_rating double,review_url VARCHAR(100))");
        db.execSQL("CREATE TABLE IF NOT EXISTS intercept_keywords(key_word VARCHAR(30))");
        // recognize.score is the marker: when it exists, the ALTERs below are skipped. Otherwise
        // all five run without their own checks, which assumes none of those columns exists yet
        // and that largeimage, recognize and custom do.
        if (Utils.checkDBColumnExist(db, "recognize", "score")) {
            return;
        }

        db.execSQL("ALTER TABLE largeimage ADD logo_binary BLOB");

        db.execSQL("ALTER TABLE recognize ADD slogan_img VARCHAR(100)");

        db.execSQL("ALTER TABLE custom ADD shop_id VARCHAR(40)");
        db.execSQL("ALTER TABLE recognize ADD price VARCHAR(20)");
        db.execSQL("ALTER TABLE recognize ADD score double");

    }

    private void buildDatabaseV1ToHEAD(SQLiteDatabase db) {
        // The category inserts in this step have no row-count check, unlike those in
        // createDatabase, so each call adds eight rows to tag_category.
        db.execSQL("CREATE TABLE IF NOT EXISTS tag_category(tag_name VARCHAR(30),id VARCHAR(20))");
        // 插入标记的种类和ID
        db.execSQL("insert into tag_category (tag_name,id) values ('广告推销','1')");
        db.execSQL("insert into tag_category (tag_name,id) values ('骚扰电话','2')");
        db.execSQL("insert into tag_category (tag_name,id) values ('诈骗电话','3')");
        db.execSQL("insert into tag_category (tag_name,id) values ('快递物流','4')");
        db.execSQL("insert into tag_category (tag_name,id) values ('外卖送餐','5')");
        db.execSQL("insert into tag_category (tag_name,id) values ('房产中介','6')");
        db.execSQL("insert into tag_category (tag_name,id) values ('保险理财','7')");
        db.execSQL("insert into tag_category (tag_name,id) values ('手动输入','8')");
        // 创建点评表
        db.execSQL("CREATE TABLE IF NOT EXISTS dianping(_id Integer primary key autoincrement,count VARCHAR(20),shop_id VARCHAR(40),review_id VARCHAR(40),more_reviews_url VARCHAR(100),user_nickname VARCHAR(40),url VARCHAR(100),created_time LONG,text_excerpt VARCHAR(200),review_rating double,product_rating double,decoration_rating double,service_rating double,review_url VARCHAR(100))");
        // 创建标记表
        db.execSQL("CREATE TABLE IF NOT EXISTS tag(number VARCHAR(20),tag_name VARCHAR(40),uploaded INTEGER DEFAULT 0)");
        // 创建团购表
        db.execSQL("CREATE TABLE IF NOT EXISTS groupon(_id Integer primary key autoincrement,shop_id VARCHAR(40),groupon_id VARCHAR(40),title VARCHAR(100),short_title VARCHAR(40),url VARCHAR(100),wap_url VARCHAR(100),detail VARCHAR(100),city VARCHAR(20),source VARCHAR(40),category VARCHAR(40),subcategory VARCHAR(40),logo VARCHAR(100),sold_out VARCHAR(40),refund VARCHAR(40),reservation VARCHAR(40),rebate double,price double,value double,start_time LONG,bought INTEGER,end_time LONG)");
        db.execSQL("CREATE TABLE IF NOT EXISTS intercept_keywords(key_word VARCHAR(30))");
        // recognize.favorites is the marker here. The seven ALTERs below run only when it is
        // absent, and they need largeimage, recognize and custom to exist already.
        if(Utils.checkDBColumnExist(db, "recognize", "favorites")){
            return;
        }
        db.execSQL("ALTER TABLE largeimage ADD logo_binary BLOB");
        db.execSQL("ALTER TABLE recognize ADD slogan_img VARCHAR(100)");
        db.execSQL("ALTER TABLE custom ADD shop_id VARCHAR(40)");
        db.execSQL("ALTER TABLE recognize ADD favorites INTEGER");
        db.execSQL("ALTER TABLE recognize ADD history_time LONG");
        db.execSQL("ALTER TABLE recognize ADD price VARCHAR(20)");
        db.execSQL("ALTER TABLE recognize ADD score double");
    }

    /**
     * Creates tag_category, dianping, tag and intercept_keywords, but not groupon, which the V1
     * step and createDatabase also create. Its category inserts, like those in the V1 step, run
     * without a row-count check.
     */
    private void buildDatabaseV2ToHEAD(SQLiteDatabase db) {
        Logger.e(TAG,"start create tables");
        db.execSQL("CREATE TABLE IF NOT EXISTS tag_category(tag_name VARCHAR(30),id VARCHAR(20))");


        // 插入标记的种类和ID
        db.execSQL("insert into tag_category (tag_name,id) values ('广告推销','1')");
        db.execSQL("insert into tag_category (tag_name,id) values ('骚扰电话','2')");
        db.execSQL("insert into tag_category (tag_name,id) values ('诈骗电话','3')");
        db.execSQL("insert into tag_category (tag_name,id) values ('快递物流','4')");
        db.execSQL("insert into tag_category (tag_name,id) values ('外卖送餐','5')");
        db.execSQL("insert into tag_category (tag_name,id) values ('房产中介','6')");
        db.execSQL("insert into tag_category (tag_name,id) values ('保险理财','7')");
        db.execSQL("insert into tag_category (tag_name,id) values ('手动输入','8')");


        // 创建点评表
        db.execSQL("CREATE TABLE IF NOT EXISTS dianping(_id Integer primary key autoincrement,count VARCHAR(20),shop_id VARCHAR(40),review_id VARCHAR(40),more_reviews_url VARCHAR(100),user_nickname VARCHAR(40),url VARCHAR(100),created_time LONG,text_excerpt VARCHAR(200),review_rating double,product_rating double,decoration_rating double,service_rating double,review_url VARCHAR(100))");
        // 创建标记表
        db.execSQL("CREATE TABLE IF NOT EXISTS tag(number VARCHAR(20),tag_name VARCHAR(40),uploaded INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS intercept_keywords(key_word VARCHAR(30))");
        // recognize.price is the marker here. A file that already has price but lacks favorites or
        // history_time gets none of the ALTERs below from this step.
        if(Utils.checkDBColumnExist(db, "recognize", "price")){
            return;
        }
        db.execSQL("ALTER TABLE largeimage ADD logo_binary BLOB");
        db.execSQL("ALTER TABLE recognize ADD slogan_img VARCHAR(100)");
        db.execSQL("ALTER TABLE custom ADD shop_id VARCHAR(40)");
        db.execSQL("ALTER TABLE recognize ADD favorites INTEGER");
        db.execSQL("ALTER TABLE recognize ADD history_time LONG");
        db.execSQL("ALTER TABLE recognize ADD price VARCHAR(20)");
        db.execSQL("ALTER TABLE recognize ADD score double");
    }
}

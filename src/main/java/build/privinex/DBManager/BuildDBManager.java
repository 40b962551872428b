/*
 * Gives the rest of the app one object for the local SQLite store of new houses, second-hand
 * houses, saved deals, business-district offers and guided viewings. The constructor opens a
 * writable database through BuildDataBase and keeps it in the db field. Each public method passes
 * that handle to the static method of the matching DAO class and returns its result unchanged.
 * CloseDB closes that shared handle, so it belongs after the last call; any later call reaches a
 * closed database. initDB creates the five tables on a separate handle that it opens by name.
 */
package build.privinex.DBManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import build.privinex.data.BuildDeals;
import build.privinex.data.BuildEventsBussinessItem;
import build.privinex.data.BuildEventsLookItem;
import build.privinex.data.BuildNewHouseBusinessData;
import build.privinex.data.BuildSecondHandHousingItem;

import java.util.ArrayList;

public class BuildDBManager {

    private BuildDataBase helper;
    /**
     * The single connection shared by every delegating method. It is opened once in the
     * constructor and closed only by CloseDB.
     */
    private SQLiteDatabase db;
    private Context context;


    /**
     * Default shared preferences of the given context, loaded once at construction.
     */
    private SharedPreferences mSettings;

    public BuildDBManager(Context context) {
        this.context = context;
        helper = new BuildDataBase(context);
        // getWritableDatabase opens or creates the database file here, so construction does disk
        // I/O and can throw SQLiteException if the file cannot be opened.
        db = helper.getWritableDatabase();
        mSettings = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void initDB() {
        // This local db shadows the field, so the tables below go into the file named buiding_db
        // through this separate handle rather than through the helper's connection.
        SQLiteDatabase db = context.openOrCreateDatabase("buiding_db",
                Context.MODE_PRIVATE, null); // 数据库如果不存在，则创建一个
        // IF NOT EXISTS makes each statement do nothing on later runs, so initDB can be called
        // repeatedly. It also means a column change here never alters a table that already exists.
        // Column names must match the strings the DAO classes use, because those classes look
        // columns up by name.
        db.execSQL("CREATE TABLE IF NOT EXISTS [building_table]("
                        + "BUIDING_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "BUIDING_ID TEXT," + "BUIDING_NAME TEXT," +
                        "BUIDING_STATU TEXT," + "BUIDING_ZONE TEXT," +
                        "BUIDING_PRICE TEXT," + "BUIDING_ADDRESS TEXT," +
                        "BUIDING_IMAGE TEXT," + "BUIDING_PALATE TEXT"
                        + ")");

        // Eighteen text columns plus the auto ID. PERIPHERY has no SH_ prefix, so any code that
        // reads it must use that exact name.
        db.execSQL("CREATE TABLE IF NOT EXISTS [secondhand_table]("
                        + "SH_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "SH_ID TEXT," + "SH_TITLE TEXT,"
                        + "SH_STRUCTURE TEXT," + "SH_AREA TEXT,"
                        + "SH_PRICE TEXT," + "SH_ADDRESS TEXT,"
                        + "SH_IMAGE TEXT," + "SH_IMAGES TEXT, "
                        + "SH_USE TEXT , "
                        + "SH_FLOOR TEXT, "
                        + " SH_YEAR TEXT, "
                        + " SH_FACE TEXT, "
                        + " SH_DECORATION TEXT, "
                        + " SH_PAYMENT TEXT, "
                        + " PERIPHERY TEXT, "
                        + "SH_DECRIPTION TEXT, " + "SH_TEL TEXT,"
                        + "SH_MARK TEXT" + ")");

        db.execSQL("CREATE TABLE IF NOT EXISTS [palate_table]("
                        + "PALATE_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "PALATE_ID TEXT," + "PALATE_TITLE TEXT,"
                        + "PALATE_TIME TEXT," + "PALATE_IMAGE TEXT"
                        + ")");
        // COMMICAL_ENDTIMESECOND is TEXT, which is why BuildCommicalDao writes the long as a
        // string and parses it back.
        db.execSQL("CREATE TABLE IF NOT EXISTS [commical_table]("
                        + "COMMICAL_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "COMMICAL_ID TEXT," + "COMMICAL_NAME TEXT," + "COMMICAL_PRICE TEXT,"
                        + "COMMICAL_IMAGE TEXT," + "COMMICAL_IMAGE2 TEXT," + "COMMICAL_YOUHUI TEXT," +
                        "COMMICAL_STATU TEXT," + "COMMICAL_STATU2 TEXT,"
                        + "COMMICAL_PEOPLE TEXT,"
                        + "COMMICAL_ENDTIME TEXT,"
                        + "COMMICAL_PRICE2 TEXT,"
                        + "COMMICAL_ENDTIMESECOND TEXT"
                        + ")");
        // BuildLookDao reads BUILD_ID, BUILD_TITLE, BUILD_PRICE, BUILD_LON and BUILD_LAT as
        // comma-separated lists and splits them by position.
        db.execSQL("CREATE TABLE IF NOT EXISTS [look_table]("
                        + "LOOK_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "LOOK_ID TEXT," + "LOOK_TITLE TEXT," + "LOOK_YY TEXT," + "LOOK_TIME TEXT," +
                        "LOOK_COUNT TEXT," + "LOOK_CONTENT TEXT," + "LOOK_STAUTS TEXT,"
                        + "BUILD_ID TEXT," + "BUILD_TITLE TEXT,"
                        + "BUILD_PRICE TEXT," + "BUILD_LON TEXT,"
                        + "BUILD_LAT TEXT"
                        + ")");
    }

    /**
     * 插入新房数据
     */
    public long insertBuildingData(BuildNewHouseBusinessData item) {
        // This wrapper and the ones below pass the shared db to a DAO and return its result. For
        // the building, commical, look and palate DAOs, that is a row ID or -1 for inserts, 0 or
        // -1 for deletes and clears, a list that may be empty or partial on error, and false on
        // error for the checks.
        return BuildBuildingDao.insertBuildingData(db, item);
    }

    /**
     * 得到新房数据
     */
    public ArrayList<BuildNewHouseBusinessData> getBuildingList() {
        return BuildBuildingDao.getBuildingList(db);
    }

    /**
     * 删除新房数据
     */
    public long DelBuildingData(String strtaskid) {
        return BuildBuildingDao.DelBuildingData(strtaskid, db);
    }

    /**
     * 清空房屋数据
     */
    public long ClearBuildingData() {
        return BuildBuildingDao.ClearBuildingData(db);
    }

    /**
     * 所含新房数据项
     */
    public boolean isHadBuildingData(String buildingId) {
        return BuildBuildingDao.isHadValue(db, buildingId);
    }

    /**
     * 关闭数据库连接
     */
    public void CloseDB() {
        // Nothing reopens the handle. After this, every wrapper works on a closed database until a
        // new BuildDBManager is created.
        db.close();
    }

    /**
     * 插入二手房数据
     */
    public long insertSHData(BuildSecondHandHousingItem item, String mark) {
        // mark is forwarded unchanged together with the item.
        return BuildSecondHandDao.insertSHData(db, item, mark);
    }

    /**
     * 得到二手房数据
     */
    public ArrayList<BuildSecondHandHousingItem> getSHData(String mark) {
        return BuildSecondHandDao.getSHList(db, mark);
    }

    /**
     * 删除二手房数据
     */
    public long DelSHDao(String strtaskid) {
        return BuildSecondHandDao.DelSHData(strtaskid, db);
    }

    /**
     * 清空二手房数据
     */
    public long ClearSHDao() {
        return BuildSecondHandDao.ClearSHData(db);
    }

    /**
     * 所含二手房数据项
     */
    public boolean isHadHouseData(String houseId, String mark) {
        // Takes mark as well as the ID, the same kind of value passed to insertSHData and
        // getSHData.
        return BuildSecondHandDao.isHadValue(db, houseId, mark);
    }

    /**
     * 插入收藏的优惠 数据
     */
    public long insertPalateData(BuildDeals item) {
        return BuildPalateDao.insertPalateData(db, item);
    }

    /**
     * 得到收藏的优惠数据
     */
    public ArrayList<BuildDeals> getPalateList() {
        return BuildPalateDao.getPalateList(db);
    }

    /**
     * 删除收藏的优惠数据
     */
    public long DelPalateData(String strtaskid) {
        return BuildPalateDao.DelPalateData(strtaskid, db);
    }

    /**
     * 清空收藏的优惠数据
     */
    public long ClearPalateData() {
        return BuildPalateDao.ClearpalateData(db);
    }

    /**
     * 所含收藏的优惠项
     */
    public boolean isHadPalateData(String palateId) {
        return BuildPalateDao.isHadValue(db, palateId);
    }

    /**
     * 插入商圈 数据
     */
    public long insertCommicalData(BuildEventsBussinessItem item) {
        return BuildCommicalDao.insertCommicalData(db, item);
    }

    /**
     * 得到商圈优惠数据
     */
    public ArrayList<BuildEventsBussinessItem> getCommcialList() {
        return BuildCommicalDao.getCommicalList(db);
    }

    /**
     * 删除商圈优惠数据
     */
    public long DelCommicalData(String strtaskid) {
        return BuildCommicalDao.DelCommicalData(strtaskid, db);
    }

    /**
     * 清空商圈优惠数据
     */
    public long ClearCommicalData() {
        return BuildCommicalDao.ClearCommicalData(db);
    }

    /**
     * 所含商圈优惠项
     */
    public boolean IsHadCommicalData(String commicalId) {
        return BuildCommicalDao.IsHadCommicalData(db, commicalId);
    }

    /**
     * 插入带看 数据
     */
    public long insertLookData(BuildEventsLookItem item) {
        return BuildLookDao.insertLookData(db, item);
    }

    /**
     * 得到带看数据
     */
    public ArrayList<BuildEventsLookItem> getLookList() {
        return BuildLookDao.getLookList(db);
    }

    /**
     * 删除带看数据
     */
    public long DelLookData(String strtaskid) {
        return BuildLookDao.DelLookData(strtaskid, db);
    }

    /**
     * 清空带看数据
     */
    public long ClearLookData() {
        return BuildLookDao.ClearLookData(db);
    }

    /**
     * 所含带看项
     */
    public boolean IsHadLookData(String LookId) {
        return BuildLookDao.IsHadLookData(db, LookId);
    }
}

/*
 * Gives the app one object for its local SQLite storage: the constructor opens a writable database
 * through FoodDataBase, and each data method hands that one shared handle to a static DAO class
 * for a single table (shop, palate, user, takeaway shops, group buying). initDB is separate and
 * creates the five tables if they are absent, on a handle it opens by name. Every forwarding
 * method uses the field opened in the constructor, so CloseDB has to come after the last of them,
 * or later calls run against a closed database.
 */
package food.company.DBManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import food.company.data.FoodDishDetails;
import food.company.data.FoodShopItem;
import food.company.data.FoodUserItem;
import food.company.data.FoodWaiMaiItem;

import java.util.ArrayList;

public class FoodDBManager {
	/**
	 * Opened once in the constructor and shared by every DAO call below; it is never reopened, so
	 * it stays open until CloseDB.
	 */
	private SQLiteDatabase db;
	private Context context;
	private FoodDataBase helper;
	private SharedPreferences mSettings;

	public FoodDBManager(Context context) {
		this.context = context;
		helper = new FoodDataBase(context);
		db = helper.getWritableDatabase();
		mSettings = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Works on a local handle from openOrCreateDatabase with the name Food_DB, not on the db
	 * field, and uses CREATE TABLE IF NOT EXISTS, so repeated calls leave existing tables and rows
	 * untouched.
	 */
	public void initDB() {

		SQLiteDatabase db = context.openOrCreateDatabase("Food_DB",
				Context.MODE_PRIVATE, null);
		// SHOP_FENWEI is declared without a type, which SQLite accepts; its values keep whatever
		// type they are stored with.
		String createTb_Shop_Store = "CREATE TABLE IF NOT EXISTS [shop_store](SHOP_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "SHOP_ID TEXT,SHOP_NAME TEXT,SHOP_MARK TEXT,SHOP_WASTE TEXT,SHOP_DISH TEXT,"
				+ "SHOP_FENWEI,SHOP_PIC TEXT)";
		db.execSQL(createTb_Shop_Store);
		String createTb_Palate_Store = "CREATE TABLE IF NOT EXISTS [palate_store](PALATE_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "PALATE_ID TEXT,PALATE_SHOP_NAME TEXT,PALATE_TITLE TEXT,PALATE_START_TIME TEXT,"
				+ "PALATE_END_TIME TEXT,PALATE_PIC TEXT)";
		db.execSQL(createTb_Palate_Store);
		String createTb_User_Table = "CREATE TABLE IF NOT EXISTS [user_table](USER_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "USER_ID TEXT,USERNAME TEXT,PASSWORD TEXT,NICKNAME TEXT,"
				+ "PICTURE TEXT)";
		db.execSQL(createTb_User_Table);
		// 外卖店铺-----------------------------------------------
		String WaiMai = "CREATE TABLE IF NOT EXISTS [waimai_shop](" +
				"WAIMAI_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
				"CG_ID TEXT," +
				"NAME TEXT," +
				"START_PRICE TEXT," +
				"TIME TEXT," +
				"SCORE TEXT," +
				"TRANSPORT_WASTE TEXT," +
				"AVERAGE_WASTE TEXT," +
				"DESC TEXT," +
				"FUNCTION_TIME TEXT," +
				"ADDRESS TEXT," +
				"RANGE TEXT," +
				"TEL TEXT," +
				"IMAGE_URL TEXT)";
		db.execSQL(WaiMai);
		// 团购---------------------------------------------------
		String GroupBuying = "CREATE TABLE IF NOT EXISTS [groupbuying_shop](" +
				"GROUPBUYING_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
				"GROUPBUYING_ID TEXT," +
				"TITLE TEXT," +
				"PRICE TEXT," +
				"PRICE2 TEXT," +
				"IMAGE_URL TEXT," +
				"DISTANCE TEXT," +
				"SALE TEXT," +
				"CONTENT TEXT)";
		db.execSQL(GroupBuying);
	}

	// shop_store table---------------------------------------------------------------------------
	public long insertshopData(FoodShopItem shop_item) {
		return FoodshopDao.insertShopData(db, shop_item);
	}

	public long delshopData(String shop_id) {
		return FoodshopDao.delShopData(db, shop_id);
	}

	public ArrayList<FoodShopItem> getShopDataList() {
		return FoodshopDao.getShopList(db);
	}

	public boolean isShopDataExist(String shop_id) {
		return FoodshopDao.isShopExist(db, shop_id);
	}

	// palate_store table---------------------------------------------------------------------------
	public long insertPalateData(FoodShopItem Palate_item) {
		return FoodpalateDao.insertPalateData(db, Palate_item);
	}

	public long delpalateData(String Palate_id) {
		return FoodpalateDao.delpalateData(db, Palate_id);
	}

	public ArrayList<FoodShopItem> getPalateList() {
		return FoodpalateDao.getPalateList(db);
	}

	public boolean isPalateDataExist(String palate_id) {
		return FoodpalateDao.isPalateExist(db, palate_id);
	}

	// user_table--------------------------------------------------------------------------------------
	public long insertUser(FoodUserItem user_item) {
		return FooduserDao.insertUser(db, user_item);
	}

	public long deluser() {
		return FooduserDao.delUser(db);
	}

	public FoodUserItem getUserData() {
		return FooduserDao.getUserData(db);
	}

	public boolean IsLogin() {
		return FooduserDao.isHasUser(db);
	}

	public long delAllSdata() {
		return FoodshopDao.delAllSdata(db);
	}

	public long delAllPdata() {
		return FoodpalateDao.delAllPdata(db);
	}

	// 关闭数据库-----------------------------------------------
	public void CloseDB() {
		this.db.close();
	}

	// 外卖---------------------------------------------------------------
	public long insertCG(FoodWaiMaiItem item) {
		return FoodWaiMaiDao.insertCGData(db, item);
	}

	public ArrayList<FoodWaiMaiItem> getCGlist() {
		return FoodWaiMaiDao.getShopList(db);
	}

	/**
	 * True only when exactly one row has this CG_ID, so an id that was stored twice reports false.
	 */
	public boolean isExistCG(String id) {
		return FoodWaiMaiDao.isCGExist(db, id);
	}

	public long ClearCG() {
		return FoodWaiMaiDao.delAllCGData(db);
	}

	/**
	 * The DAO takes the id before the database, unlike the other calls; the result is 1 once the
	 * DELETE has run, even if no row matched, and -1 on an exception.
	 */
	public long DelCG(String id) {
		return FoodWaiMaiDao.DelCGData(id, db);
	}

	// 团购---------------------------------------------------------------
	public long insertGroupBuying(FoodDishDetails item) {
		// Same contract as insertCG: 0 on completion, -1 on an exception, and no duplicate check
		// on GROUPBUYING_ID.
		return FoodGroupBuyingDao.insertGroupBuyingData(db, item);
	}

	public ArrayList<FoodDishDetails> getGroupBuyinglist() {
		return FoodGroupBuyingDao.getShopList(db);
	}

	public boolean isExistGroupBuying(String id) {
		return FoodGroupBuyingDao.isGroupBuyingExist(db, id);
	}

	public long ClearGroupBuying() {
		return FoodGroupBuyingDao.delAllGroupBuyingData(db);
	}

	public long DelGroupBuying(String id) {
		return FoodGroupBuyingDao.DelGroupBuyingData(id, db);
	}
}

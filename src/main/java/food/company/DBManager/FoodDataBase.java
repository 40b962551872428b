/*
 * Opens or creates the Food_DB database at version 1. On first creation it issues five table
 * statements for favourite shops, favourite offers, the stored user, takeaway shops and
 * group-buying deals. Each table has an autoincrement integer key plus its own columns.
 */
package food.company.DBManager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper over the file "Food_DB", the same file FoodDBManager.initDB opens directly. onCreate runs
 * the same IF NOT EXISTS statements as initDB, so the DAOs work whichever of the two runs first.
 */
public class FoodDataBase extends SQLiteOpenHelper {
	private static final String DB_NAME = "Food_DB";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing files. onUpgrade changes
	 * nothing, so an existing file keeps its old tables.
	 */
	private static final int DB_VERSION = 1;

	public FoodDataBase(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 收藏的店铺-----------------------------------------------
		String createTb_Shop_Store = "CREATE TABLE IF NOT EXISTS [shop_store](SHOP_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "SHOP_ID TEXT,SHOP_NAME TEXT,SHOP_MARK TEXT,SHOP_WASTE TEXT,SHOP_DISH TEXT,"
				+ "SHOP_FENWEI,SHOP_PIC TEXT)";
		// Because of IF NOT EXISTS, a table that already exists keeps its old columns even if the
		// definition here changes.
		db.execSQL(createTb_Shop_Store);
		// 收藏的优惠-----------------------------------------------
		String createTb_Palate_Store = "CREATE TABLE IF NOT EXISTS [palate_store](PALATE_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "PALATE_ID TEXT,PALATE_SHOP_NAME TEXT,PALATE_TITLE TEXT,PALATE_START_TIME TEXT,"
				+ "PALATE_END_TIME TEXT,PALATE_PIC TEXT)";
		db.execSQL(createTb_Palate_Store);
		// 用户-----------------------------------------------------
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
		// Prices, scores and times are stored as TEXT, so any SQL ordering or comparison on them
		// compares strings.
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

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 只有版本1，没有需要升级的表
	}
}

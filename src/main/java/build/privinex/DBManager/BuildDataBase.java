/*
 * A SQLiteOpenHelper for a version-1 database of five tables, in which every column is TEXT apart
 * from an autoincrement integer key.
 */
package build.privinex.DBManager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper over the "buiding_db" file that BuildDBManager.initDB also opens directly. onCreate runs
 * the same CREATE TABLE IF NOT EXISTS statements, so the tables exist whichever of the two opens
 * the file first.
 */
public class BuildDataBase extends SQLiteOpenHelper {

    /**
     * Changing this name opens a new, empty file and leaves the old data behind.
     */
    private static final String DB_NAME = "buiding_db";
    /**
     * SQLiteOpenHelper calls onUpgrade when this is raised above the version stored in the file,
     * and by default throws when it is lowered.
     */
    private static final int DB_VERSION = 1;

    public BuildDataBase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Runs only when the file does not exist yet, so editing these statements leaves tables in an
     * existing file unchanged.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 与 BuildDBManager.initDB 中的建表语句保持一致
        db.execSQL("CREATE TABLE IF NOT EXISTS [building_table]("
                        + "BUIDING_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "BUIDING_ID TEXT," + "BUIDING_NAME TEXT," +
                        "BUIDING_STATU TEXT," + "BUIDING_ZONE TEXT," +
                        "BUIDING_PRICE TEXT," + "BUIDING_ADDRESS TEXT," +
                        "BUIDING_IMAGE TEXT," + "BUIDING_PALATE TEXT"
                        + ")");

        // Column names must be used exactly as spelled, including PERIPHERY without the SH_
        // prefix; the spaces inside the string do not affect SQLite.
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

        // The smallest table: id, title, time and image columns beside the auto key.
        db.execSQL("CREATE TABLE IF NOT EXISTS [palate_table]("
                        + "PALATE_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "PALATE_ID TEXT," + "PALATE_TITLE TEXT,"
                        + "PALATE_TIME TEXT," + "PALATE_IMAGE TEXT"
                        + ")");

        // Every value, including prices and end times, is stored as TEXT, so numeric order or
        // arithmetic needs a cast in SQL or parsing in Java.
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

        // Puts LOOK_ columns and BUILD_ columns, including BUILD_LON and BUILD_LAT, in one flat
        // row with no key linking to building_table.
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
     * Empty, so raising DB_VERSION alone would leave the schema as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 只有版本 1，暂无升级
    }
}

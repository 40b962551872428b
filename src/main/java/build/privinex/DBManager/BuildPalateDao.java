/*
 * Keeps saved deals from BuildDeals in palate_table, four text fields per row, and reads, deletes
 * and checks them by PALATE_ID using the database the caller passes in. Insert does not check for
 * an existing ID, so callers can check isHadValue first to avoid storing a deal twice. Delete by
 * ID removes every copy. Errors are printed and reported as -1, a partial list or false.
 */
package build.privinex.DBManager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import build.privinex.data.BuildDeals;

import java.util.ArrayList;

public class BuildPalateDao {
    /**
     * 插入收藏的优惠数据
     */
    public static long insertPalateData(SQLiteDatabase db, BuildDeals item) {
        long result = 0;
        try {
            ContentValues value = new ContentValues();
            // nid goes to PALATE_ID and date to PALATE_TIME, and getPalateList maps them back
            // through the matching setters. PALATE_AUTO_ID is assigned by SQLite.
            value.put("PALATE_ID", item.getNid());
            value.put("PALATE_TITLE", item.getTitle());
            value.put("PALATE_TIME", item.getDate());
            value.put("PALATE_IMAGE", item.getImage());


            // Returns the new row ID, or -1 on rejection or when a getter throws.
            result = db.insert("palate_table", null, value);
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    /**
     * 得到收藏的优惠数据
     */
    public static ArrayList<BuildDeals> getPalateList(SQLiteDatabase db) {
        ArrayList<BuildDeals> mList = new ArrayList<BuildDeals>();
        Cursor cursor = null;
        try {
            String strsql = "SELECT * FROM palate_table";
            // Fetches all rows without filter or order. An empty table gives an empty list.
            cursor = db.rawQuery(strsql, null);
            while (cursor.moveToNext()) {
                BuildDeals item = new BuildDeals();
                item.setNid(cursor.getString(cursor
                        .getColumnIndex("PALATE_ID")));
                item.setTitle(cursor.getString(cursor
                        .getColumnIndex("PALATE_TITLE")));
                item.setDate(cursor.getString(cursor
                        .getColumnIndex("PALATE_TIME")));
                item.setImage(cursor.getString(cursor
                        .getColumnIndex("PALATE_IMAGE")));
                mList.add(item);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mList;
    }

    /**
     * 删除收藏的优惠数据
     */
    public static long DelPalateData(String strPostID, SQLiteDatabase db) {
        long result = 0;
        try {
            String strsql = "DELETE FROM palate_table WHERE PALATE_ID = ?";
            // The result is 0 even when no row had this ID; only an exception from execSQL gives
            // -1.
            db.execSQL(strsql, new Object[]{strPostID});
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    /**
     * 清空收藏的优惠数据
     */
    public static long ClearpalateData(SQLiteDatabase db) {
        long result = 0;
        try {
            String strsql = "DELETE FROM palate_table";
            db.execSQL(strsql);
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    public static boolean isHadValue(SQLiteDatabase db, String palateId) {
        boolean blnResult = false;
        Cursor cursor = null;
        try {
            String sqlstr = "SELECT * FROM palate_table WHERE PALATE_ID = ?";
            // True for one or more rows with this ID, so duplicates also count. A query error
            // returns false.
            cursor = db.rawQuery(sqlstr, new String[]{palateId});
            int count = cursor.getCount();
            if (count == 0) {
                blnResult = false;
            } else {
                blnResult = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return blnResult;
    }
}

/*
 * Stores new-house listings from BuildNewHouseBusinessData in building_table and reads, deletes
 * and checks them by the BUIDING_ID text column. Every static method works on the database the
 * caller passes in and opens no connection of its own, so the caller controls when it is opened
 * and closed. Insert does not look for an existing ID, so callers can check isHadValue first to
 * keep one row per ID. Delete by ID removes every row with that ID. Failures are printed and
 * reported as -1, an empty or partial list, or false instead of being thrown.
 */
package build.privinex.DBManager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import build.privinex.data.BuildNewHouseBusinessData;

import java.util.ArrayList;

public class BuildBuildingDao {

    /**
     * 插入新房数据
     */
    public static long insertBuildingData(SQLiteDatabase db,
                                          BuildNewHouseBusinessData item) {
        long result = 0;
        try {
            ContentValues value = new ContentValues();
            // Each of the eight item fields goes into a text column named as in the CREATE TABLE
            // in BuildDBManager.initDB. BUIDING_AUTO_ID is left out so SQLite assigns it.
            value.put("BUIDING_ID", item.getId_NewHouseBusiness());
            value.put("BUIDING_NAME", item.getName_NewHouseBusiness());
            value.put("BUIDING_STATU", item.getStatusID_NewHouseBusiness());
            value.put("BUIDING_ZONE", item.getLocation_NewHouseBusiness());
            value.put("BUIDING_PRICE", item.getPrice_NewHouseBusiness());
            value.put("BUIDING_ADDRESS", item.getAddress_NewHouseBusiness());
            value.put("BUIDING_IMAGE", item.getPic_NewHouseBusiness());
            value.put("BUIDING_PALATE", item.getFavorable_NewHouseBusiness());
            // insert returns the new row ID, or -1 when SQLite rejects the row. An exception from
            // a getter lands in the catch and also gives -1.
            result = db.insert("building_table", null, value);
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    /**
     * 得到新房数据
     */
    public static ArrayList<BuildNewHouseBusinessData> getBuildingList(
            SQLiteDatabase db) {
        ArrayList<BuildNewHouseBusinessData> mList = new ArrayList<BuildNewHouseBusinessData>();
        Cursor cursor = null;
        try {
            String strsql = "SELECT * FROM building_table";
            // Reads every row in table order, with no WHERE or ORDER BY. An empty table gives an
            // empty list.
            cursor = db.rawQuery(strsql, null);
            while (cursor.moveToNext()) {
                BuildNewHouseBusinessData item = new BuildNewHouseBusinessData();
                // Columns are looked up by name, so their position in the table does not matter. A
                // NULL column comes back as a null string.
                item.setId_NewHouseBusiness(cursor.getString(cursor
                        .getColumnIndex("BUIDING_ID")));
                item.setName_NewHouseBusiness(cursor.getString(cursor
                        .getColumnIndex("BUIDING_NAME")));
                item.setStatusID_NewHouseBusiness(cursor.getString(cursor
                        .getColumnIndex("BUIDING_STATU")));
                item.setLocation_NewHouseBusiness(cursor.getString(cursor
                        .getColumnIndex("BUIDING_ZONE")));
                item.setPrice_NewHouseBusiness(cursor.getString(cursor
                        .getColumnIndex("BUIDING_PRICE")));
                item.setAddress_NewHouseBusiness(cursor.getString(cursor
                        .getColumnIndex("BUIDING_ADDRESS")));
                item.setPic_NewHouseBusiness(cursor.getString(cursor
                        .getColumnIndex("BUIDING_IMAGE")));
                item.setFavorable_NewHouseBusiness(cursor.getString(cursor
                        .getColumnIndex("BUIDING_PALATE")));
                mList.add(item);
            }
            // The finally block still closes the cursor after this return. If a read throws
            // partway through, the rows already added are returned by the last line instead.
            return mList;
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
     * 删除新房数据
     */
    public static long DelBuildingData(String strtaskid, SQLiteDatabase db) {
        long result = 0;
        try {
            String strsql = "DELETE FROM building_table WHERE BUIDING_ID = ?";
            // The ID is bound as a parameter. The result stays 0 whether or not any row matched;
            // only an exception from execSQL gives -1.
            db.execSQL(strsql, new Object[]{strtaskid});
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    /**
     * 清空新房数据
     */
    public static long ClearBuildingData(SQLiteDatabase db) {
        long result = 0;
        try {
            String strsql = "DELETE FROM building_table";
            // Removes all rows but keeps the table. Because of AUTOINCREMENT, new auto IDs keep
            // counting up from the highest one used before.
            db.execSQL(strsql);
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    /**
     * Returns true when at least one row has this ID; for example, two inserts of the same ID give
     * count 2 and still true. A query error also returns false, the same as no match.
     */
    public static boolean isHadValue(SQLiteDatabase db, String buildingId) {
        boolean blnResult = false;
        Cursor cursor = null;
        try {
            String sqlstr = "SELECT * FROM building_table WHERE BUIDING_ID = ?";
            cursor = db.rawQuery(sqlstr, new String[]{buildingId});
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

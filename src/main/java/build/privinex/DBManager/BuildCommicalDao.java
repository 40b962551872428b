/*
 * Persists business-district offers from BuildEventsBussinessItem in commical_table and reads,
 * deletes and checks them by the COMMICAL_ID text column, using the database the caller hands in.
 * Every column is text, including the end time in seconds, which is written as a decimal string
 * and parsed back into a long on read. Insert adds a row without checking the ID, so the same
 * offer can be stored twice unless IsHadCommicalData is checked first. Errors are printed and
 * reported as -1, a partial list or false.
 */
package build.privinex.DBManager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import build.privinex.data.BuildEventsBussinessItem;

import java.util.ArrayList;

public class BuildCommicalDao {
    /**
     * 插入商圈优惠数据
     */
    public static long insertCommicalData(SQLiteDatabase db,
                                          BuildEventsBussinessItem item) {
        long result = 0;
        try {
            ContentValues value = new ContentValues();
            // Twelve item fields map to twelve text columns. COMMICAL_AUTO_ID is left for SQLite
            // to fill.
            value.put("COMMICAL_ID", item.getLid());
            value.put("COMMICAL_NAME", item.getLname());
            value.put("COMMICAL_PRICE", item.getPrice());
            value.put("COMMICAL_IMAGE", item.getImage());
            value.put("COMMICAL_IMAGE2", item.getImage2());
            value.put("COMMICAL_YOUHUI", item.getPreferential());
            value.put("COMMICAL_STATU", item.getStatus());
            value.put("COMMICAL_STATU2", item.getStatus2());
            value.put("COMMICAL_PEOPLE", item.getPeople());
            value.put("COMMICAL_ENDTIME", item.getEndTime());
            value.put("COMMICAL_PRICE2", item.getPrice2());
            // The long is stored as text; for example, 3600 becomes "3600", and getCommicalList
            // turns it back with Long.valueOf.
            value.put("COMMICAL_ENDTIMESECOND", String.valueOf(item.getEndTimeSecond()));
            // Returns the new row ID, or -1 when SQLite rejects the row or any getter above
            // throws.
            result = db.insert("commical_table", null, value);
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    /**
     * 得到商圈优惠数据
     */
    public static ArrayList<BuildEventsBussinessItem> getCommicalList(
            SQLiteDatabase db) {
        ArrayList<BuildEventsBussinessItem> mList = new ArrayList<BuildEventsBussinessItem>();
        Cursor cursor = null;
        try {
            String strsql = "SELECT * FROM commical_table";
            // Fetches all rows, unfiltered and unsorted. An empty table yields an empty list.
            cursor = db.rawQuery(strsql, null);
            while (cursor.moveToNext()) {
                BuildEventsBussinessItem item = new BuildEventsBussinessItem();
                item.setLid(cursor.getString(cursor
                        .getColumnIndex("COMMICAL_ID")));
                item.setLname(cursor.getString(cursor
                        .getColumnIndex("COMMICAL_NAME")));
                item.setPrice(cursor.getString(cursor
                        .getColumnIndex("COMMICAL_PRICE")));
                item.setImage(cursor.getString(cursor
                        .getColumnIndex("COMMICAL_IMAGE")));
                item.setImage2(cursor.getString(cursor
                        .getColumnIndex("COMMICAL_IMAGE2")));
                item.setPreferential(cursor.getString(cursor
                        .getColumnIndex("COMMICAL_YOUHUI")));
                item.setStatus(cursor.getString(cursor
                        .getColumnIndex("COMMICAL_STATU")));
                item.setStatus2(cursor.getString(cursor
                        .getColumnIndex("COMMICAL_STATU2")));
                item.setPeople(cursor.getString(cursor
                        .getColumnIndex("COMMICAL_PEOPLE")));
                item.setEndTime(cursor.getString(cursor
                        .getColumnIndex("COMMICAL_ENDTIME")));
                item.setPrice2(cursor.getString(cursor
                        .getColumnIndex("COMMICAL_PRICE2")));
                // Long.valueOf throws NumberFormatException on a NULL or non-numeric value. The
                // catch then ends the loop, and the rows read before that row are returned.
                item.setEndTimeSecond(Long.valueOf(cursor.getString(cursor
                        .getColumnIndex("COMMICAL_ENDTIMESECOND"))));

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
     * 删除商圈优惠数据
     */
    public static long DelCommicalData(String strtaskid, SQLiteDatabase db) {
        long result = 0;
        try {
            String strsql = "DELETE FROM commical_table WHERE COMMICAL_ID = ?";
            // The ID is bound as a parameter. The result is 0 even when no row matched; only an
            // exception from execSQL gives -1.
            db.execSQL(strsql, new Object[]{strtaskid});
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    /**
     * 清空商圈优惠数据
     */
    public static long ClearCommicalData(SQLiteDatabase db) {
        long result = 0;
        try {
            String strsql = "DELETE FROM commical_table";
            // Deletes every offer row but keeps the table itself.
            db.execSQL(strsql);
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    /**
     * True for one or more rows with this ID, so duplicates also count as present. A query error
     * gives false, the same as no match.
     */
    public static boolean IsHadCommicalData(SQLiteDatabase db, String commicalId) {
        boolean blnResult = false;
        Cursor cursor = null;
        try {
            String sqlstr = "SELECT * FROM commical_table WHERE COMMICAL_ID = ?";
            cursor = db.rawQuery(sqlstr, new String[]{commicalId});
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

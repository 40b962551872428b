/*
 * Stores guided-viewing events from BuildEventsLookItem in look_table and rebuilds them on read,
 * using the database the caller passes in. The buildings of one event are kept in five text
 * columns as comma-separated lists. Reading splits those lists and pairs the pieces by position
 * into BuildEventsLookItem2 entries. Delete and the existence check match the LOOK_ID column,
 * while insert does not check for an existing ID. Errors are printed and reported as -1, a partial
 * list or false.
 */
package build.privinex.DBManager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import build.privinex.data.BuildEventsLookItem;
import build.privinex.data.BuildEventsLookItem2;

import java.util.ArrayList;
import java.util.List;

public class BuildLookDao {
    /**
     * 插入带看数据
     */
    public static long insertLookData(SQLiteDatabase db,
                                      BuildEventsLookItem item) {
        long result = 0;
        try {
            ContentValues value = new ContentValues();
            // Twelve fields map to text columns. The five BUILD_ values are written exactly as the
            // item returns them, and getLookList expects them comma-separated with matching piece
            // counts.
            value.put("LOOK_ID", item.getLookId());
            value.put("LOOK_TITLE", item.getLookTitle());
            value.put("LOOK_TIME", item.getLookTime());
            value.put("LOOK_COUNT", item.getLookCount());
            value.put("LOOK_CONTENT", item.getLookContent());
            value.put("LOOK_STAUTS", item.getLookStauts());
            value.put("BUILD_ID", item.getBuildId());
            value.put("BUILD_TITLE", item.getBuildTitle());
            value.put("BUILD_PRICE", item.getBuildPrice());
            value.put("BUILD_LON", item.getBuildLon());
            value.put("BUILD_LAT", item.getBuildLat());
            value.put("LOOK_YY", item.getYy());
            // Returns the new row ID, or -1 when SQLite rejects the row or a getter throws.
            result = db.insert("look_table", null, value);

        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    /**
     * 得到带看数据
     */
    public static ArrayList<BuildEventsLookItem> getLookList(SQLiteDatabase db) {
        ArrayList<BuildEventsLookItem> mList = new ArrayList<BuildEventsLookItem>();
        Cursor cursor = null;
        try {
            String strsql = "SELECT * FROM look_table";
            cursor = db.rawQuery(strsql, null);
            while (cursor.moveToNext()) {

                // 楼盘字段以逗号分隔，按下标拼成每个楼盘的子项
                List<BuildEventsLookItem2> mLookItem2List = new ArrayList<>();
                String buildId = cursor.getString(cursor.getColumnIndex("BUILD_ID"));
                String buildTitle = cursor.getString(cursor.getColumnIndex("BUILD_TITLE"));
                String buildLon = cursor.getString(cursor.getColumnIndex("BUILD_LON"));
                String buildLat = cursor.getString(cursor.getColumnIndex("BUILD_LAT"));
                String buildPrice = cursor.getString(cursor.getColumnIndex("BUILD_PRICE"));
                // String.split drops trailing empty pieces, so "a,b," gives two pieces. A null
                // column throws NullPointerException here, and the catch then ends the list early.
                String[] look_id = buildId.split(",");
                String[] look_title = buildTitle.split(",");
                String[] look_lon = buildLon.split(",");
                String[] look_lat = buildLat.split(",");
                String[] look_price = buildPrice.split(",");
                // BUILD_ID sets the count, and each other array needs at least that many pieces or
                // the index throws and reading stops with the rows collected so far. Example: ids
                // "1,2", titles "A,B", prices "10,20" and matching lon and lat give two sub-items,
                // (1, A, 10, lon, lat) and (2, B, 20, lon, lat).
                for (int i = 0; i < look_id.length; i++) {
                    BuildEventsLookItem2 item2 = new BuildEventsLookItem2(look_id[i], look_title[i], look_price[i], look_lon[i], look_lat[i]);
                    mLookItem2List.add(item2);
                }
                // The raw comma-joined strings are passed again alongside the parsed list, in the
                // constructor's order of id, title, lon, lat, price, with LOOK_YY last.
                BuildEventsLookItem item = new BuildEventsLookItem(cursor.getString(cursor
                        .getColumnIndex("LOOK_ID")), cursor.getString(cursor
                        .getColumnIndex("LOOK_TITLE")), cursor.getString(cursor
                        .getColumnIndex("LOOK_TIME")), cursor.getString(cursor
                        .getColumnIndex("LOOK_COUNT")), cursor.getString(cursor
                        .getColumnIndex("LOOK_CONTENT")), cursor.getString(cursor
                        .getColumnIndex("LOOK_STAUTS")), mLookItem2List, cursor.getString(cursor
                        .getColumnIndex("BUILD_ID")), cursor.getString(cursor
                        .getColumnIndex("BUILD_TITLE")), cursor.getString(cursor
                        .getColumnIndex("BUILD_LON")), cursor.getString(cursor
                        .getColumnIndex("BUILD_LAT")), cursor.getString(cursor
                        .getColumnIndex("BUILD_PRICE")), cursor.getString(cursor
                        .getColumnIndex("LOOK_YY")));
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
     * 删除带看数据
     */
    public static long DelLookData(String LookId, SQLiteDatabase db) {
        long result = 0;
        try {
            String strsql = "DELETE FROM look_table WHERE LOOK_ID = ?";
            // The ID is bound as a parameter. The result stays 0 when nothing matched; only an
            // exception from execSQL gives -1.
            db.execSQL(strsql, new Object[]{LookId});
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    /**
     * 清空带看数据
     */
    public static long ClearLookData(SQLiteDatabase db) {
        long result = 0;
        try {
            String strsql = "DELETE FROM look_table";
            // Deletes every viewing row and keeps the table.
            db.execSQL(strsql);
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    public static boolean IsHadLookData(SQLiteDatabase db, String lookId) {
        boolean blnResult = false;
        try {
            String sqlstr = "SELECT * FROM look_table WHERE LOOK_ID = ?";
            // The cursor is closed right after counting, before the comparison. One or more
            // matching rows give true; a query error gives false.
            Cursor cursor = db.rawQuery(sqlstr, new String[]{lookId});
            int count = cursor.getCount();
            cursor.close();
            if (count == 0) {
                blnResult = false;
            } else {
                blnResult = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return blnResult;
    }
}

package build.privinex.DBManager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import build.privinex.data.BuildSecondHandHousingItem;

import java.util.ArrayList;

/**
 * Static helpers over secondhand_table, which holds both favourite rentals (SH_MARK "rent") and
 * favourite second-hand listings (SH_MARK "secondhand"), keyed by SH_ID. Exceptions are printed
 * and mapped to -1, false or a partial list.
 */
public class BuildSecondHandDao {
    /**
     * 插入二手房数据
     */
    public static long insertSHData(SQLiteDatabase db,
                                    BuildSecondHandHousingItem item, String mark) {
        // The new row id, or -1 if insert fails or throws.
        long result = 0;
        // Each getter is stored as it is, so a null field becomes SQL NULL in its column.
        try {
            ContentValues value = new ContentValues();
            value.put("SH_ID", item.getFid());
            value.put("SH_TITLE", item.getTitle());
            value.put("SH_STRUCTURE", item.getStructure());
            value.put("SH_AREA", item.getArea());
            value.put("SH_PRICE", item.getPrice());
            value.put("SH_ADDRESS", item.getAddress());
            value.put("SH_IMAGE", item.getImage());
            value.put("SH_IMAGES", item.getImages());
            value.put("SH_USE", item.getUse());
            value.put("SH_FLOOR", item.getFloor());
            value.put("SH_YEAR", item.getYear());
            value.put("SH_FACE", item.getFace());
            value.put("SH_DECORATION", item.getDecoration());
            value.put("SH_PAYMENT", item.getPayment());
            // These two column names differ from the SH_ pattern; they must match initDB.
            value.put("PERIPHERY", item.getPeriphery());
            value.put("SH_DECRIPTION", item.getDescription());
            value.put("SH_TEL", item.getTel());
            // The mark decides which list the row appears in. getSHList and isHadValue both filter
            // on it.
            value.put("SH_MARK", mark);
            // image2, image3 and image4 have no column and are not stored.
            result = db.insert("secondhand_table", null, value);
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    /**
     * 得到二手房数据
     */
    public static ArrayList<BuildSecondHandHousingItem> getSHList(
            SQLiteDatabase db, String mark) {
        // Never null; holds only the rows of this mark read before any error.
        ArrayList<BuildSecondHandHousingItem> mList = new ArrayList<BuildSecondHandHousingItem>();
        Cursor cursor = null;
        try {
            // The mark is bound as a parameter, so it is matched literally. There is no ORDER BY,
            // so row order is not fixed.
            String strsql = "SELECT * FROM secondhand_table WHERE SH_MARK = ?";
            cursor = db.rawQuery(strsql, new String[]{mark});
            // An empty result skips the loop and returns an empty list.
            while (cursor.moveToNext()) {
                BuildSecondHandHousingItem item = new BuildSecondHandHousingItem();
                // Columns are looked up by name, so the read does not depend on their order in the
                // table.
                item.setFid(cursor.getString(cursor
                        .getColumnIndex("SH_ID")));
                item.setTitle(cursor.getString(cursor
                        .getColumnIndex("SH_TITLE")));
                item.setStructure(cursor.getString(cursor
                        .getColumnIndex("SH_STRUCTURE")));
                item.setArea(cursor.getString(cursor
                        .getColumnIndex("SH_AREA")));
                item.setPrice(cursor.getString(cursor
                        .getColumnIndex("SH_PRICE")));
                item.setAddress(cursor.getString(cursor
                        .getColumnIndex("SH_ADDRESS")));
                item.setImage(cursor.getString(cursor
                        .getColumnIndex("SH_IMAGE")));
                item.setImages(cursor.getString(cursor
                        .getColumnIndex("SH_IMAGES")));
                item.setUse(cursor.getString(cursor
                        .getColumnIndex("SH_USE")));
                item.setFloor(cursor.getString(cursor
                        .getColumnIndex("SH_FLOOR")));
                item.setYear(cursor.getString(cursor
                        .getColumnIndex("SH_YEAR")));
                item.setFace(cursor.getString(cursor
                        .getColumnIndex("SH_FACE")));
                item.setDecoration(cursor.getString(cursor
                        .getColumnIndex("SH_DECORATION")));
                item.setPayment(cursor.getString(cursor
                        .getColumnIndex("SH_PAYMENT")));
                item.setPeriphery(cursor.getString(cursor
                        .getColumnIndex("PERIPHERY")));
                item.setDescription(cursor.getString(cursor
                        .getColumnIndex("SH_DECRIPTION")));
                item.setTel(cursor.getString(cursor
                        .getColumnIndex("SH_TEL")));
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
     * 删除二手房数据
     */
    public static long DelSHData(String strtaskid, SQLiteDatabase db) {
        // Deletes every row with this SH_ID whatever its mark; returns 0 even when none matched.
        long result = 0;
        try {
            // The id is bound as a parameter. execSQL reports no affected-row count, which is why
            // success is a fixed 0.
            String strsql = "DELETE FROM secondhand_table WHERE SH_ID = ?";
            db.execSQL(strsql, new Object[]{strtaskid});
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    /**
     * 清空二手房数据
     */
    public static long ClearSHData(SQLiteDatabase db) {
        // Clears both marks.
        long result = 0;
        try {
            // execSQL returns nothing, so 0 only means no exception was thrown.
            String strsql = "DELETE FROM secondhand_table";
            db.execSQL(strsql);
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    /**
     * True if a row has this SH_ID under this mark; false covers both "not found" and a failed
     * query.
     */
    public static boolean isHadValue(SQLiteDatabase db, String houseId, String mark) {
        boolean blnResult = false;
        try {
            String sqlstr = "SELECT * FROM secondhand_table WHERE SH_ID = ? AND SH_MARK = ?";
            Cursor cursor = db.rawQuery(sqlstr, new String[]{houseId, mark});
            // Only the row count is used. Any count above zero, duplicates included, gives true.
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

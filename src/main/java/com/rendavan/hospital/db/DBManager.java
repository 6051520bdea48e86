/*
 * Wraps one writable SQLite database for the browsing-history table: getInstance creates a single
 * shared manager on first call, and its methods insert a record from article details, look one up
 * or update it by article id, and list records of one type. Each query closes its cursor before
 * returning.
 */
package com.rendavan.hospital.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rendavan.hospital.model.me.WatchRecordModel;
import com.rendavan.hospital.model.video.ArticleDetailsModel;

import java.util.ArrayList;
import java.util.List;

public class DBManager {

    private SQLiteDatabase mDB;
    private static DBManager mInstance;

    private DBManager(Context context) {
        DataBaseHelper dbHelper = new DataBaseHelper(context);
        mDB = dbHelper.getWritableDatabase();
    }

    public static DBManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    // Only the context from the first call is used; later callers receive the same
                    // instance whatever context they pass.
                    mInstance = new DBManager(context);
                }
            }
        }
        return mInstance;
    }

    //************** 用户浏览记录 表记录 插入，修改和查询*********************//

    public void insertWatchRecord(ArticleDetailsModel articleDetailsModel, long time, int type, String user_guid) {
        ContentValues values = new ContentValues();
        values.put(BaseColumns.WATCH_TITLE, articleDetailsModel.getTitle());
        values.put(BaseColumns.WATCH_IMG_URL, articleDetailsModel.getImg_url());
        values.put(BaseColumns.WATCH_CONTENT, articleDetailsModel.getDescription());
        values.put(BaseColumns.WATCH_TIME, time);
        values.put(BaseColumns.WATCH_TYPE, type);
        values.put(BaseColumns.WATCH_ID, articleDetailsModel.getId());
        values.put(BaseColumns.USER_GUID, user_guid);

        // No duplicate check is made here; a caller can call queryWatchRecordId first and use
        // updateWatchRecordTime instead when a row exists.
        mDB.insert(BaseColumns.TABLE_NAME_WATCH, null, values);
    }

    public int queryWatchRecordId(String id) {
        Cursor cursor = mDB.query(BaseColumns.TABLE_NAME_WATCH, new String[]{BaseColumns.WATCH_ID}, BaseColumns.WATCH_ID + "=? ", new String[]{id}, null, null, null);
        boolean result = cursor.moveToFirst();
        // Returns 0 when no row matches; otherwise the loop keeps the last row's watch_id, which
        // equals the requested id, so "42" gives 42.
        int watchID = 0;
        while (result) {
            watchID = cursor.getInt(cursor.getColumnIndex(BaseColumns.WATCH_ID));
            result = cursor.moveToNext();
        }
        cursor.close();
        return watchID;
    }

    // 根据id 修改观看记录时间
    public void updateWatchRecordTime(long time, String watchId) {
        ContentValues values = new ContentValues();
        values.put(BaseColumns.WATCH_TIME, time);
        // Updates the time of every row with this watch_id, across all user_guid values.
        mDB.update(BaseColumns.TABLE_NAME_WATCH, values, BaseColumns.WATCH_ID + " = ?", new String[]{watchId});
    }

    //根据type查询观看记录
    public List<WatchRecordModel> queryWatchRecordList(String type) {
        List<WatchRecordModel> watchRecordList = null;
        // Filters only by type, so rows of all users come back; with no order clause the row order
        // is not guaranteed.
        Cursor cursor = mDB.query(BaseColumns.TABLE_NAME_WATCH, null, BaseColumns.WATCH_TYPE + "=? ", new String[]{type}, null, null, null);
        boolean result = cursor.moveToFirst();
        // The list is created before the loop, so no matches yield an empty list, never null.
        watchRecordList = new ArrayList<>();
        while (result) {
            // id is the auto-increment key from START_SQL, distinct from the article id kept in
            // watch_id.
            int id = cursor.getInt(cursor.getColumnIndex(BaseColumns.ID));
            String watchTitle = cursor.getString(cursor.getColumnIndex(BaseColumns.WATCH_TITLE));
            long createTime = cursor.getLong(cursor.getColumnIndex(BaseColumns.WATCH_TIME));
            String url = cursor.getString(cursor.getColumnIndex(BaseColumns.WATCH_IMG_URL));
            String watchContent = cursor.getString(cursor.getColumnIndex(BaseColumns.WATCH_CONTENT));
            int watchType = cursor.getInt(cursor.getColumnIndex(BaseColumns.WATCH_TYPE));
            int watchID = cursor.getInt(cursor.getColumnIndex(BaseColumns.WATCH_ID));
            watchRecordList.add(new WatchRecordModel(id, watchTitle, createTime, url, watchContent, watchType, watchID));
            result = cursor.moveToNext();
        }
        cursor.close();

        return watchRecordList;
    }

}

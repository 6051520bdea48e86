/*
 * Defines SQL fragments and column names that are concatenated into statements for the
 * browsing-history table.
 */
package com.rendavan.hospital.db;

public class BaseColumns {

    /**
     * Each type fragment starts with a space and ends with a comma, so a column name plus a
     * fragment chains directly; START_SQL opens the column list and declares the auto-increment
     * id.
     */
    public static final String START_SQL = "(id integer primary key autoincrement,";
    public static final String ID = "id";
    public static final String VARCHAR_64 = " varchar(64),";
    public static final String TEXT = " text,";
    public static final String INTEGER_PRIMARY_KEY = " integer primary key autoincrement,";
    public static final String CREATE_TABLE = "create table if not exists ";
    public static final String ALTER_TABLE = "Alter table ";
    public static final String ADD_COLUMN = " add column ";
    public static final String BOOLEAN = " boolean,";
    /**
     * Closes the statement; preceded by END_REPLY it forms the final column reply integer, with no
     * trailing comma.
     */
    public static final String END_CREATE_SQL = " integer)";
    public static final String INTEGER = " integer,";
    public static final String END_REPLY = "reply";

    //***********************************用户浏览数据表 ************************************************//
    public static final String TABLE_NAME_WATCH = "watchRecord";      //用户浏览记录

    //***********************************用户浏览数据表字段********************************************//

    public static final String WATCH_TITLE = "title";

    public static final String WATCH_IMG_URL = "img_url";

    public static final String WATCH_CONTENT = "description";

    public static final String WATCH_TIME = "time";

    public static final String WATCH_TYPE = "type";  //视频或百科

    public static final String WATCH_ID = "watch_id";

    public static final String USER_GUID = "user_guid";

}

/*
 * Builds the create statement for the browsing-history table from the BaseColumns fragments.
 */
package com.rendavan.hospital.db;

public class CreateTableSentence extends BaseColumns {

    //用户浏览记录
    public static String getSqlCreateTableWatch(){
        // Because of if not exists, running this on a database that already has the table leaves
        // that table unchanged.
        return CREATE_TABLE + TABLE_NAME_WATCH +START_SQL
                +WATCH_TITLE+TEXT
                +WATCH_IMG_URL+VARCHAR_64
                +WATCH_CONTENT+TEXT
                +WATCH_TIME+VARCHAR_64
                +WATCH_TYPE+INTEGER
                +WATCH_ID+INTEGER
                +USER_GUID+VARCHAR_64
                +END_REPLY
                +END_CREATE_SQL;
    }

}

/*
 * Checks the local watch-record table: a record is stored under an id, its time is then updated by
 * that id, and it is listed only under the type it was inserted with.
 */
package com.rendavan.hospital;

import com.google.gson.Gson;
import com.rendavan.hospital.db.DBManager;
import com.rendavan.hospital.model.me.WatchRecordModel;
import com.rendavan.hospital.model.video.ArticleDetailsModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The watch history's local table: what the video screens record and the history screen lists. */
public class WatchHistoryTest extends AppTest {

    @Test
    public void aWatchedVideoIsFoundByItsIdItsTimeUpdatedAndListedUnderItsType() {
        DBManager db = DBManager.getInstance(RuntimeEnvironment.getApplication());
        ArticleDetailsModel live = new Gson().fromJson("{\"id\":41,\"title\":\"孕期营养\",\"img_url\":\"a.png\",\"description\":\"讲座\"}", ArticleDetailsModel.class);
        // An id with no stored record yields 0.
        assertEquals(0, db.queryWatchRecordId("41"));

        // The third argument, 0, is the record's type, and it is listed under "0". The update
        // matches the record by its id string and replaces 1000 with 2000.
        db.insertWatchRecord(live, 1000L, 0, "guid-1");
        db.updateWatchRecordTime(2000L, "41");

        assertEquals(41, db.queryWatchRecordId("41"));
        List<WatchRecordModel> lives = db.queryWatchRecordList("0");
        assertEquals(1, lives.size());
        assertEquals("孕期营养", lives.get(0).getTitle());
        assertEquals(2000L, lives.get(0).getTime());
        // A type with no records gives an empty list.
        assertEquals(0, db.queryWatchRecordList("1").size());
    }
}

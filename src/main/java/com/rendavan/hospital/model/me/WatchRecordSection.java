/*
 * Builds rows for a sectioned list: one constructor makes a header row with a title, the other a
 * row holding a WatchRecordModel list.
 */
package com.rendavan.hospital.model.me;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class WatchRecordSection extends SectionEntity<List<WatchRecordModel>> {

    public WatchRecordSection(boolean isHeader, String header) {
        super(isHeader, header);
    }
    public WatchRecordSection(List<WatchRecordModel> t) {
        super(t);
    }
}

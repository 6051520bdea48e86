/*
 * Pairs a display name with an int resource id, both fixed in the constructor, with no setters.
 * The nested DataBean is independent of those two fields. It holds a list of ListBean entries,
 * each made of a code, a name and an int count of times.
 */
package com.rendavan.hospital.model.me;

import java.util.List;

/**
 * 统计项（本地：名称和图标）
 */
public class ProgressStatisticsRlvModel {

    private String progressName;
    private int resId;

    public ProgressStatisticsRlvModel(String progressName, int resId) {
        this.progressName = progressName;
        this.resId = resId;
    }

    public String getProgressName() {
        return progressName;
    }

    public int getResId() {
        return resId;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String code;
            private String name;
            private int times;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public int getTimes() {
                return times;
            }
        }
    }
}

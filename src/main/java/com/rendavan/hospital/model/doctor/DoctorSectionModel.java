/*
 * Holds a flat list of departments, where layer tells first-level entries from second-level ones,
 * plus a string flag and a web address for the guidance entry. In each ListBean only checked has a
 * setter, so the selection can change locally while the other fields stay read-only.
 */
package com.rendavan.hospital.model.doctor;

import java.util.List;

/**
 * 科室（两级）
 */
public class DoctorSectionModel {

    private List<ListBean> list;
    private String is_consult_guide; //"1" 显示学科指导入口
    private String url; //学科指导网页

    public List<ListBean> getList() {
        return list;
    }

    public String getIs_consult_guide() {
        return is_consult_guide;
    }

    public String getUrl() {
        return url;
    }

    public static class ListBean {

        private int id;
        private String name;
        private int layer; //1 一级科室 2 二级科室
        private boolean checked; //本地选中状态

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getLayer() {
            return layer;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}

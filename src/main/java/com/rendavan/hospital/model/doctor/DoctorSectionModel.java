package com.rendavan.hospital.model.doctor;

import java.util.List;

/**
 * 科室（两级）
 */
public class DoctorSectionModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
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

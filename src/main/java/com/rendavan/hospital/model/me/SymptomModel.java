/*
 * Groups symptoms under one category, given by a key and a name, with the items list fixed in the
 * constructor. Each ItemsBean has its own key and name plus a checked flag. That flag is the only
 * mutable field, so selection is tracked per item while the category itself has no setters.
 */
package com.rendavan.hospital.model.me;

import java.util.List;

/**
 * 症状分类
 */
public class SymptomModel {

    private String key;
    private String name;
    private List<ItemsBean> items;

    public SymptomModel(String key, String name, List<ItemsBean> items) {
        this.key = key;
        this.name = name;
        this.items = items;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        private String key;
        private String name;
        private boolean checked; //本地选中状态

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}

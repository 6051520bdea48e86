package com.rendavan.hospital.model.me;

import java.util.List;

/**
 * 我的处方列表
 * The rows reuse the beans of PrescriptionDetailModel, which the server sends in the same shape.
 */
public class PrescriptionPageListRlvModel {

    private int total_count;
    private List<PageListBean> page_list;

    public int getTotal_count() {
        return total_count;
    }

    public List<PageListBean> getPage_list() {
        return page_list;
    }

    public static class PageListBean {

        private PrescriptionDetailModel.PrescriptionBean prescription;
        private PrescriptionDetailModel.DoctorBean doctor;

        public PrescriptionDetailModel.PrescriptionBean getPrescription() {
            return prescription;
        }

        public PrescriptionDetailModel.DoctorBean getDoctor() {
            return doctor;
        }
    }
}

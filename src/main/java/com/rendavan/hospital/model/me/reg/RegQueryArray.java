/*
 * Models the same nested reply shape as RegQuery, except that OrdersBean holds a list of OrderBean
 * instead of a single one. Every level, including the list, is null until set, so callers need
 * null checks on Response, Orders and Order before iterating.
 */
package com.rendavan.hospital.model.me.reg;

import java.util.List;

public class RegQueryArray {

    private ResponseBean Response;

    public ResponseBean getResponse() {
        return Response;
    }

    public void setResponse(ResponseBean Response) {
        this.Response = Response;
    }

    public static class ResponseBean {

        private String ResultCode;
        private String ResultContent;
        private String RecordCount;
        private OrdersBean Orders;

        public String getResultCode() {
            return ResultCode;
        }

        public void setResultCode(String ResultCode) {
            this.ResultCode = ResultCode;
        }

        public String getResultContent() {
            return ResultContent;
        }

        public void setResultContent(String ResultContent) {
            this.ResultContent = ResultContent;
        }

        public String getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(String RecordCount) {
            this.RecordCount = RecordCount;
        }

        public OrdersBean getOrders() {
            return Orders;
        }

        public void setOrders(OrdersBean Orders) {
            this.Orders = Orders;
        }

        public static class OrdersBean {
            /**
             * getOrder returns the stored list itself, not a copy, so a caller's edits change this
             * object's contents.
             */
            private List<OrderBean> Order;

            public List<OrderBean> getOrder() {
                return Order;
            }

            /**
             * The parameter differs from the field only in case, which is why the assignment needs
             * no this qualifier.
             */
            public void setOrder(List<OrderBean> order) {
                Order = order;
            }

        }
    }
}

/*
 * Models a registration query reply as nested holders: RegQuery wraps one ResponseBean, which
 * carries result fields and an OrdersBean holding a single OrderBean. Each level is null until
 * set, so a reader must check Response, Orders and Order in turn before reaching the order.
 */
package com.rendavan.hospital.model.me.reg;

public class RegQuery {

    private ResponseBean Response;

    public ResponseBean getResponse() {
        return Response;
    }

    public void setResponse(ResponseBean Response) {
        this.Response = Response;
    }

    public static class ResponseBean {

        /**
         * RecordCount is a String, so using it as a count needs parsing, and Integer.parseInt
         * would throw on non-numeric text.
         */
        private String RecordCount;
        private String ResultCode;
        private String ResultContent;
        private OrdersBean Orders;

        public String getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(String RecordCount) {
            this.RecordCount = RecordCount;
        }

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

        public OrdersBean getOrders() {
            return Orders;
        }

        public void setOrders(OrdersBean Orders) {
            this.Orders = Orders;
        }

        public static class OrdersBean {

            /**
             * Holds exactly one order; RegQueryArray models the same reply with a list here
             * instead.
             */
            private OrderBean Order;

            public OrderBean getOrder() {
                return Order;
            }

            public void setOrder(OrderBean Order) {
                this.Order = Order;
            }

        }
    }
}

/*
 * Mutable holder for a single boolean refresh flag, set in the constructor and changeable through
 * setRefresh.
 */
package com.rendavan.hospital.event;

public class OrderListRefreshEvent {
    private boolean isRefresh;

    public OrderListRefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}

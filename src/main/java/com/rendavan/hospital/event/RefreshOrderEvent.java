/*
 * Mutable holder for one boolean refresh flag, given at construction and changeable afterwards; it
 * has no other state.
 */
package com.rendavan.hospital.event;

public class RefreshOrderEvent {
    private boolean isRefresh;
    public RefreshOrderEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}

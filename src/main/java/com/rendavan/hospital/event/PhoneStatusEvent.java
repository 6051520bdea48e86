/*
 * Mutable holder for one int old-state value, set in the constructor or through its setter.
 */
package com.rendavan.hospital.event;

public class PhoneStatusEvent {

    private int mOldState;

    public PhoneStatusEvent(int oldState) {
        this.mOldState = oldState;
    }

    public int getmOldState() {
        return mOldState;
    }

    public void setmOldState(int mOldState) {
        this.mOldState = mOldState;
    }
}

/*
 * Mutable pair of a load flag and a tab position, both set in the constructor and readable or
 * replaceable through getters and setters; nothing checks the position range.
 */
package com.rendavan.hospital.event;

public class VideoLoadData {
    private boolean isLoad;
    private int tabPostion;

    public VideoLoadData(boolean isLoad, int tabPostion) {
        this.isLoad = isLoad;
        this.tabPostion = tabPostion;
    }

    public boolean isLoad() {
        return isLoad;
    }

    public void setLoad(boolean load) {
        isLoad = load;
    }

    public int getTabPostion() {
        return tabPostion;
    }

    public void setTabPostion(int tabPostion) {
        this.tabPostion = tabPostion;
    }
}

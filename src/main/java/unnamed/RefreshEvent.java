/*
 * Immutable event carrying whether to refresh and which tab index it targets.
 */
package unnamed;

/**
 * 列表刷新事件,index为要刷新的tab下标
 */
public class RefreshEvent {
    private boolean isRefresh;
    private int index;

    public RefreshEvent(boolean isRefresh, int index) {
        this.isRefresh = isRefresh;
        this.index = index;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public int getIndex() {
        return index;
    }
}

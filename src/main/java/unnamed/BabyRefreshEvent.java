/*
 * Event object carrying one flag that tells baby-list receivers whether to reload.
 */
package unnamed;

/**
 * 宝宝列表刷新事件
 */
public class BabyRefreshEvent {
    private boolean isRefresh;

    public BabyRefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }
}

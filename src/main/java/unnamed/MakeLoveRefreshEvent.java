/*
 * Event object with one flag telling listening screens whether to reload their records.
 */
package unnamed;

/**
 * 爱爱记录刷新事件:添加记录后通知列表和经期管理页重新加载
 */
public class MakeLoveRefreshEvent {
    private boolean isRefresh;

    public MakeLoveRefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }
}

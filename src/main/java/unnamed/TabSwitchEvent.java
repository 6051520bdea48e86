/*
 * Immutable event carrying only the bottom-tab index to switch to.
 */
package unnamed;

/**
 * 切换首页底部tab的事件,MainActivity收到后切到tabIndex
 */
public class TabSwitchEvent {
    private int tabIndex;

    public TabSwitchEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}

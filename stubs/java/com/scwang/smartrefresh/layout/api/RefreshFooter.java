// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the view shown below the content while pulling up to load more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows (or stops showing) that everything has been loaded. */
    boolean setNoMoreData(boolean noMoreData);
}

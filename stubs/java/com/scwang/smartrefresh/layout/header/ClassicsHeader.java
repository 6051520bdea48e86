// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the classic header, telling the user to pull, let go, or wait.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics implements RefreshHeader {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        show("下拉可以刷新", false);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh:
                show("释放立即刷新", false);
                break;
            case Refreshing:
                show("正在刷新...", true);
                break;
            // The same text is shown whether or not the refresh succeeded, unlike the library's
            // header, which shows a failure text after a failed refresh.
            case RefreshFinish:
                show("刷新完成", false);
                break;
            case None:
            case PullDownToRefresh:
                show("下拉可以刷新", false);
                break;
            default:
                break;
        }
    }
}

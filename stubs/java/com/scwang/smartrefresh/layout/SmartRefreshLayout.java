// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a layout holding one content view with a
// header above and a footer below; pulling the content down (at its top) refreshes, pulling it up (at its end) loads
// more, each calling its listener until the app calls finishRefresh()/finishLoadMore().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mRefreshContent;
    private int[] mPrimaryColors;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableOverScrollDrag = false;
    private boolean mFooterNoMoreData = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private float mTouchY;
    private boolean mIsBeingDragged;

    /**
     * The XML attributes are not read, unlike the library, which takes settings such as the enable
     * switches and primary colors from its srl attributes; here they can be set only from code.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = getResources();
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, res.getDisplayMetrics());
        mFooterHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, res.getDisplayMetrics());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---- parts ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    private void findParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
            } else if (mRefreshContent == null) {
                mRefreshContent = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshContent == null) {
            findParts();
        }
        if (mRefreshHeader == null) {
            mRefreshHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext());
            addView(mRefreshHeader.getView());
        }
        if (mRefreshFooter == null) {
            mRefreshFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext());
            addView(mRefreshFooter.getView());
            mRefreshFooter.setNoMoreData(mFooterNoMoreData);
        }
        if (mPrimaryColors != null) {
            mRefreshHeader.setPrimaryColors(mPrimaryColors);
            mRefreshFooter.setPrimaryColors(mPrimaryColors);
        }
        updatePartsVisibility();
    }

    private void updatePartsVisibility() {
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().setVisibility(mEnableRefresh ? VISIBLE : INVISIBLE);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().setVisibility(mEnableLoadMore ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(colors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(colors);
        }
        return this;
    }

    // ---- settings ----

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        updatePartsVisibility();
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        updatePartsVisibility();
        return this;
    }

    /** Lets the content be pulled past its ends and spring back, even where nothing refreshes or loads. */
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Turns load-more on as well, unless the app already chose with setEnableLoadMore. */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        updatePartsVisibility();
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    // ---- finishing ----

    public RefreshLayout finishRefresh() {
        // The library shows the finished state for a moment and then animates the content back;
        // here the header passes through RefreshFinish and the content jumps home within this one
        // call.
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            moveSpinner(0);
            setState(RefreshState.None);
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        // The footer gets the same jump as in finishRefresh, with no delay or animation.
        if (mState == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            moveSpinner(0);
            setState(RefreshState.None);
        }
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        RefreshInternal part = isFooterState(state) || isFooterState(old) ? mRefreshFooter : mRefreshHeader;
        if (part != null) {
            part.onStateChanged(this, old, state);
        }
    }

    private static boolean isFooterState(RefreshState state) {
        return state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad
                || state == RefreshState.Loading || state == RefreshState.LoadFinish;
    }

    private void moveSpinner(int spinner) {
        if (mSpinner != spinner) {
            mSpinner = spinner;
            requestLayout();
            invalidate();
        }
    }

    // ---- touch ----

    private boolean startDrag(float y) {
        float dy = y - mTouchY;
        // A drag can begin only when the state is back to None, so the content cannot be pulled
        // again while it is refreshing or loading, which the library allows.
        if (mState != RefreshState.None || mRefreshContent == null || Math.abs(dy) < mTouchSlop) {
            return false;
        }
        if (dy > 0 && (mEnableRefresh || mEnableOverScrollDrag) && !canScroll(mRefreshContent, -1)) {
            mIsBeingDragged = true;
        } else if (dy < 0 && (mEnableLoadMore || mEnableOverScrollDrag) && !canScroll(mRefreshContent, 1)) {
            mIsBeingDragged = true;
        }
        if (mIsBeingDragged) {
            mTouchY = y;
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return mIsBeingDragged;
    }

    /** Whether the content, or a list inside it, can still scroll that way (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    startDrag(ev.getY());
                }
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged || startDrag(ev.getY())) {
                    onDrag((int) ((ev.getY() - mTouchY) / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    private void onDrag(int spinner) {
        if (spinner > 0 ? !mEnableRefresh && !mEnableOverScrollDrag : !mEnableLoadMore && !mEnableOverScrollDrag) {
            spinner = 0;
        }
        if (spinner > 0 && mEnableRefresh) {
            setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (spinner < 0 && mEnableLoadMore && !mFooterNoMoreData) {
            // Loading starts only when the content is pulled past the footer; by default the
            // library also loads more on its own once the list is scrolled to its end.
            setState(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        } else {
            setState(RefreshState.None);
        }
        moveSpinner(spinner);
    }

    private void onRelease() {
        // The content jumps straight to the header or footer height with no scroll animation,
        // unlike the library.
        if (mState == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.Refreshing);
            moveSpinner(mHeaderHeight);
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        } else if (mState == RefreshState.ReleaseToLoad) {
            setState(RefreshState.Loading);
            moveSpinner(-mFooterHeight);
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        } else {
            setState(RefreshState.None);
            moveSpinner(0);
        }
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentHeight = 0;
        if (mRefreshContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mRefreshContent.getLayoutParams();
            if (lp.height == 0) {
                lp.height = LayoutParams.MATCH_PARENT; // a weighted content (0dp) fills the layout, as in a LinearLayout
            }
            measureChildWithMargins(mRefreshContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            contentHeight = mRefreshContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int partWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().measure(partWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().measure(partWidth, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mRefreshContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mRefreshContent.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin + mSpinner;
            mRefreshContent.layout(cl, ct, cl + mRefreshContent.getMeasuredWidth(), ct + mRefreshContent.getMeasuredHeight());
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            header.layout(left, top + mSpinner - mHeaderHeight, left + header.getMeasuredWidth(), top + mSpinner);
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            int bottom = b - t - getPaddingBottom() + mSpinner;
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + mFooterHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}

// Stand-in for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe): a row that holds the adapter's item view with its menus beside it; a sideways drag opens a menu,
// a tap on the item or a drag back closes it.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuLayout extends ViewGroup {
    private final View mContentView;
    private final LinearLayout mLeftMenu;
    private final LinearLayout mRightMenu;
    private final SwipeMenuRecyclerView mRecyclerView;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mStartScroll;
    private boolean mDragging;

    SwipeMenuLayout(Context context, View contentView, SwipeMenu leftMenu, SwipeMenu rightMenu, SwipeMenuRecyclerView recyclerView) {
        super(context);
        mRecyclerView = recyclerView;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mContentView = contentView;
        LayoutParams lp = contentView.getLayoutParams();
        addView(contentView, lp instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) lp)
                : new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mLeftMenu = buildMenu(leftMenu, SwipeMenuRecyclerView.LEFT_DIRECTION);
        mRightMenu = buildMenu(rightMenu, SwipeMenuRecyclerView.RIGHT_DIRECTION);
    }

    private LinearLayout buildMenu(SwipeMenu menu, final int direction) {
        if (menu.mSwipeMenuItems.isEmpty()) {
            return null;
        }
        LinearLayout menuView = new LinearLayout(getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        menuView.setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < menu.mSwipeMenuItems.size(); i++) {
            SwipeMenuItem item = menu.mSwipeMenuItems.get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setBackgroundColor(item.mBackgroundColor);
            button.setCompoundDrawablesWithIntrinsicBounds(0, item.mImageRes, 0, 0);
            button.setText(item.mText);
            button.setTextColor(item.mTextColor);
            final int position = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerView.onMenuItemClick(SwipeMenuLayout.this, direction, position);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.mWidth, item.mHeight));
        }
        addView(menuView);
        return menuView;
    }

    private static int widthOf(View menu) {
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    public boolean isMenuOpen() {
        return getScrollX() != 0;
    }

    public void smoothCloseMenu() {
        scrollTo(0, 0);
    }

    private void settle() {
        int x = getScrollX();
        if (x > 0) {
            scrollTo(x > widthOf(mRightMenu) / 2 ? widthOf(mRightMenu) : 0, 0);
        } else if (x < 0) {
            scrollTo(-x > widthOf(mLeftMenu) / 2 ? -widthOf(mLeftMenu) : 0, 0);
        }
    }

    private boolean onContent(float x) {
        int scroll = getScrollX();
        return scroll > 0 ? x < getWidth() - scroll : x > -scroll;
    }

    private void down(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mStartScroll = getScrollX();
        mDragging = false;
    }

    private boolean checkDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
            mDragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                return isMenuOpen() && onContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                return checkDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkDrag(ev)) {
                    int x = mStartScroll - (int) (ev.getX() - mDownX);
                    scrollTo(Math.max(-widthOf(mLeftMenu), Math.min(widthOf(mRightMenu), x)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    settle();
                } else if (isMenuOpen()) {
                    smoothCloseMenu();
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildWithMargins(mContentView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        MarginLayoutParams lp = (MarginLayoutParams) mContentView.getLayoutParams();
        int width = resolveSize(mContentView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin, widthMeasureSpec);
        int height = mContentView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        setMeasuredDimension(width, height);
        for (View menu : new View[]{mLeftMenu, mRightMenu}) {
            if (menu != null) {
                menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        MarginLayoutParams lp = (MarginLayoutParams) mContentView.getLayoutParams();
        mContentView.layout(lp.leftMargin, lp.topMargin, lp.leftMargin + mContentView.getMeasuredWidth(),
                lp.topMargin + mContentView.getMeasuredHeight());
        int width = r - l;
        int height = b - t;
        if (mRightMenu != null) {
            mRightMenu.layout(width, 0, width + mRightMenu.getMeasuredWidth(), height);
        }
        if (mLeftMenu != null) {
            mLeftMenu.layout(-mLeftMenu.getMeasuredWidth(), 0, 0, height);
        }
    }
}

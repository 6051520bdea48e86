// Stand-in for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe): what a menu-button click tells: which side, which button, which row; and closes the menu.
package com.yanzhenjie.recyclerview.swipe;

public final class SwipeMenuBridge {
    private final int mDirection;
    private final int mPosition;
    private final SwipeMenuLayout mLayout;
    private final int mAdapterPosition;

    SwipeMenuBridge(int direction, int position, SwipeMenuLayout layout, int adapterPosition) {
        mDirection = direction;
        mPosition = position;
        mLayout = layout;
        mAdapterPosition = adapterPosition;
    }

    /** SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION. */
    public int getDirection() {
        return mDirection;
    }

    /** Index of the button within its menu. */
    public int getPosition() {
        return mPosition;
    }

    /** Adapter position of the row. */
    public int getAdapterPosition() {
        return mAdapterPosition;
    }

    public void closeMenu() {
        mLayout.smoothCloseMenu();
    }
}

// Stand-in for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe): builds the left and right menus of the rows of one view type.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}

// Stand-in for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe): the buttons of one side of a row's menu.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> mSwipeMenuItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mSwipeMenuItems.add(item);
    }
}

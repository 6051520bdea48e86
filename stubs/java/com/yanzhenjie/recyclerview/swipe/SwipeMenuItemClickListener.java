// Stand-in for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe): called when a button of a row's swiped-open menu is tapped.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}

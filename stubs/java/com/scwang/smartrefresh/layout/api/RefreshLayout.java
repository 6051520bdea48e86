// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the refresh layout as its creators see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Colour resources: the first is the header/footer background, the second their text. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}

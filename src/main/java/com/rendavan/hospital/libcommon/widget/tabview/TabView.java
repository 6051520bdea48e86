/*
 * Stacks a weighted FrameLayout for fragments above a fixed-height tab bar and builds one
 * icon-and-title cell per TabItem in setTabItems. Every tab switch goes through setCurrentTab,
 * which hides the previous tab's fragment, shows or adds the chosen one in a single committed
 * transaction, then repaints every cell's icon and title colour. The style fields are read only
 * while cells are built, so changing them later has no effect until setTabItems runs again;
 * setTabViewBackgroundColor and setTabViewHeight act on the bar at once.
 */
package com.rendavan.hospital.libcommon.widget.tabview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.TabItem;

/**
 * The main screen's bottom tab bar together with the area its fragments show in: each TabItem
 * gives an icon pair, a title and a fragment; choosing a tab shows its fragment (added the first
 * time, hidden and shown afterwards) and colours its icon and title as selected. The setters are
 * called before setTabItems, which builds the tabs.
 */
public class TabView extends LinearLayout {

    /**
     * Called after the tab has been switched, with the tab's index and its icon and title views.
     */
    public interface OnTabChildClickListener {
        void onTabChildClick(int currentTag, ImageView imageView, TextView textView);
    }

    private final FrameLayout fragmentContainer;
    private final LinearLayout tabBar;
    private int selectedColor = Color.BLACK;
    private int unSelectedColor = Color.GRAY;
    private int imageTextMargin;//图标和文字的间距 dp
    private int textSize = 12;//sp
    private int imageWidth;
    private int imageHeight;
    private int tabGravity = Gravity.TOP;//TOP：图标在文字上方，其他：图标在文字左侧
    /**
     * Index shown when setTabItems finishes; 0 unless set.
     */
    private int defaultPosition;
    /**
     * -1 means no tab has been shown yet, so setCurrentTab has nothing to hide.
     */
    private int currentPosition = -1;
    private List<TabItem> tabItems;
    private FragmentManager fragmentManager;
    private OnTabChildClickListener onTabChildClickListener;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        imageWidth = imageHeight = (int) (24 * density);
        fragmentContainer = new FrameLayout(context);
        // A generated id lets fragment transactions target this container.
        fragmentContainer.setId(View.generateViewId());
        // Height 0 with weight 1 gives the fragments all the height the tab bar leaves.
        addView(fragmentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * density)));
    }

    public void setTextViewSelectedColor(int color) {
        selectedColor = color;
    }

    public void setTextViewUnSelectedColor(int color) {
        unSelectedColor = color;
    }

    public void setTabViewBackgroundColor(int color) {
        tabBar.setBackgroundColor(color);
    }

    /**
     * Takes pixels and applies at once, since the bar's layout params exist from the constructor.
     */
    public void setTabViewHeight(int height) {
        tabBar.getLayoutParams().height = height;
        tabBar.requestLayout();
    }

    public void setImageViewTextViewMargin(int margin) {
        imageTextMargin = margin;
    }

    public void setTextViewSize(int size) {
        textSize = size;
    }

    public void setImageViewWidth(int width) {
        imageWidth = width;
    }

    public void setImageViewHeight(int height) {
        imageHeight = height;
    }

    public void setTabViewGravity(int gravity) {
        tabGravity = gravity;
    }

    public void setTabViewDefaultPosition(int position) {
        defaultPosition = position;
    }

    public void setOnTabChildClickListener(OnTabChildClickListener listener) {
        onTabChildClickListener = listener;
    }

    public void setTabItems(List<TabItem> items, FragmentManager manager) {
        tabItems = items;
        fragmentManager = manager;
        tabBar.removeAllViews();
        // The margin is kept in dp and converted here; 4 dp at density 3 becomes 12 px.
        int margin = (int) (imageTextMargin * getResources().getDisplayMetrics().density);
        boolean imageOnTop = tabGravity == Gravity.TOP;
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            LinearLayout child = new LinearLayout(getContext());
            child.setOrientation(imageOnTop ? VERTICAL : HORIZONTAL);
            child.setGravity(Gravity.CENTER);
            final ImageView imageView = new ImageView(getContext());
            // Icon first and title second: setCurrentTab finds them by child index 0 and 1.
            child.addView(imageView, new LayoutParams(imageWidth, imageHeight));
            final TextView textView = new TextView(getContext());
            textView.setText(items.get(i).getText());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (imageOnTop) {
                textParams.topMargin = margin;
            } else {
                textParams.leftMargin = margin;
            }
            child.addView(textView, textParams);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the tab that is already current still runs a transaction, which
                    // only shows the same fragment again.
                    setCurrentTab(position);
                    if (onTabChildClickListener != null) {
                        onTabChildClickListener.onTabChildClick(position, imageView, textView);
                    }
                }
            });
            tabBar.addView(child, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Reset so setCurrentTab treats the default tab as the first one shown and hides nothing.
        currentPosition = -1;
        setCurrentTab(defaultPosition);
    }

    public void setCurrentTab(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Skipped on the first call and when the same tab is chosen again, so the fragment being
        // shown is not also hidden.
        if (currentPosition >= 0 && currentPosition != position) {
            transaction.hide(tabItems.get(currentPosition).getFragment());
        }
        Fragment fragment = tabItems.get(position).getFragment();
        // A fragment is added once and afterwards only shown or hidden, so its view and state stay
        // across tab switches.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(fragmentContainer.getId(), fragment);
        }
        // commitAllowingStateLoss lets a switch happen after the activity has saved its state
        // instead of throwing, though that change is then not part of the saved state.
        transaction.commitAllowingStateLoss();
        currentPosition = position;
        // Repaints every cell, not just the two that changed; cells and tabItems are matched by
        // index.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            LinearLayout child = (LinearLayout) tabBar.getChildAt(i);
            TabItem item = tabItems.get(i);
            ((ImageView) child.getChildAt(0)).setImageResource(i == position ? item.getSelectedIcon() : item.getNormalIcon());
            ((TextView) child.getChildAt(1)).setTextColor(i == position ? selectedColor : unSelectedColor);
        }
    }
}

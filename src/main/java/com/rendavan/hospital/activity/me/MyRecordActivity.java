/*
 * Shows the user's records in five tabs, each a MyRecordListFragment for its position, and badges
 * three of the tabs with counts taken from one order-list request. onCreate reads the starting tab
 * from the intent, builds the tabs and pager, requests the counts and registers with EventBus. A
 * RefreshEvent with its refresh flag set re-requests the counts, and onDestroy cancels requests
 * and unregisters. Back, from the toolbar or the hardware key, returns to MainActivity on tab 1
 * when the screen was opened on a non-zero tab, and otherwise just finishes.
 */
package com.rendavan.hospital.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.MainActivity;
import com.rendavan.hospital.fragment.me.MyRecordListFragment;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.RecordListModel;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import unnamed.TabSwitchEvent;
import unnamed.RefreshEvent;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import unnamed.ActivityNavigator;
import unnamed.Logger;
import unnamed.AppContext;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import org.greenrobot.eventbus.EventBus;

public class MyRecordActivity extends BaseActivity {
    @BindView(R.id.record_tab_layout)
    TabLayout tabRecord;

    @BindView(R.id.record_view_pager)
    ViewPager vpRecord;
    @BindView(R.id.empty_layout_record)
    EmptyRelativeLayout emptyLayoutRecord;
    private MyRecordPagerAdapter pagerAdapter;
    /**
     * Array order fixes tab positions 0 to 4. The badges use positions 1, 2 and 4, and the adapter
     * reports this array's length as its page count.
     */
    private final int[] tabTitles = {R.string.str_all, R.string.str_wait_payment, R.string.str_wait_ask, R.string.str_completed, R.string.str_appeal_in};
    /**
     * Taken from the "position" extra, and 0 when there are no extras; it chooses the first page
     * shown and the back behaviour.
     */
    private int initialPosition = 0;
    /**
     * Latest badge counts from the server, overwritten on each successful count request.
     */
    private int secondCount = 0;
    private int thirdCount = 0;
    private int fiveCount = 0;
    private int pendingCount = 0;
    /**
     * Set once a refresh event arrives; from then on the count request passes null instead of this
     * activity to JsonCallback.
     */
    private boolean isRefreshing;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_record);
        readIntentPosition();
        initToolbar();
        initTabsAndPager();
        loadRecordCounts();
        EventBus.getDefault().register(this);
    }

    private void readIntentPosition() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            initialPosition = bundle.getInt("position");
        }
    }

    private void initToolbar() {
        setTopBarTitle(AppContext.getString(R.string.str_my_record));
        getExitButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    private void initTabsAndPager() {
        addTabs(tabRecord, getLayoutInflater(), tabTitles);
        pagerAdapter = new MyRecordPagerAdapter(getSupportFragmentManager());
        vpRecord.setAdapter(pagerAdapter);
        vpRecord.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabRecord));
        tabRecord.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpRecord));
        // Second listener, alongside the pager-syncing one, that reports each newly selected tab
        // position to baseHelper; reselecting the current tab does nothing.
        tabRecord.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Logger.logWarn(className, "tabPosition:" + tab.getPosition());
                baseHelper.onTabChanged(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Runs after both listeners are attached, so the page-change listener can move the tab
        // selection to match the starting page.
        vpRecord.setCurrentItem(initialPosition);


    }

    private void addTabs(TabLayout tabLayout, LayoutInflater inflater, int[] tabItems) {

        for (int i = 0; i < tabItems.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // Inflated with no parent and used as the tab's custom view; its badge container
            // starts hidden until counts arrive.
            View v = inflater.inflate(R.layout.layout_tab_record, null);
            tab.setCustomView(v);
            TextView mTextView = v.findViewById(R.id.tv_record_tab);
            mTextView.setText(tabItems[i]);
            LinearLayout linearLayout = v.findViewById(R.id.lin_record_num);
            linearLayout.setVisibility(View.GONE);
            tabLayout.addTab(tab);

        }

    }

    /**
     * Example: 0 hides the badge, 7 shows "7" and 12 shows "9+". The tabRecord check skips the
     * update once unbind has nulled the field. position must be 0 to 4, or getTabAt returns null.
     */
    private void setTabUnreadCount(int position, int count) {
        if (tabRecord != null) {
            View view = tabRecord.getTabAt(position).getCustomView();
            TextView tvRecordNum = view.findViewById(R.id.tv_record_num);
            LinearLayout linearLayout = view.findViewById(R.id.lin_record_num);
            if (count == 0) {
                linearLayout.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                if (count > 9) {
                    tvRecordNum.setText("9+");
                } else {
                    tvRecordNum.setText(String.valueOf(count));
                }

            }
        }


    }

    private void loadRecordCounts() {
        HttpParams params = new HttpParams();
        // Empty status, first page of 10; only the three counts in the response are used here.
        params.put("status", "",new boolean[0]);
        params.put("page_size", 10,new boolean[0]);
        params.put("page_index", 1,new boolean[0]);
        OkGoHttp.getInstance().GetOrderList(params, new JsonCallback<BaseResponse<RecordListModel>>(isRefreshing ? null : this) {
            @Override
            public void onStart(Request<BaseResponse<RecordListModel>, ? extends Request> request) {
                super.onStart(request);
                // Clears an earlier error view whenever a request starts, including retries.
                emptyLayoutRecord.showContent();
            }

            @Override
            public void onSuccess(Response<BaseResponse<RecordListModel>> response) {
                RecordListModel listModel = response.body().data;
                secondCount = listModel.getSecond_count();
                thirdCount = listModel.getThird_count();
                fiveCount = listModel.getFive_count();
                // Tabs 0 and 3 never get a badge.
                setTabUnreadCount(1, secondCount);
                setTabUnreadCount(2, thirdCount);
                setTabUnreadCount(4, fiveCount);
                // Null once the activity's bindings are cleared, which a late response can find.
                if (null != emptyLayoutRecord) {
                    emptyLayoutRecord.showContent();
                }
            }

            @Override
            public void onError(Response<BaseResponse<RecordListModel>> response) {
                super.onError(response);
                emptyLayoutRecord.showError();
                emptyLayoutRecord.setOnButtonClickListener(new EmptyRelativeLayout.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View view) {
                        loadRecordCounts();
                    }
                });

            }
        });

    }

    class MyRecordPagerAdapter extends FragmentPagerAdapter {

        public MyRecordPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment per position; FragmentPagerAdapter asks only for pages its fragment
            // manager does not already hold.
            return MyRecordListFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumed so that back runs goBack, the same path as the toolbar exit button, instead of
        // the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        // Opened on a non-zero tab: post TabSwitchEvent(1) to subscribers, then return to
        // MainActivity through ActivityNavigator.
        if (initialPosition != 0) {
            EventBus.getDefault().post(new TabSwitchEvent(1));
            ActivityNavigator.getInstance().returnTo(this, MainActivity.class);
        } else {
            finish();
        }
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        Logger.logWarn(className, "onEvent接收到了刷新请求");
        // Events without the refresh flag are ignored. A refresh switches the callback argument to
        // null for this request and every later one.
        if (event.isRefresh()) {
            isRefreshing = true;
            loadRecordCounts();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity. Unregistering pairs with the register
        // call in onCreate, so no further events arrive.
        OkGoHttp.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);

    }

    //接收消息观察者
    Observer<List<RecentContact>> messageObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            logUnreadMessages(recentContacts);
        }

        public void logUnreadMessages(List<RecentContact> recentContacts) {
            // Logs each recent contact's unread count, sender account and nickname; an empty list
            // logs nothing.
            if (!CommonUtil.isEmpty(recentContacts)) {
                for (RecentContact recentContact : recentContacts) {
                    Logger.logWarn(className, "messageObserver:未读消息数量" + recentContact.getUnreadCount() + "account:" + recentContact.getFromAccount() + "nikename:" + recentContact.getFromNick());
                }
            }

        }
    };
}

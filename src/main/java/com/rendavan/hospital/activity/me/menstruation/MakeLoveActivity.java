/*
 * Lists the love-log entries for one date passed in by the caller and lets the user add, edit or
 * delete them. The list is fetched with that date and the user's pregnancy status, and it is shown
 * in a swipe-menu RecyclerView with an edit button and a delete button on each row. It is reloaded
 * whenever a MakeLoveRefreshEvent with refresh set arrives on EventBus. A successful delete posts
 * that same event, so the activity also triggers its own reload. models must stay the list the
 * adapter shows, because swipe clicks look up rows in it by adapter position.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.adapter.me.MakeLoveRlvAdapter;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.MakeLoveModel;
import com.netease.nim.uikit.common.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import unnamed.AppContext;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import com.lzy.okgo.model.HttpParams;
import unnamed.MakeLoveRefreshEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.lzy.okgo.request.base.Request;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;

public class MakeLoveActivity extends BaseActivity {
    @BindView(R.id.swipe_love_rlv)      SwipeMenuRecyclerView       menuRecyclerView    ;
    @BindView(R.id.smart_refresh)       SmartRefreshLayout          refreshLayout       ;
    @BindView(R.id.empty_layout_love)   EmptyRelativeLayout         emptyLayout         ;

    private MakeLoveRlvAdapter              adapter     ;
    /**
     * The date this list belongs to. It is sent with the list request and passed on to both the
     * add and edit screens.
     */
    private String                          mDate       ;
    /**
     * gKey and period are only passed through unchanged to the add screen.
     */
    private String                          gKey        ;
    private int                             period      ;
    /**
     * Starts empty and is replaced by each loaded list, the same list handed to the adapter, so
     * adapter positions index into it.
     */
    private List<MakeLoveModel>             models      = new ArrayList<>();
    /**
     * Stays 0 when the caller sends no extras. It is passed only to the edit screen.
     */
    private int                             mId         = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_love);

        // Registered before the first load so that events posted from the add or edit screens
        // reach onEvent. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        loadArguments();
        initView();
        initRecycler();
        initRefresh();
        loadLoveList();
    }

    private void loadArguments() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mDate   = bundle.getString("MDate");
            mId     = bundle.getInt("MId");
            gKey    = bundle.getString("GKey");
            period  = bundle.getInt("Period");
        }
    }

    private void initView() {
        bindExitButton();
        setTopBarTitle("爱爱记录");
        setRightText("添加");
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("MDate", mDate);
                // Type 1 marks this call as the add path. The edit swipe button sends 2 together
                // with the entry's own fields.
                bundle.putInt("type", 1);
                bundle.putString("GKey", gKey);
                bundle.putInt("Period", period);
                openActivity(AddMakeLoveNumActivity.class, bundle);
            }
        });
    }

    private void initRecycler() {
        adapter = new MakeLoveRlvAdapter(R.layout.item_make_love_rlv, models);
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        menuRecyclerView.addItemDecoration(new DefaultItemDecoration(AppContext.getColor(R.color.gray)));
        menuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        menuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        menuRecyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        // Pull-to-refresh and load-more are switched off and only over-scroll drag is kept. The
        // list therefore refreshes only through the event or the error retry button.
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            SwipeMenuItem editItem = new SwipeMenuItem(MakeLoveActivity.this);
            editItem.setBackgroundColor(AppContext.getColor(R.color.color_edit_bg));
            // A height of -1 makes the button fill the row's height, and the 70dp width is
            // converted to pixels for the current screen density.
            editItem.setHeight(-1);
            editItem.setWidth(DensityUtil.dp2px(MakeLoveActivity.this, 70.0F));
            editItem.setText("编辑");
            editItem.setTextColor(AppContext.getColor(R.color.white));
            // The order of addMenuItem sets each button's position on click: edit is 0 and delete
            // is 1.
            swipeRightMenu.addMenuItem(editItem);

            SwipeMenuItem deleteItem = new SwipeMenuItem(MakeLoveActivity.this);
            deleteItem.setBackgroundColor(AppContext.getColor(R.color.color_text_fail));
            deleteItem.setHeight(-1);
            deleteItem.setWidth(DensityUtil.dp2px(MakeLoveActivity.this, 70.0F));
            deleteItem.setText("删除");
            deleteItem.setTextColor(AppContext.getColor(R.color.white));
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed first so the row slides back whichever button was pressed.
            menuBridge.closeMenu();

            int rlvPos = menuBridge.getAdapterPosition();
            int buttonPos = menuBridge.getPosition();
            // The row is looked up in models by adapter position, which relies on models being the
            // adapter's current list.
            MakeLoveModel model = models.get(rlvPos);
            Bundle bundle = new Bundle();
            switch (buttonPos) {
                case 0:
                    bundle.putInt("type", 2);
                    bundle.putInt("MId", mId);
                    bundle.putString("editLoveTimeStr", model.getBeginTime());
                    bundle.putInt("optionMeasureChoice", model.getMeasure());
                    bundle.putString("MDate", mDate);
                    bundle.putInt("loveId", model.getId());
                    openActivity(AddMakeLoveNumActivity.class, bundle);
                    break;
                case 1:
                    // The position is captured now and used only after the server confirms the
                    // delete.
                    deleteLove(model.getId(), menuBridge.getAdapterPosition());
                    break;
            }
        }
    };

    private void deleteLove(int loveId, final int pos) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", loveId);
        OkGoHttp.getInstance().DeleteLoveLog(httpParams, new JsonCallback<BaseResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<Object>> response) {
                // The row is removed locally at once. The posted event then makes onEvent reload
                // the full list from the server.
                adapter.remove(pos);
                EventBus.getDefault().post(new MakeLoveRefreshEvent(true));
            }
        });
    }

    private void loadLoveList() {
        HttpParams httpParams = new HttpParams();
        // The pregnancy status is sent as MType, so the server returns entries for the user's
        // current mode on that date.
        httpParams.put("MType", baseHelper.getUserInfo().getPregnancy_status());
        httpParams.put("MDate", mDate);
        OkGoHttp.getInstance().GetLoveLogList(httpParams, new JsonCallback<BaseResponse<List<MakeLoveModel>>>(this) {
            @Override
            public void onStart(Request<BaseResponse<List<MakeLoveModel>>, ? extends Request> request) {
                super.onStart(request);
                emptyLayout.showLoading();
            }

            @Override
            public void onSuccess(Response<BaseResponse<List<MakeLoveModel>>> response) {
                List<MakeLoveModel> data = response.body().data;
                // Reassigning models keeps swipe-menu lookups pointing at the list now on screen.
                models = data;
                adapter.setNewData(data);
                // An empty or null list switches the empty layout to its empty state.
                if (CommonUtil.isEmpty(data)) {
                    emptyLayout.showEmpty();
                }
            }

            @Override
            public void onError(Response<BaseResponse<List<MakeLoveModel>>> response) {
                super.onError(response);
                emptyLayout.showError();
                // The retry button simply runs the same request again, which shows the loading
                // state once more through onStart.
                emptyLayout.setOnButtonClickListener(new EmptyRelativeLayout.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View view) {
                        loadLoveList();
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MakeLoveRefreshEvent event) {
        // Events with refresh false are ignored. ThreadMode.MAIN delivers them on the UI thread,
        // so the reload can touch views.
        if (event.isRefresh()) {
            loadLoveList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

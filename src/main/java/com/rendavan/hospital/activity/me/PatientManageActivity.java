/*
 * Shows the user's patients page by page from User/GetPatientListByPage, ten per page, with
 * load-more appending rows and pull-to-refresh turned off. Each row can be swiped to reveal a
 * delete button; after a confirm dialog, UpDatePatient is sent with is_del true and the row is
 * removed locally on success. The "type" extra switches to selection mode, where tapping a row
 * posts a PatientSelectEvent and closes the screen. The edit icon and the add button both open
 * CommonInfoActivity, with type 2 plus the row's guid or with type 1. A "refreshPatientData"
 * string posted on EventBus reloads the list from page 1 while the activity is registered between
 * onCreate and onDestroy.
 */
package com.rendavan.hospital.activity.me;

import android.os.Bundle;
import com.rendavan.hospital.libcommon.Constant;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendavan.hospital.R;
import com.rendavan.hospital.adapter.me.PatientRlvAdapter;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.dialog.nicedialog.BaseNiceDialog;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.PatientListModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import unnamed.AppContext;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rendavan.hospital.libcommon.dialog.DialogUtil;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import unnamed.PatientSelectEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;

public class PatientManageActivity extends BaseActivity {
    @BindView(R.id.rlv_patient)
    SwipeMenuRecyclerView rlvPatient;
    @BindView(R.id.smart_refresh_patient)
    SmartRefreshLayout refreshPatient;
    @BindView(R.id.empty_patient_view)
    EmptyRelativeLayout emptyPatientView;

    private PatientRlvAdapter adapter;
    /**
     * pageList begins as the list handed to the adapter. After every load it is reassigned to the
     * adapter's own list, so the click and delete handlers index the same rows the adapter
     * displays.
     */
    private List<PatientListModel.PageListBean> pageList = new ArrayList<>();
    /**
     * Only the value 1 changes behaviour, and only for row taps. With any other value, tapping a
     * row does nothing.
     */
    private int type = 0;//默认0:常用就诊人,1:  选择就诊人
    /**
     * Page numbers start at 1 and only load-more increments them. refreshData resets it to 1
     * and reloads from the first page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set to true by the load-more listener and cleared after a successful response. It tells
     * showPatients whether to append the page or replace the list.
     */
    private boolean loadingMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient);
        // Registration happens before the first load so refresh events posted while this screen is
        // alive are received. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setTopBarTitle(AppContext.getString(R.string.str_patient));
        bindExitButton();
        // The adapter must exist before loadPatients, because showPatients writes into it. The
        // extras must be read before any row is tapped, since type decides what a tap does.
        initRecyclerView();
        loadIntentExtras();
        initRefresh();
        loadPatients();
    }

    private void loadPatients() {

        HttpHeaders headers = new HttpHeaders();
        try {

            HttpParams params = new HttpParams();
            // The paging values are sent as query parameters of the GET. For example, after two
            // load-more gestures the request carries pageindex=3 and pagesize=10.
            params.put("pageindex", pageIndex, new boolean[0]);
            params.put("pagesize", pageSize, new boolean[0]);
            headers.put("Crypto", "RSA");
            OkGo.<BaseResponse<PatientListModel>>get(Constant.API_HOST + "User.API/API/User/GetPatientListByPage")
                    .params(params)
                    .headers(headers)
                    .execute(new JsonCallback<BaseResponse<PatientListModel>>(this) {
                        @Override
                        public void onSuccess(Response<BaseResponse<PatientListModel>> baseResponseResponse) {
                            emptyPatientView.showContent();
                            PatientListModel result = baseResponseResponse.body().data;
                            showPatients(result);
                        }

                        @Override
                        public void onError(Response<BaseResponse<PatientListModel>> response) {
                            // On failure the load-more footer is stopped and the error view is
                            // shown. Its retry button calls loadPatients again with the current
                            // pageIndex and loadingMore, so a failed load-more retries that same
                            // page.
                            super.onError(response);
                            refreshPatient.finishLoadMore();
                            emptyPatientView.showError();
                            emptyPatientView.setOnButtonClickListener(new EmptyRelativeLayout.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(View clickView) {
                                    loadPatients();
                                }
                            });
                        }
                    });

        } catch (Exception e) {
        }
    }

    private void showPatients(PatientListModel patients) {
        emptyPatientView.showContent();
        // The freshly received page is held in pageList only long enough to append it (load-more)
        // or install it as the new data set.
        pageList = patients.getPage_list();
        if (loadingMore) {
            adapter.addData(pageList);
            refreshPatient.finishLoadMore();
            loadingMore = false;
        } else {
            adapter.setNewData(pageList);
        }
        // 与适配器数据保持一致，分页加载后位置才能对应。
        pageList = adapter.getData();
        // The footer state comes from comparing the server's total with the rows held so far. For
        // example, with a total of 23, the footer stays active after page 1 (10 rows) and page 2
        // (20 rows). After page 3 brings 23 rows, it shows no more data. setNoMoreData(false)
        // re-arms the footer after a reload from page 1.
        if (patients.getTotal_count() <= adapter.getData().size()) {
            refreshPatient.finishLoadMoreWithNoMoreData();
        } else {
            refreshPatient.setNoMoreData(false);
        }
        // A total of zero shows the empty view and disables load-more entirely. Any other total
        // turns load-more back on.
        if (patients.getTotal_count() == 0) {
            emptyPatientView.showEmpty();
            refreshPatient.setEnableLoadMore(false);
        } else {
            refreshPatient.setEnableLoadMore(true);
        }

    }

    private void initRefresh() {
        // Only load-more is enabled, so the pageIndex reset to page 1 happens through refreshData
        // rather than a pull gesture.
        refreshPatient.setEnableRefresh(false);
        refreshPatient.setEnableOverScrollDrag(true);
        refreshPatient.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Both values change before the request is sent, so the response is appended as
                // the next page rather than replacing the list.
                loadingMore = true;
                pageIndex++;
                loadPatients();
            }
        });
    }

    private void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the key is absent, which keeps the default list mode.
            type = extras.getInt("type");
        }
    }

    private void initRecyclerView() {
        adapter = new PatientRlvAdapter(R.layout.item_rlv_patient, pageList);
        rlvPatient.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        rlvPatient.addItemDecoration(new DefaultItemDecoration(AppContext.getColor(R.color.gray)));// 添加分割线。
        rlvPatient.setSwipeMenuCreator(swipeMenuCreator);// 添加滑动侧滑菜单。
        rlvPatient.setSwipeMenuItemClickListener(swipeMenuItemClickListener);// 菜单点击监听。
        rlvPatient.setOnItemStateChangedListener(itemStateChangedListener);// 监听Item的选中状态。
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The edit icon opens CommonInfoActivity with type 2 and the guid of the tapped
                // row, read from pageList at the adapter position.
                if (view.getId() == R.id.img_btn_patient_edit) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putString("guid", pageList.get(position).getGuid());
                    openActivity(CommonInfoActivity.class, bundle);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In selection mode the tapped row's name, guid, birthday and ID card number are
                // sent in a PatientSelectEvent before the screen closes.
                if (type == 1) {//选择就诊人界面
                    String guid = pageList.get(position).getGuid();
                    String name = pageList.get(position).getName();
                    String birthday = pageList.get(position).getBirthday();
                    String idCard = pageList.get(position).getId_card();
                    EventBus.getDefault().post(new PatientSelectEvent(name, guid, birthday, idCard));
                    finish();
                }
            }
        });
        rlvPatient.setAdapter(adapter);
    }

    @OnClick(R.id.rel_btn_add_patient)
    public void OnClick(View view) {
        // The add button opens CommonInfoActivity with type 1 and no guid.
        if (view.getId() == R.id.rel_btn_add_patient) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            openActivity(CommonInfoActivity.class, bundle);
            //添加就诊人
        }
    }

    // 菜单创建器。
    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

            // Every row gets exactly one delete item on its right side. The height of -1 equals
            // ViewGroup.LayoutParams.MATCH_PARENT, and the width is 70 dp converted to pixels.
            SwipeMenuItem deleteItem = new SwipeMenuItem(PatientManageActivity.this);
            deleteItem.setImage(R.drawable.ic_patient_delete);
            deleteItem.setBackgroundColor(AppContext.getColor(R.color.gray));// 背景色
            deleteItem.setHeight(-1);
            deleteItem.setWidth(DensityUtil.dp2px(PatientManageActivity.this, 70.0F)); // 宽度
            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
        }
    };

    // 单击事件。
    SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(final SwipeMenuBridge menuBridge) {
            // The position and guid are captured before the dialog opens, so confirming acts on
            // the row that was swiped.
            final int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            final String guid = pageList.get(adapterPosition).getGuid();
            DialogUtil.showOrdinaryDialog("确认删除该就诊人吗", getSupportFragmentManager(), new DialogUtil.onDialogListener() {
                @Override
                public void confirmOnClick(BaseNiceDialog dialog) {
                    // The swipe menu is closed on both confirm and cancel, so the row snaps back
                    // either way.
                    menuBridge.closeMenu();//在回调里关闭菜单。
                    deletePatient(guid, adapterPosition);
                    dialog.dismiss();
                }

                @Override
                public void cancelOnClick(BaseNiceDialog dialog) {
                    dialog.dismiss();
                    menuBridge.closeMenu();
                }
            });
        }
    };

    /**
     * Deletion sends the row's guid with is_del set to "true". On success the row is removed from
     * pageList, which is the adapter's own list, followed by notifyItemRemoved; the empty view
     * appears once no rows remain.
     */
    private void deletePatient(String guid, final int position) {
        HttpParams params = new HttpParams();
        params.put("guid", guid, new boolean[0]);
        params.put("is_del", "true", new boolean[0]);
        OkGoHttp.getInstance().UpDatePatient(params, new JsonCallback<BaseResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<Object>> dataResponse) {
                pageList.remove(position);
                adapter.notifyItemRemoved(position);
                if (pageList.size() <= 0) {
                    emptyPatientView.showEmpty();
                }
            }
        });
    }

    OnItemStateChangedListener itemStateChangedListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int adapterState) {
            switch (adapterState) {
                default:
                    return;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops refresh events from reaching this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void refreshData(String action) {
        if ("refreshPatientData".equals(action)) {
            pageIndex = 1;
            loadingMore = false;
            loadPatients();
        }
    }
}

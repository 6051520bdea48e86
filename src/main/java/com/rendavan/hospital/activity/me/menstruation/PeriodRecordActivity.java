/*
 * Shows one of four paged record lists, chosen by the integer "type" extra: 1 uses
 * GetLoveListByPage, 2 GetAnimalHeatListByPage, 3 GetWeightListByPage and 4
 * GetMenstrualListByPage, each with its own adapter and list over the same row layout. onCreate
 * reads the type first, because the toolbar title, adapter, header labels and first request all
 * switch on it. Pull-to-refresh and load-more share pageIndex, pageSize and two flags with the
 * four load methods. Each request's callback either replaces or appends rows depending on
 * isLoadingMore, and onFinish then clears the flags and stops the refresh layout's animations.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.adapter.me.AnimalListRlvAdapter;
import com.rendavan.hospital.adapter.me.LoveRecordRlvListAdapter;
import com.rendavan.hospital.adapter.me.PeriodRecordAdapter;
import com.rendavan.hospital.adapter.me.WeightRlvAdapter;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.AnimalListModel;
import com.rendavan.hospital.model.me.LoveRecordListRlvModel;
import com.rendavan.hospital.model.me.PeriodRecordModel;
import com.rendavan.hospital.model.me.WeightRlvListModel;
import com.netease.nim.uikit.common.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class PeriodRecordActivity extends BaseActivity {
  @BindView(R.id.rlv_period_record)
  RecyclerView rlvPeriodRecord;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.tv_title_one)
  TextView tvTitleOne;
  @BindView(R.id.tv_title_two)
  TextView tvTitleTwo;
  @BindView(R.id.tv_menstrual_days)
  TextView tvMenstrualTitle;
  @BindView(R.id.empty_view)
  EmptyRelativeLayout emptyView;
  private PeriodRecordAdapter periodRecordAdapter;
  private List<PeriodRecordModel.ListBean> periodRecordList = new ArrayList<>();
  /**
   * 1-based page number sent as page_index. Refresh resets it to 1, load-more raises it before the
   * request, and an error while loading more lowers it back.
   */
  private int pageIndex = 1;
  /**
   * Rows per page sent as page_size; both listeners set it back to 10.
   */
  private int pageSize = 10;
  /**
   * Set by the refresh or load-more listener before a request and cleared in every onFinish. While
   * either flag is set, the callback gets null instead of this activity, and isLoadingMore also
   * selects append over replace.
   */
  private boolean isRefreshing;
  private boolean isLoadingMore;
  /**
   * Record kind taken from the intent extra. It stays 0 when the intent has no extras; every
   * switch then falls to default, so no adapter is set and no request is sent.
   */
  private int type;
  private LoveRecordRlvListAdapter loveRecordAdapter;
  private List<LoveRecordListRlvModel.ListBean> loveRecordList = new ArrayList<>();
  private AnimalListRlvAdapter animalListAdapter;
  private List<AnimalListModel.ListBean> animalList = new ArrayList<>();
  private WeightRlvAdapter weightAdapter;
  private List<WeightRlvListModel.ListBean> weightList = new ArrayList<>();

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_period_record);
    // Must run before the calls below, which all switch on type. initRecyclerView must also come
    // before loadData so the callbacks find their adapter already set.
    readTypeFromIntent();
    setToolbarTitle();
    initRecyclerView();
    initRefreshLayout();
    initTitles();
    loadData();
  }

  /**
   * Dispatches to the load method for the current type; any value outside 1 to 4 sends nothing.
   */
  private void loadData() {
    switch (type) {
      case 1:
        loadLoveRecords();
        break;
      case 2:
        loadAnimalRecords();
        break;
      case 3:
        loadWeightRecords();
        break;
      case 4:
        loadPeriodRecords();
        break;
      default:
        break;
    }
  }

  private void readTypeFromIntent() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      type = bundle.getInt("type");
    }
  }

  private void initRefreshLayout() {
    refreshLayout.setEnableOverScrollDrag(true);
    // Example: with two pages shown, pageIndex is 2. Load-more makes it 3 and requests page 3; if
    // that fails, onError returns it to 2, so the next pull asks for page 3 again.
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadingMore = true;
        pageIndex++;
        pageSize = 10;
        loadData();
      }
    });
    // Refresh restarts from page 1, so the callback replaces the adapter's rows with the first
    // page instead of appending.
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        pageSize = 10;
        isRefreshing = true;
        loadData();
      }
    });
  }

  /**
   * Header labels above the list columns. Type 2 hides the third header, and type 4 falls to
   * default, leaving the labels as the layout defines them.
   */
  private void initTitles() {
    switch (type) {
      case 1:
        tvTitleOne.setText("开始日期");
        tvTitleTwo.setText("生理期");
        tvMenstrualTitle.setText("安全措施");
        break;
      case 2:
        tvTitleOne.setText("记录日期");
        tvTitleTwo.setText("体温");
        tvMenstrualTitle.setVisibility(View.GONE);
        break;
      case 3:
        tvTitleOne.setText("记录日期");
        tvTitleTwo.setText("体重");
        tvMenstrualTitle.setText("BMI");
        break;
      default:
        break;
    }
  }

  private void setToolbarTitle() {
    bindExitButton();
    switch (type) {
      case 1:
        setTopBarTitle("爱爱记录");
        break;
      case 2:
        setTopBarTitle("体温记录");
        break;
      case 3:
        setTopBarTitle("体重记录");
        break;
      case 4:
        setTopBarTitle("经期记录");
        break;
      default:
        break;
    }
  }

  /**
   * Only the adapter matching type is created and the other three adapter fields stay null, so
   * each load method may run only for its own type, which loadData ensures.
   */
  private void initRecyclerView() {
    rlvPeriodRecord.setLayoutManager(new LinearLayoutManager(this));
    switch (type) {
      case 1:
        loveRecordAdapter = new LoveRecordRlvListAdapter(R.layout.item_rlv_period_record, loveRecordList);
        rlvPeriodRecord.setAdapter(loveRecordAdapter);
        break;
      case 2:
        animalListAdapter = new AnimalListRlvAdapter(R.layout.item_rlv_period_record, animalList);
        rlvPeriodRecord.setAdapter(animalListAdapter);
        break;
      case 3:
        weightAdapter = new WeightRlvAdapter(R.layout.item_rlv_period_record, weightList);
        rlvPeriodRecord.setAdapter(weightAdapter);
        break;
      case 4:
        periodRecordAdapter = new PeriodRecordAdapter(R.layout.item_rlv_period_record, periodRecordList);
        rlvPeriodRecord.setAdapter(periodRecordAdapter);
        break;
      default:
        break;
    }
  }

  private void loadPeriodRecords() {
    HttpParams httpParams = new HttpParams();
    httpParams.put("page_index", pageIndex);
    httpParams.put("page_size", pageSize);
    // The callback receives this activity only on the first load; during refresh or load-more it
    // receives null. The flags are read when the request is built.
    OkGoHttp.getInstance().GetMenstrualListByPage(
        httpParams,
        new JsonCallback<BaseResponse<PeriodRecordModel>>(isRefreshing || isLoadingMore ? null
            : this) {
          @Override public void onSuccess(Response<BaseResponse<PeriodRecordModel>> response) {
            // The field is replaced by the page just received. On load-more the adapter appends
            // it; otherwise setNewData installs it as the whole list.
            periodRecordList = response.body().data.getList();
            // An empty page is handled two ways: after load-more it marks the footer as having no
            // more data, while on the first load or a refresh it shows the empty view.
            if (CommonUtil.isEmpty(periodRecordList)) {
              if (isLoadingMore) {
                refreshLayout.finishLoadMoreWithNoMoreData();
              } else {
                emptyView.showEmpty();
              }
            } else if (isLoadingMore) {
              periodRecordAdapter.addData(periodRecordList);
            } else {
              periodRecordAdapter.setNewData(periodRecordList);
            }
          }

          @Override public void onError(Response<BaseResponse<PeriodRecordModel>> response) {
            super.onError(response);
            if (isLoadingMore) {
              // Undoes the increment from onLoadMore so the failed page is requested again next
              // time; a failed refresh keeps page 1.
              pageIndex--;
            }
          }

          // Runs after success or error, so the flags are cleared and both animations stopped
          // whichever action started the request.
          @Override public void onFinish() {
            super.onFinish();
            isLoadingMore = false;
            isRefreshing = false;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
          }
        });
  }

  /**
   * Same flow as loadPeriodRecords for type 1, filling loveRecordList and loveRecordAdapter.
   */
  private void loadLoveRecords() {
    HttpParams httpParams = new HttpParams();
    httpParams.put("page_index", pageIndex);
    httpParams.put("page_size", pageSize);
    OkGoHttp.getInstance().GetLoveListByPage(httpParams,
        new JsonCallback<BaseResponse<LoveRecordListRlvModel>>(isRefreshing || isLoadingMore ? null
            : this) {
          @Override
          public void onSuccess(Response<BaseResponse<LoveRecordListRlvModel>> response) {
            loveRecordList = response.body().data.getList();
            if (CommonUtil.isEmpty(loveRecordList)) {
              if (isLoadingMore) {
                refreshLayout.finishLoadMoreWithNoMoreData();
              } else {
                emptyView.showEmpty();
              }
            } else if (isLoadingMore) {
              loveRecordAdapter.addData(loveRecordList);
            } else {
              loveRecordAdapter.setNewData(loveRecordList);
            }
          }

          @Override public void onError(Response<BaseResponse<LoveRecordListRlvModel>> response) {
            super.onError(response);
            if (isLoadingMore) {
              pageIndex--;
            }
          }

          @Override public void onFinish() {
            super.onFinish();
            isRefreshing = false;
            isLoadingMore = false;
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
          }
        });
  }

  /**
   * Same flow for type 2, using animalList and animalListAdapter.
   */
  private void loadAnimalRecords() {
    HttpParams httpParams = new HttpParams();
    httpParams.put("page_index", pageIndex);
    httpParams.put("page_size", pageSize);
    OkGoHttp.getInstance().GetAnimalHeatListByPage(httpParams,
        new JsonCallback<BaseResponse<AnimalListModel>>(isRefreshing || isLoadingMore ? null
            : this) {
          @Override public void onSuccess(Response<BaseResponse<AnimalListModel>> response) {
            animalList = response.body().data.getList();
            if (CommonUtil.isEmpty(animalList)) {
              if (isLoadingMore) {
                refreshLayout.finishLoadMoreWithNoMoreData();
              } else {
                emptyView.showEmpty();
              }
            } else if (isLoadingMore) {
              animalListAdapter.addData(animalList);
            } else {
              animalListAdapter.setNewData(animalList);
            }
          }

          @Override public void onError(Response<BaseResponse<AnimalListModel>> response) {
            super.onError(response);
            if (isLoadingMore) {
              pageIndex--;
            }
          }

          @Override public void onFinish() {
            super.onFinish();
            isLoadingMore = false;
            isRefreshing = false;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
          }
        });
  }

  /**
   * Same flow for type 3, except the page is held in a local list rather than the weightList
   * field, and the replace path reads model.getList() again.
   */
  private void loadWeightRecords() {
    HttpParams httpParams = new HttpParams();
    httpParams.put("page_index", pageIndex);
    httpParams.put("page_size", pageSize);
    OkGoHttp.getInstance().GetWeightListByPage(httpParams,
        new JsonCallback<BaseResponse<WeightRlvListModel>>(isRefreshing || isLoadingMore ? null
            : this) {
          @Override
          public void onSuccess(Response<BaseResponse<WeightRlvListModel>> response) {
            WeightRlvListModel model = response.body().data;
            List<WeightRlvListModel.ListBean> list = model.getList();
            if (CommonUtil.isEmpty(list)) {
              if (isLoadingMore) {
                refreshLayout.finishLoadMoreWithNoMoreData();
              } else {
                emptyView.showEmpty();
              }
            } else if (isLoadingMore) {
              weightAdapter.addData(list);
            } else {
              weightAdapter.setNewData(model.getList());
            }
          }

          @Override public void onError(Response<BaseResponse<WeightRlvListModel>> response) {
            super.onError(response);
            if (isLoadingMore) {
              pageIndex--;
            }
          }

          @Override public void onFinish() {
            super.onFinish();
            isLoadingMore = false;
            isRefreshing = false;
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
          }
        });
  }
}

/*
 * Lists the logged-in user's patient cards with pull-to-refresh and load-more, and opens a detail
 * screen when a row's root view is tapped. onCreate sets the layout and title, wires the refresh
 * layout, builds the adapter, then fetches the first load. Both gestures and the error-view retry
 * call loadPatients, which sends a signed GET carrying the user id and fills the adapter. The
 * isLoadingMore flag, set by the gesture before the request, decides whether results replace or
 * extend the list. Every response path clears the flag and ends the pending gesture animation.
 */
package com.rendavan.hospital.activity.me;

import android.os.Bundle;
import com.rendavan.hospital.libcommon.Constant;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.rendavan.hospital.R;
import com.rendavan.hospital.adapter.me.MyPatientRlvAdapter;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.model.me.MyPatient;
import com.netease.nim.uikit.common.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import unnamed.AppContext;
import unnamed.DigestUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MyPatientActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.prescription_recycler_view)
    RecyclerView rlvPrescription;
    @BindView(R.id.empty_layout_view)
    EmptyRelativeLayout emptyLayout;

    private MyPatientRlvAdapter patientAdapter;
    //是否加载更多
    private boolean isLoadingMore;
    private List<MyPatient.DataBean> patients = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_prescription);
        initTitle();
        setupRefreshLayout();
        initRecyclerView();
        loadPatients();
    }

    private void initTitle() {
        bindExitButton();
        setTopBarTitle(AppContext.getString(R.string.str_title_my_patient));
    }

    private void setupRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableOverScrollDrag(true);

        //刷新监听
        refreshLayout.setOnRefreshListener(layout -> {
            isLoadingMore = false;
            loadPatients();
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(layout -> {
            isLoadingMore = true;
            loadPatients();
        });
    }


    private void initRecyclerView() {
        extraBundle = getIntent().getExtras();
        Class<?> actClass = RegQueryActivity.class;
        // The activity must start with extras, since they are dereferenced here. A "type" of 0, or
        // no "type" key, keeps RegQueryActivity; any other value picks ReportActivity.
        if (extraBundle.getInt("type") != 0) {
            actClass = ReportActivity.class;
        }
        patientAdapter = new MyPatientRlvAdapter(R.layout.item_rlv_my_patient, patients);
        rlvPrescription.setLayoutManager(new LinearLayoutManager(this));
        rlvPrescription.setAdapter(patientAdapter);
        // Copied into a local that is never reassigned, because the lambda cannot capture
        // actClass, which is reassigned.
        Class<?> finalActClass = actClass;
        patientAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A fresh bundle per tap, so the launched screen receives only the tapped patient's
            // id.
            extraBundle = new Bundle();
            switch (view.getId()) {
                case R.id.root:
                    extraBundle.putString("id", patientAdapter.getData().get(position).getPatientID());
                    openActivity(finalActClass,extraBundle);
                    break;
                default:
                    break;
            }
        });

    }

    private void loadPatients() {
        HttpParams params = new HttpParams();
        params.put("AppUserId", baseHelper.getLoginInfo().getUser().getId(),new boolean[0]);
        String timeTicks=System.currentTimeMillis()+"";

        String md5 = DigestUtil.md5("YOUR_SIGN_SALT&" + timeTicks + "&YOUR_SIGN_SALT");
        // Signature header: characters 8 to 23 of the MD5 digest string of the salt-wrapped
        // timestamp, 16 characters in all.
        String sign = md5.substring(8, 24);
        HttpHeaders headers = new HttpHeaders("mguid", "YOUR_MGUID");
        headers.put("timeticks", timeTicks);
        headers.put("sign", sign);
        OkGoHttp.getInstance().GetWithHeaders(Constant.HIS_HOST + "api/Reg/MyPatientCard", params, headers,new StringCallback() {
            @Override
            public void onSuccess(Response response) {
                Gson gson=new Gson();
                MyPatient myPatient = gson.fromJson(response.body().toString(), MyPatient.class);

              // Non-zero code: stop both gesture animations, clear the flag and show the error
              // view. Its button reruns the request as a refresh, because the flag is now false.
              if (myPatient.getCode()!=0){
                  refreshLayout.finishRefresh();
                  refreshLayout.finishLoadMore();
                  isLoadingMore = false;
                  emptyLayout.showError();
                  emptyLayout.setOnButtonClickListener(view -> loadPatients());
              }else{
                  emptyLayout.showContent();
                  // An empty or absent list shows the empty view, on load-more as well as refresh.
                  if (CommonUtil.isEmpty(myPatient.getData())){
                      refreshLayout.finishRefresh();
                      refreshLayout.finishLoadMore();
                      isLoadingMore = false;
                      emptyLayout.showEmpty();
                  }else{
                      //加载完成
                      if (isLoadingMore) {
                          patientAdapter.addData(myPatient.getData());
                          refreshLayout.finishLoadMore();
                          isLoadingMore = false;
                      } else {
                          patientAdapter.setNewData(myPatient.getData());
                          rlvPrescription.smoothScrollToPosition(0);
                          refreshLayout.finishRefresh();
                      }
                      // Compares the returned count with what the adapter now holds. For example,
                      // a refresh returning 5 items leaves 5 in the adapter, 5 <= 5, so further
                      // load-more is disabled.
                      if (myPatient.getData().size()<=patientAdapter.getData().size()){
                          refreshLayout.finishLoadMoreWithNoMoreData();
                      }else{
                          refreshLayout.setNoMoreData(false);
                      }
                  }

              }

            }

            @Override
            public void onError(Response response) {
              super.onError(response);
                // Transport failure: same cleanup and retry button as the non-zero code branch.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                isLoadingMore = false;
                emptyLayout.showError();
                emptyLayout.setOnButtonClickListener(view -> loadPatients());
            }

        });
    }
}

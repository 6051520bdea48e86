/*
 * Lists vaccines in a RecyclerView, fetched from one of two endpoints chosen by the allData flag
 * in the fragment arguments. onCreateView reads the vaccine type, baby id and flag. initView
 * builds VaccinationFirstLevelAdapter with the flag and baby id and limits the refresh layout to
 * over-scroll only. onVisible then requests either every vaccine of the type or the baby's
 * vaccines of that type. Each request drives the empty-state layout through loading, empty or
 * error, and a successful non-empty result becomes the adapter's data.
 */
package com.rendavan.hospital.fragment.me;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.adapter.me.VaccinationFirstLevelAdapter;
import com.rendavan.hospital.libcommon.base.baseFragment.BaseFragment;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.VaccinationModel;
import com.netease.nim.uikit.common.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.model.HttpParams;

public class VaccinationFragment extends BaseFragment {


    @BindView(R.id.rlv_vaccination)
    RecyclerView rlvVaccination;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private VaccinationFirstLevelAdapter adapter;
    @BindView(R.id.empty_layout_view)
    EmptyRelativeLayout emptyView;
    /**
     * Stored in the arguments under "position", and sent as typeId or as vaccineType depending on
     * allData.
     */
    private int vaccineType;
    private List<VaccinationModel> vaccinations = new ArrayList<>();
    private int babyId;
    private View rootView;
    private boolean allData;//是否是全部疫苗数据
    /**
     * The keys written here are read back unchanged in onCreateView; allData is true for the
     * request by type alone and false for one baby's list.
     */
    public static VaccinationFragment newInstance(int vaccineType, int babyId, boolean allData) {
        VaccinationFragment fragment = new VaccinationFragment();
        Bundle args = new Bundle();
        args.putInt("position", vaccineType);
        args.putInt("babyId", babyId);
        args.putBoolean("isAllData", allData);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vaccination, container, false);
        // With no arguments, the fields keep 0, 0 and false, so onVisible would query the baby
        // endpoint with type 0 and baby 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            vaccineType = bundle.getInt("position");
            babyId = bundle.getInt("babyId");
            allData = bundle.getBoolean("isAllData");
        }
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new VaccinationFirstLevelAdapter(R.layout.item_vaccination_rlv_first_level, vaccinations, allData, babyId);
        rlvVaccination.setLayoutManager(new LinearLayoutManager(activity));
        rlvVaccination.setAdapter(adapter);
        initRefresh();
    }

    private void initRefresh() {
        // Pull-to-refresh and load-more are both off and only the elastic over-scroll stays, so
        // data changes come solely from onVisible.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
    }

    @Override
    protected void onVisible() {
        if (allData) {
            loadByTypeId();
        } else {
            loadByBabyId();
        }
    }

    /**
     * 根据宝宝ID获取疫苗列表
     */
    private void loadByBabyId() {
        HttpParams params = new HttpParams();
        // The baby endpoint takes both the type and the baby id; the key for the id is the
        // lowercase babyid.
        params.put("vaccineType", vaccineType, new boolean[0]);
        params.put("babyid", babyId, new boolean[0]);
        OkGoHttp.getInstance().GetBabyVaccineList(params, new JsonCallback<BaseResponse<List<VaccinationModel>>>(activity) {

            @Override
            public void onStart(Request<BaseResponse<List<VaccinationModel>>, ? extends Request> request) {
                super.onStart(request);
                emptyView.showLoading();
            }

            @Override
            public void onSuccess(Response<BaseResponse<List<VaccinationModel>>> response) {
                // On an empty result the adapter's previous rows are cleared and the empty state
                // is shown.
                vaccinations = response.body().data;
                if (CommonUtil.isEmpty(vaccinations)) {
                    adapter.setNewData(new ArrayList<VaccinationModel>());
                    emptyView.showEmpty();
                } else {
                    refreshAdapter();
                }
            }

            @Override
            public void onError(Response<BaseResponse<List<VaccinationModel>>> response) {
                super.onError(response);
                emptyView.showError();
                // Retry reruns the same baby request; allData is fixed after onCreateView, so the
                // check passes whenever this path was chosen.
                emptyView.setOnButtonClickListener(new EmptyRelativeLayout.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View v) {
                        if (!allData) {
                            loadByBabyId();
                        }
                    }
                });
            }
        });
    }

    /**
     * 根据分类获取疫苗列表
     */
    private void loadByTypeId() {
        HttpParams params = new HttpParams();
        // The type-only endpoint filters by type alone, under the key typeId.
        params.put("typeId", vaccineType, new boolean[0]);
        OkGoHttp.getInstance().GetAllVaccines(params, new JsonCallback<BaseResponse<List<VaccinationModel>>>(activity) {

            @Override
            public void onStart(Request<BaseResponse<List<VaccinationModel>>, ? extends Request> request) {
                super.onStart(request);
                emptyView.showLoading();
            }

            @Override
            public void onSuccess(Response<BaseResponse<List<VaccinationModel>>> response) {
                vaccinations = response.body().data;
                if (CommonUtil.isEmpty(vaccinations)) {
                    emptyView.showEmpty();
                } else {
                    refreshAdapter();
                }
            }

            @Override
            public void onError(Response<BaseResponse<List<VaccinationModel>>> response) {
                super.onError(response);
                emptyView.showError();
                emptyView.setOnButtonClickListener(new EmptyRelativeLayout.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View v) {
                        // Retry repeats the type-only request for the same type.
                        loadByTypeId();
                    }
                });
            }
        });
    }


    /**
     * Gives the adapter the list most recently received from either endpoint.
     */
    private void refreshAdapter() {
        adapter.setNewData(vaccinations);
    }

}

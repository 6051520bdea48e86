/*
 * Lets the user tick symptoms from groups loaded from the server. Keys passed in the
 * comma-separated "symptom" extra are ticked in advance. On Save, the keys of all ticked items are
 * gathered in group and item order, joined by StringUtil.join and posted as a MenstrualEvent on
 * the default EventBus, and then the screen closes. On a successful load, the list is also cached
 * as JSON through baseHelper.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.adapter.me.SymptomRlvFirstAdapter;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.SymptomModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import org.greenrobot.eventbus.EventBus;
import unnamed.JsonUtil;
import unnamed.MenstrualEvent;
import unnamed.StringUtil;

/**
 * 症状选择
 */

public class SymptomActivity extends BaseActivity {


    @BindView(R.id.rlv_symptom_first)
    RecyclerView rlvSymptomFirst;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_layout_symptom)
    EmptyRelativeLayout emptyLayoutSymptom;
    /**
     * Replaced by the server list on success; the adapter starts on this empty list.
     */
    private List<SymptomModel> symptomModels = new ArrayList<>();

    private SymptomRlvFirstAdapter adapter;
    /**
     * Rebuilt from scratch on every save.
     */
    private List<String> selectedKeys = new ArrayList<>();
    /**
     * Null when there are no extras, and "" when the extras lack the "symptom" key.
     */
    private String symptom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_symptom);
        readArguments();
        setupTitleBar();
        setupRecyclerView();
        setupRefreshLayout();
        // Must come after setupRecyclerView, because the success callback hands data to adapter.
        loadSymptoms();
    }

    private void readArguments() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            symptom = bundle.getString("symptom", "");
        }
    }

    /**
     * Pull-to-refresh and load-more are both off; only the over-scroll drag effect stays on.
     */
    private void setupRefreshLayout() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(true);
    }

    private void setupTitleBar() {
        bindExitButton();
        setTopBarTitle("症状");
        setRightText("保存");
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared so each save collects keys only from the current tick state.
                selectedKeys.clear();
                // Reads the tick flags from the adapter data, which is the same object list
                // loadSymptoms ticked in advance.
                List<SymptomModel> symptomItems = adapter.getData();
                for (int i = 0; i < symptomItems.size(); i++) {
                    List<SymptomModel.ItemsBean> items = symptomItems.get(i).getItems();
                    for (int j = 0; j < items.size(); j++) {
                        SymptomModel.ItemsBean bean = items.get(j);
                        if (bean.isChecked()) {
                            selectedKeys.add(bean.getKey());
                        }
                    }
                }
                String params = StringUtil.join(selectedKeys);
                // Posted before finish; if nothing is ticked, the event is still posted with the
                // join of an empty list.
                EventBus.getDefault().post(new MenstrualEvent(params));
                finish();
            }
        });
    }

    private void setupRecyclerView() {
        adapter = new SymptomRlvFirstAdapter(R.layout.item_me_symptom_first, symptomModels);
        rlvSymptomFirst.setLayoutManager(new LinearLayoutManager(this));
        rlvSymptomFirst.setAdapter(adapter);
    }


    private void loadSymptoms() {
        OkGoHttp.getInstance().GetSymptoms(null, new JsonCallback<BaseResponse<List<SymptomModel>>>(this) {

            @Override
            public void onSuccess(Response<BaseResponse<List<SymptomModel>>> response) {
                symptomModels = response.body().data;

                // Serialised before the pre-ticking below, so the cached JSON holds the tick flags
                // as the server sent them.
                baseHelper.cacheData(JsonUtil.toJson(symptomModels));
                if (!StringUtil.isEmpty(symptom)) {
                    // Example: "k1,k3" splits into {"k1","k3"}, and every item in any group whose
                    // key equals one of them is ticked. Matching is exact, so in "k1, k3" the part
                    // " k3" matches nothing.
                    String[] split = symptom.split(",");
                    for (int i = 0; i < symptomModels.size(); i++) {
                        List<SymptomModel.ItemsBean> items = symptomModels.get(i).getItems();
                        for (int j = 0; j < items.size(); j++) {
                            SymptomModel.ItemsBean bean = items.get(j);
                            for (int k = 0; k < split.length; k++) {
                                if (bean.getKey().equals(split[k])) {
                                    bean.setChecked(true);
                                    items.set(j, bean);
                                    String key = symptomModels.get(i).getKey();
                                    String name = symptomModels.get(i).getName();
                                    // Group i is put back as a new SymptomModel built from the
                                    // same key, name and items list.
                                    symptomModels.set(i, new SymptomModel(key, name, items));
                                }
                            }
                        }
                    }
                }
                // Shows content even when the server list is empty.
                emptyLayoutSymptom.showContent();
                adapter.setNewData(symptomModels);
            }

            @Override
            public void onError(Response<BaseResponse<List<SymptomModel>>> response) {
                super.onError(response);
                emptyLayoutSymptom.showError();
                // Each failure sets a retry button that reruns loadSymptoms.
                emptyLayoutSymptom.setOnButtonClickListener(new EmptyRelativeLayout.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View view) {
                        loadSymptoms();
                    }
                });
            }
        });

    }


}

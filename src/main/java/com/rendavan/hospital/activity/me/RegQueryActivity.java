/*
 * Lists a patient's outpatient registrations from the last 300 days in a pull-to-refresh list.
 * loadRegList sends a signed GET with the patient ID and date range. Its callback unwraps an XML
 * payload into JSON and parses it by record count. The result then either replaces or is appended
 * to the adapter's data, depending on the loadingMore flag set by the refresh and load-more
 * gestures. Tapping an item's root opens RegDetailActivity with that OrderBean.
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
import com.rendavan.hospital.adapter.me.RegQueryRlvAdapter;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.model.me.reg.OrderBean;
import com.rendavan.hospital.model.me.reg.RegQuery;
import com.rendavan.hospital.model.me.reg.RegQueryArray;
import com.netease.nim.uikit.common.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import unnamed.AppContext;
import unnamed.DateUtils;
import unnamed.DigestUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import fr.arnaudguyon.xmltojson.XmlToJson;
import org.json.JSONObject;

public class RegQueryActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.prescription_recycler_view)
    RecyclerView rlvPrescription;
    @BindView(R.id.empty_layout_view)
    EmptyRelativeLayout emptyLayout;

    /**
     * Last XML payload converted to JSON; it is reused as the Gson input once RecordCount has been
     * read.
     */
    XmlToJson responseJson;
    private RegQueryRlvAdapter adapter;
    private List<OrderBean> orderList = new ArrayList<> ();
    private JSONObject jsonObject = null;
    private RegQuery regQuery = null;
    private RegQueryArray regQueryArray = null;
    RegQueryArray.ResponseBean.OrdersBean ordersBean = null;

    /**
     * True only between a load-more gesture and the handling of its response; it decides whether
     * parsed orders are appended or replace the list.
     */
    private boolean loadingMore;
    /**
     * Taken from the "id" extra and sent as the PatientID query parameter.
     */
    String patientId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_prescription);

        initTitle();
        initRefresh();
        initRecycler();
        // The first load runs with loadingMore false, so its results replace the empty list.
        loadRegList();
    }

    private void initTitle() {
        bindExitButton();
        setTopBarTitle(AppContext.getString(R.string.str_title_my_reg));
    }

    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(layout -> {
            loadingMore = false;
            loadRegList();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            loadingMore = true;
            loadRegList();
        });
    }

    private void initRecycler() {
        // The launching intent must carry extras with an "id" string, since getExtras is
        // dereferenced directly.
        patientId = getIntent().getExtras().getString("id");
        adapter = new RegQueryRlvAdapter(R.layout.item_rlv_order_query, orderList);
        rlvPrescription.setLayoutManager(new LinearLayoutManager(this));
        rlvPrescription.setAdapter(adapter);
        // Only taps on the item view with id root open the detail screen; the switch has no other
        // case.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                    bundle = new Bundle();
                    switch (view.getId()) {
                        case R.id.root:
                            bundle.putParcelable("reg_detail", (OrderBean) adapter.getData().get(position));
                            openActivity(RegDetailActivity.class,bundle);
                    }
                }
        );

    }

    /**
     * Normalizes a date to yyyy-MM-dd by parsing and re-formatting it, so string comparison
     * matches date order; an unparsable date becomes the empty string, which sorts last in the
     * descending sort below.
     */
    private static String admitKey(SimpleDateFormat sdf, String date) {
        try {
            return sdf.format(sdf.parse(date));
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 查询最近300天的挂号记录
     */
    private void loadRegList() {
        // The start of the window is today minus 300 days and the end is today, both formatted as
        // yyyy-MM-dd.
        Calendar ca = Calendar.getInstance();
        ca.add(Calendar.DATE, -300);// 300天前
        SimpleDateFormat dfYMD = new SimpleDateFormat("yyyy-MM-dd");
        String startDate = dfYMD.format(ca.getTime());
        HttpParams params = new HttpParams();
        params.put("PatientID",patientId, new boolean[0]);
        params.put("StartDate", startDate, new boolean[0]);
        params.put("EndDate", DateUtils.formatNow("yyyy-MM-dd"), new boolean[0]);
        params.put("ExtUserID", "YOUR_EXT_USER_ID", new boolean[0]);
        String timestamp = System.currentTimeMillis() + "";
        HttpHeaders headers = new HttpHeaders("mguid", "YOUR_MGUID");
        headers.put("timeticks", timestamp);
        // The timestamp is wrapped in the sign key on both sides and MD5-hashed, and the digest is
        // cut down to the 16 characters at positions 8 to 23; the same timestamp travels in the
        // timeticks header.
        String sign = DigestUtil.md5(("YOUR_SIGN_KEY&" + timestamp + "&YOUR_SIGN_KEY"));
        sign = sign.substring(8, 24);
        headers.put("sign", sign);
        GetRequest request = OkGo.get(Constant.HIS_HOST + "api/Reg/QueryAdmOPReg").params(params).headers(headers);
        request.execute(new StringCallback() {
                      @Override
                      public void onSuccess(Response<String> response) {
                            try{

                                jsonObject = new JSONObject(response.body());
                                // Any nonzero code shows the error view and a retry button that
                                // reruns the whole query.
                                if (jsonObject.getInt("code") != 0) {
                                    emptyLayout.showError();
                                    emptyLayout.setOnButtonClickListener(v -> loadRegList());
                                    return;
                                }
                                // The data field carries an XML document, which is converted to
                                // JSON before any parsing.
                                responseJson = new XmlToJson.Builder(jsonObject.getString("data")).build();

                                jsonObject = new JSONObject(responseJson.toString());
                                // RecordCount is compared as a string, so "0" must match exactly.
                                if (jsonObject.getJSONObject("Response").getString("RecordCount").equals("0")){
                                    adapter.setNewData(new ArrayList<>());
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    loadingMore = false;
                                    emptyLayout.showEmpty();
                                    emptyLayout.setOnButtonClickListener(v -> loadRegList());
                                } else if (jsonObject.getJSONObject("Response").getString("RecordCount").equals("1")){
                                    regQuery = new Gson().fromJson(responseJson.toString(), RegQuery.class);
                                    emptyLayout.showContent();
                                    adapter.setNewData(new ArrayList<>());
                                    adapter.addData(regQuery.getResponse().getOrders().getOrder());
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                    loadingMore = false;
                                }else {
                                    regQueryArray = new Gson().fromJson(responseJson.toString(), RegQueryArray.class);
                                    emptyLayout.showContent();
                                    ordersBean = regQueryArray.getResponse().getOrders();
                                    // Orders are sorted newest admit date first; a new
                                    // SimpleDateFormat is made per comparison because the format
                                    // is not thread-safe.
                                    Collections.sort(ordersBean.getOrder(), (o1, o2) -> {
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                        return admitKey(sdf, o2.getAdmitDate())
                                                .compareTo(admitKey(sdf, o1.getAdmitDate()));
                                    });
                                    if (CommonUtil.isEmpty(ordersBean.getOrder())) {
                                        emptyLayout.showEmpty();
                                    } else {
                                        // A load-more response is appended to the current list; a
                                        // refresh replaces the list and scrolls back to the top.
                                        if (loadingMore) {
                                            adapter.addData(ordersBean.getOrder());
                                            refreshLayout.finishLoadMore();
                                            loadingMore = false;
                                        } else {
                                            adapter.setNewData(ordersBean.getOrder());
                                            rlvPrescription.smoothScrollToPosition(0);
                                            refreshLayout.finishRefresh();
                                        }
                                        // Load-more stays enabled only while the server's
                                        // RecordCount exceeds the items shown. For example, a
                                        // count of 12 with 12 items shown ends paging, while 12
                                        // with 8 shown keeps it open.
                                        if (Integer.parseInt(regQueryArray.getResponse().getRecordCount()) <= adapter.getData().size()) {
                                            refreshLayout.finishLoadMoreWithNoMoreData();
                                        } else {
                                            refreshLayout.setNoMoreData(false);
                                        }
                                    }
                                }
                            }catch (Exception e){
                                // Any JSON, Gson or number-parsing failure while handling the
                                // response lands here and shows the error view with a retry.
                                e.printStackTrace();
                                emptyLayout.showError();
                                emptyLayout.setOnButtonClickListener(v -> loadRegList());
                            }
                      }

                  @Override
                  public void onError(Response<String> response) {
                      super.onError(response);
                      refreshLayout.finishRefresh();
                      refreshLayout.finishLoadMore();
                      loadingMore = false;
                      emptyLayout.showError();
                      emptyLayout.setOnButtonClickListener(v -> loadRegList());
                  }
              }
        );
    }
}

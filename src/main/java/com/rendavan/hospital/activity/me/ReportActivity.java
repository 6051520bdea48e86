/*
 * Shows one patient's examination reports and, on a tap, that report's result lines in the same
 * RecyclerView by swapping its adapter. loadReports queries the hospital host for a 300-day window
 * and fills reportAdapter. loadReportDetail fetches one document, unwraps JSON, then XML, then a
 * nested XML document, and fills detailAdapter. Which adapter is attached is the only screen
 * state: onBackPressed reads it and showReportList resets it. Both requests carry headers from
 * signedHeaders, built fresh for each call so the time and the signature belong together.
 */
package com.rendavan.hospital.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.rendavan.hospital.R;
import com.rendavan.hospital.adapter.me.MyReportDetailRlvAdapter;
import com.rendavan.hospital.adapter.me.MyReportRlvAdapter;
import com.rendavan.hospital.libcommon.Constant;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.model.me.report.Report;
import com.rendavan.hospital.model.me.report.dateil.Reports;
import com.rendavan.hospital.model.me.report.dateil.ReportsDetail;
import com.netease.nim.uikit.common.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import fr.arnaudguyon.xmltojson.XmlToJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import unnamed.DigestUtil;

/**
 * 检查报告：the hospital system's reports of one card ("id" = PatientID) from the last 300 days; a
 * report opens its result lines in the same list, and back returns to the reports.
 */
public class ReportActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.prescription_recycler_view)
    RecyclerView rlvReport;
    @BindView(R.id.empty_layout_view)
    EmptyRelativeLayout emptyLayout;

    /**
     * Read once from the "id" extra and sent as PatientID on both the list and the detail request.
     */
    private String patientId;
    private MyReportRlvAdapter reportAdapter;
    private MyReportDetailRlvAdapter detailAdapter;
    /**
     * Backing lists handed to the two adapters; setNewData later gives the adapters other lists,
     * so the click handler reads reportAdapter.getData() rather than these fields.
     */
    private List<Report.DataBean> reportList = new ArrayList<>();
    private List<ReportsDetail.ClinicalDocumentBean.StructuredBodyBean.SectionBeanX.SectionBean> itemList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_prescription);
        patientId = getIntent().getExtras().getString("id");
        getExitButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Both requests return whole lists with no paging, so only pull-to-refresh is offered.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadReports();
            }
        });
        reportAdapter = new MyReportRlvAdapter(R.layout.item_report, reportList);
        detailAdapter = new MyReportDetailRlvAdapter(R.layout.item_report_detail, itemList);
        // Only a tap on the item's R.id.root opens a report; position indexes the adapter's
        // current data.
        reportAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.root) {
                loadReportDetail(reportAdapter.getData().get(position));
            }
        });
        rlvReport.setLayoutManager(new LinearLayoutManager(this));
        // Attaches the report adapter and sets the title before the first request; loadReports
        // then swaps the empty view for the loading view.
        showReportList();
        loadReports();
    }

    @Override
    public void onBackPressed() {
        // detailAdapter being attached means a report is open, so back returns to the list instead
        // of closing the screen.
        if (rlvReport.getAdapter() == detailAdapter) {
            showReportList();
        } else {
            super.onBackPressed();
        }
    }

    private void showReportList() {
        setTopBarTitle("检查报告");
        refreshLayout.setEnableRefresh(true);
        rlvReport.setAdapter(reportAdapter);
        // On the first call the list is still empty, so the empty view shows until a response
        // arrives.
        if (CommonUtil.isEmpty(reportAdapter.getData())) {
            emptyLayout.showEmpty();
        } else {
            emptyLayout.showContent();
        }
    }

    /**
     * The hospital system's headers: its id, the time and the signature of both.
     */
    private HttpHeaders signedHeaders() {
        // Milliseconds since the epoch as a decimal string; the same value goes into timeticks and
        // into the signed text, so both headers describe one instant.
        String timestamp = System.currentTimeMillis() + "";
        HttpHeaders headers = new HttpHeaders("mguid", "YOUR_MGUID");
        headers.put("timeticks", timestamp);
        // The signature is characters 8 to 23, sixteen in all, of the md5 of the key, the
        // timestamp and the key again, joined by "&".
        headers.put("sign", DigestUtil.md5("YOUR_SIGN_KEY&" + timestamp + "&YOUR_SIGN_KEY").substring(8, 24));
        return headers;
    }

    /**
     * 查询最近300天的检查报告
     */
    private void loadReports() {
        // A new formatter per call, using the device's default time zone for both ends of the
        // window.
        SimpleDateFormat dfYMD = new SimpleDateFormat("yyyy-MM-dd");
        Calendar ca = Calendar.getInstance();
        String endDate = dfYMD.format(ca.getTime());
        // Calendar.DATE arithmetic rolls months and years as needed, so StartDate is exactly 300
        // calendar days before EndDate.
        ca.add(Calendar.DATE, -300);
        HttpParams params = new HttpParams();
        params.put("PatientID", patientId);
        params.put("StartDate", dfYMD.format(ca.getTime()));
        params.put("EndDate", endDate);
        emptyLayout.showLoading();
        OkGoHttp.getInstance().GetWithHeaders(Constant.HIS_HOST + "api/Reg/QueryReportList", params, signedHeaders(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Stopped before the code check so the pull indicator also ends when the server
                // reports a failure.
                refreshLayout.finishRefresh();
                Report report = new Gson().fromJson(response.body(), Report.class);
                // A non-zero code shows the error view with its retry button; the adapter keeps
                // whatever data it had.
                if (report.getCode() != 0) {
                    showError();
                    return;
                }
                // A null data field becomes an empty list, so showReportList picks the empty view
                // instead of failing.
                reportAdapter.setNewData(report.getData() == null ? new ArrayList<>() : report.getData());
                // Besides choosing empty or content, this re-attaches reportAdapter and restores
                // the list title.
                showReportList();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                refreshLayout.finishRefresh();
                showError();
            }
        });
    }

    /**
     * The report comes as XML inside JSON ({"code":0,"data":"<Response>…"}); its DocumentContent is
     * a clinical document in XML again, whose sections hold the result lines.
     */
    private void loadReportDetail(Report.DataBean report) {
        HttpParams params = new HttpParams();
        params.put("PatientID", patientId);
        params.put("DocumentID", report.getDocumentID());
        OkGoHttp.getInstance().GetWithHeaders(Constant.HIS_HOST + "api/Reg/QueryReportDetail", params, signedHeaders(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    // A non-zero code shows the server's message and leaves the report list as it
                    // is.
                    if (json.getInt("code") != 0) {
                        showToast(json.optString("message"));
                        return;
                    }
                    // data is an XML string; XmlToJson turns it into JSON text so Gson can map it
                    // onto Reports.
                    String responseJson = new XmlToJson.Builder(json.getString("data")).build().toString();
                    Reports reports = new Gson().fromJson(responseJson, Reports.class);
                    // Walks Response, Body, DocumentSearchRp, Documents and Document to the
                    // embedded clinical document; a missing level throws here and ends in the
                    // catch below.
                    String content = reports.getResponse().getBody().getDocumentSearchRp().getDocuments().getDocument().getDocumentContent();
                    JSONObject document = new XmlToJson.Builder(content).build().toJson();
                    // Must run before Gson reads the document: a lone section would otherwise
                    // arrive as an object where the model expects a list.
                    sectionsToArrays(document);
                    ReportsDetail detail = new Gson().fromJson(document.toString(), ReportsDetail.class);
                    List<ReportsDetail.ClinicalDocumentBean.StructuredBodyBean.SectionBeanX.SectionBean> items = new ArrayList<>();
                    // Each outer section holds its own list of result lines; they are joined in
                    // document order into one flat list.
                    for (ReportsDetail.ClinicalDocumentBean.StructuredBodyBean.SectionBeanX section : detail.getClinicalDocument().getStructuredBody().getSection()) {
                        items.addAll(section.getSection());
                    }
                    setTopBarTitle(report.getDocumentTitle());
                    // Pull-to-refresh would reload the reports, so it stays off while a report is
                    // open.
                    refreshLayout.setEnableRefresh(false);
                    detailAdapter.setNewData(items);
                    rlvReport.setAdapter(detailAdapter);
                    emptyLayout.showContent();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("报告读取失败");
                }
            }
        });
    }

    /**
     * XML gives a single "section" as an object and several as an array; the model reads arrays.
     */
    private static void sectionsToArrays(JSONObject object) throws JSONException {
        // Android's JSONObject keeps a linked map; put on a key already present only replaces its
        // value, so this key iterator stays valid while sections are wrapped.
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.get(key);
            if (value instanceof JSONObject) {
                // Recurses before wrapping so inner sections are converted too;
                // {"section":{"section":{"a":1}}} becomes {"section":[{"section":[{"a":1}]}]}.
                sectionsToArrays((JSONObject) value);
                if ("section".equals(key)) {
                    object.put(key, new JSONArray().put(value));
                }
            } else if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                for (int i = 0; i < array.length(); i++) {
                    if (array.get(i) instanceof JSONObject) {
                        sectionsToArrays(array.getJSONObject(i));
                    }
                }
            }
        }
    }

    private void showError() {
        emptyLayout.showError();
        // The retry button reloads the report list; the listener is set again on every error,
        // replacing the previous one.
        emptyLayout.setOnButtonClickListener(v -> loadReports());
    }
}

/*
 * Shows one vaccine's name, dose count and rich-text description. onCreate reads the vaccine id
 * from the intent and requests that vaccine's details from the server. The success callback fills
 * the two text views and passes the HTML description, or a fixed placeholder, to showContent.
 * showContent widens every image to the view width and loads the result into the WebView.
 */
package com.rendavan.hospital.activity.me.vaccine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.VaccineDetailsModel;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import unnamed.AppContext;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.jsoup.Jsoup;
import com.lzy.okgo.model.HttpParams;
import unnamed.StringUtil;

public class VaccineDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_vaccine_title_name)
    TextView tvVaccineTitleName;
    @BindView(R.id.tv_frequency_vaccine)
    TextView tvFrequencyVaccine;
    @BindView(R.id.webView)
    WebView webView;
    private int vaccineId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccine_details);
        loadArguments();
        setupViews();
        loadVaccineDetails();
    }

    private void loadArguments() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Defaults to 0 when the caller sent no "id".
            vaccineId = bundle.getInt("id");

        }
    }

    private void setupViews() {
        bindExitButton();
        setTopBarTitle(AppContext.getString(R.string.vaccine_details_title));
    }

    private void loadVaccineDetails() {
        HttpParams params = new HttpParams();
        // The id read in loadArguments is the only request parameter.
        params.put("id", vaccineId, new boolean[0]);
        OkGoHttp.getInstance().GetVaccineEntity(params, new JsonCallback<BaseResponse<VaccineDetailsModel>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<VaccineDetailsModel>> response) {
                // Runs when the request succeeds. All the views are filled from the response's
                // data object.
                VaccineDetailsModel model = response.body().data;
                tvVaccineTitleName.setText(model.getVaccineName());
                // The dose line joins the current dose and the total; for example, agent 2 and
                // agentCount 3 give "剂次：2/3".
                tvFrequencyVaccine.setText("剂次："+ model.getAgent() + "/" + model.getAgentCount());
                if (!StringUtil.isEmpty(model.getContent())) { // 显示的是富文本
                    showContent(model.getContent());
                } else {
                    // showContent is always given non-empty HTML from here, so the WebView is
                    // always loaded.
                    showContent("<p>暂无疫苗描述</p>");
                }
            }
        });
    }

    /**
     * Jsoup parses the HTML so every img element gets style width:100%. This replaces any style
     * the image already had, so large images scale to the WebView's width.
     */
    private void showContent(String content) {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        // Empty or null content leaves the WebView as it was.
        if (!StringUtil.isEmpty(content)) {
            Document doc = Jsoup.parse(content);
            Elements element = doc.select("img");
            if (element.size() != 0) {
                for (Element htmlElement : element) {
                    htmlElement.attr("style", "width:100%");
                }
            }
            // The serialized document includes the html, head and body wrapper that Jsoup adds
            // around a fragment.
            String lastContent = doc.toString();
            // With a null base URL, relative links and image paths in the content have no site to
            // resolve against.
            webView.loadDataWithBaseURL(null, lastContent, "text/html; charset=UTF-8", "UTF-8", null);
        }
    }
}

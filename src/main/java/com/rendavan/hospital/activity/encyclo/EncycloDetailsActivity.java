/*
 * Shows one popular-science article. The id from the launching intent, plus the login guid when a
 * user is logged in, goes to the details endpoint. The reply fills the title, author and a
 * month-day date, then either a no-content label or a WebView. The HTML body is parsed with Jsoup
 * so each img gets full-width styling before it is loaded. A failed request switches the empty
 * view to its error state, whose button re-runs the same request.
 */
package com.rendavan.hospital.activity.encyclo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.encyclo.EncycloDetailsModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import unnamed.AppContext;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.jsoup.Jsoup;
import com.lzy.okgo.model.HttpParams;
import unnamed.StringUtil;

/**
 * Desc  科普详情页
 */
public class EncycloDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_ency_title)
    TextView tvEncyTitle;
    @BindView(R.id.tv_ency_author)
    TextView tvEncyAuthor;
    @BindView(R.id.tv_ency_time)
    TextView tvEncyTime;
    @BindView(R.id.tv_no_text)
    TextView tvNoText;
    @BindView(R.id.webview_ency)
    WebView webViewEncy;
    @BindView(R.id.details_refresh)
    SmartRefreshLayout detailsRefresh;
    @BindView(R.id.empty_view)
    EmptyRelativeLayout emptyView;

    /**
     * Stays 0 when the intent carries no extras or no "id" key, and that 0 is still sent to the
     * server.
     */
    private int articleId; // 科普id

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encyclo_details);
        // Starts the network request before the title bar and refresh layout are configured; the
        // request only depends on articleId, which this same method reads first.
        readIntentArgs();
        initTitleBar();
        configureRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests carrying this activity as their tag once the screen is
        // destroyed.
        OkGoHttp.getInstance().cancelTag(this);
    }

    private void configureRefresh() {
        // Refresh and load-more gestures are both off; only over-scroll drag remains, so the page
        // can bounce without ever triggering a reload.
        detailsRefresh.setEnableLoadMore(false);
        detailsRefresh.setEnableRefresh(false);
        detailsRefresh.setEnableOverScrollDrag(true);
    }

    private void readIntentArgs() {
        // 获取intent的值
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            articleId = bundle.getInt("id");
        }
        requestDetails();
    }

    private void initTitleBar() {
        setTopBarTitle(AppContext.getString(R.string.encyclo_details_str));
        bindExitButton();
    }

    private void requestDetails() {
        HttpParams params = new HttpParams();
        params.put("id", articleId);
        // The guid is added only for a logged-in user; anonymous requests carry the id alone.
        if (userInfoManager.isLogin()) {
            params.put("guid", userInfoManager.getUser().getGuid());
        }
        OkGoHttp.getInstance().GetEncycloDetails(params, new JsonCallback<BaseResponse<EncycloDetailsModel>>(this) {

            @Override
            public void onSuccess(Response<BaseResponse<EncycloDetailsModel>> baseResponse) {
                emptyView.hideEmpty();
                // Assumes the body and its data are present; showDetails dereferences the model
                // immediately.
                EncycloDetailsModel model = baseResponse.body().data;
                showDetails(model);
            }

            @Override
            public void onError(Response<BaseResponse<EncycloDetailsModel>> baseResponse) {
                super.onError(baseResponse);
                emptyView.showError();
                emptyView.setOnButtonClickListener(new EmptyRelativeLayout.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View view) {
                        // Retries with the same articleId that failed.
                        EncycloDetailsActivity.this.requestDetails();
                    }
                });
            }
        });
    }

    private void showDetails(EncycloDetailsModel encyModel) {
        tvEncyTitle.setText(encyModel.getTitle());
        tvEncyAuthor.setText(encyModel.getAuthor());
        // Keeps characters 5 to 9 of the publish time, so text shaped like yyyy-MM-dd HH:mm yields
        // its MM-dd part. A string shorter than 10 characters throws
        // StringIndexOutOfBoundsException.
        tvEncyTime.setText(encyModel.getPublish_time().substring(5, 10));
        // 判断内容是否为空,1,为空显示文字2,不为空显示webview
        String content = encyModel.getContent();
        // Empty content hides the WebView and shows the no-text label; otherwise the label is
        // hidden and the HTML is loaded.
        if (StringUtil.isEmpty(content)) {
            tvNoText.setVisibility(View.VISIBLE);
            webViewEncy.setVisibility(View.GONE);
        } else {
            webViewEncy.setVisibility(View.VISIBLE);
            tvNoText.setVisibility(View.GONE);
            loadContent(content);
        }
    }

    private void loadContent(String contentDetail) {
        // 加载内容体文字
        // 设置默认字符编码。
        WebSettings webSettings = webViewEncy.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 不在WebView内跳转链接
        webViewEncy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the URL was handled, so tapping a link inside
                // the article loads nothing.
                return true;
            }
        });
        if (!StringUtil.isEmpty(contentDetail)) {
            // 为图片添加style，设置宽度
            Document doc = Jsoup.parse(contentDetail);
            Elements imgEles = doc.getElementsByTag("img");
            if (imgEles.size() != 0) {
                // Each image's inline style is overwritten with width:100%, so images scale to the
                // WebView width instead of overflowing it.
                for (Element imgEle : imgEles) {
                    // 遍历每个img元素
                    imgEle.attr("style", "width:100%");
                }
            }
            contentDetail = doc.toString();
            // With a null base URL, relative links and image paths in the content have no host to
            // resolve against; only absolute URLs load.
            webViewEncy.loadDataWithBaseURL(null, contentDetail, "text/html", "UTF-8", null);
        }
    }
}

/*
 * Shows web content in one activity, chosen by the "type" intent extra: type 0 opens the "webUrl"
 * extra in a fully configured WebView, and types 1 to 4 fetch an HTML document from the server and
 * render it locally. For remote pages, each received title is cached under the URL recorded at
 * page start and applied to the top bar once that page finishes. A JavaScript bridge named "pay"
 * lets pages on the API host hand over payment parameters, which are sent as an SDK payment
 * request. onNewIntent reads a "result" extra and passes it to the page's didQuery function.
 * payStatus 1 marks a finished payment and makes back and exit close the activity instead of going
 * back in WebView history.
 */
package com.rendavan.hospital.activity.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.Constant;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.utils.ToastUtil;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.ArticeListModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import unnamed.AppContext;
import unnamed.Logger;
import unnamed.StringUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebViewActivity extends BaseActivity {

	@BindView(R.id.about_us_webview)
	WebView mWebView;
	@BindView(R.id.refresh_layout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.empty_view)
	EmptyRelativeLayout emptyView;
    private List<ArticeListModel> articles=new ArrayList<ArticeListModel>();
    private String aboutUsContent;
    /**
     * 0 loads a URL, 1 to 4 load server documents; any other value matches no case, so nothing is
     * loaded.
     */
    private int type = 0;
    /**
     * Filled by onReceivedTitle under currentUrl and read by onPageFinished; empty titles are
     * stored as "" so that lookup skips them.
     */
    private Map<String,String> titleByUrl = new HashMap<>();
    /**
     * Set in onPageStarted, so a received title is filed under the page that started most
     * recently.
     */
    private String currentUrl;
    private String webUrl;
    private PayReq payReq;
    /**
     * 1 means the payment succeeded, set either by a page titled "支付成功" or by the "result" extra
     * in onNewIntent; starts at 0.
     */
    int payStatus;
    private IWXAPI wxApi;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_about_us);
    initViews();
    configureRefresh();
    loadContent();
	}

    /**
     * The refresh layout only wraps the content here; over-scroll, pull-to-refresh and load-more
     * are all turned off.
     */
    private void configureRefresh() {
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    private void loadContent() {
		// Without extras nothing loads and the title stays unchanged.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			type = extras.getInt("type",0);
			webUrl = extras.getString("webUrl");
			switch (type) {
                case 0:
                    setTopBarTitle("正在加载...");
                    loadUrl(webUrl);
                    break;
                case 1:
                    loadAboutUs();
                    setTopBarTitle(AppContext.getString(R.string.str_about_us_title));
                    break;
                case 2:
                    setTopBarTitle("软件许可及服务协议");
                    loadUserAgreement();
                    break;
                case 3:
                    setTopBarTitle("隐私政策");
                    loadPrivacyPolicy();
                    break;
                case 4:
                    setTopBarTitle("注销协议");
                    loadCancellation();
                    break;
			}
		}
    }

    private void initViews() {
        onViewsBound();
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as onBackPressed: once payStatus is 1 the button closes the activity
                // rather than stepping back to earlier checkout pages.
                if (mWebView.canGoBack() && payStatus != 1) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 获取软件许可及服务协议
     */
    private void loadUserAgreement() {
        // Agreement text is requested by its "name" key; success shows the content view and
        // renders the returned HTML, and failure shows an error state whose button repeats this
        // same request.
        HttpParams params = new HttpParams();
        params.put("name","user_agreement", new boolean[0]);
        OkGoHttp.getInstance().GetAgreement(params, new JsonCallback<BaseResponse<ArticeListModel>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<ArticeListModel>> response) {
                emptyView.showContent();
                String content = response.body().data.getContent();
                renderHtml(content);
            }

            @Override
            public void onError(Response<BaseResponse<ArticeListModel>> response) {
                super.onError(response);
                emptyView.showError();
                emptyView.setOnButtonClickListener(new EmptyRelativeLayout.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View view) {
                        loadUserAgreement();
                    }
                });
            }
        });
    }

    /**
     * 获取隐私政策
     */
    private void loadPrivacyPolicy() {
        // Same request and retry flow as loadUserAgreement, with the "privacy_policy" key.
        HttpParams params = new HttpParams();
        params.put("name","privacy_policy", new boolean[0]);
        OkGoHttp.getInstance().GetAgreement(params, new JsonCallback<BaseResponse<ArticeListModel>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<ArticeListModel>> response) {
                emptyView.showContent();
                String content = response.body().data.getContent();
                renderHtml(content);
            }

            @Override
            public void onError(Response<BaseResponse<ArticeListModel>> response) {
                super.onError(response);
                emptyView.showError();
                emptyView.setOnButtonClickListener(new EmptyRelativeLayout.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View view) {
                        loadPrivacyPolicy();
                    }
                });
            }
        });
    }

    private void loadCancellation() {
        // Same request and retry flow as loadUserAgreement, with the "cancellation" key.
        HttpParams params = new HttpParams();
        params.put("name","cancellation", new boolean[0]);
        OkGoHttp.getInstance().GetAgreement(params, new JsonCallback<BaseResponse<ArticeListModel>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<ArticeListModel>> response) {
                emptyView.showContent();
                String content = response.body().data.getContent();
                renderHtml(content);
            }

            @Override
            public void onError(Response<BaseResponse<ArticeListModel>> response) {
                super.onError(response);
                emptyView.showError();
                emptyView.setOnButtonClickListener(new EmptyRelativeLayout.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View view) {
                        loadCancellation();
                    }
                });
            }
        });
    }

    /**
     * Each call reapplies the settings, installs new clients and adds the bridge again; the retry
     * button in onReceivedError goes back through here.
     */
    private void loadUrl(String webUrl) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        // 设置WebView排版算法 -- 文本朝正常方向排列，不会逐字竖着排
        webSettings.setLayoutAlgorithm( WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 关闭内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //使用宽视口
        webSettings.setUseWideViewPort(true);
        //缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        mWebView.loadUrl(webUrl);
        // 点击链接后，立刻可以响应
        mWebView.requestFocusFromTouch();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            // 在webview中打开
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links stay in the WebView: below Android O they are loaded
                // explicitly and consumed, and from O on returning false lets the WebView load
                // them itself.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        return false;
                    }

                }
                // 交给外部应用打开
                try {
                    // Any other scheme is handed to an external app via ACTION_VIEW; if none can
                    // take it the exception is swallowed, and true is still returned so the
                    // WebView does not try the URL itself.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    return true;
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // getErrorCode needs API 23, hence the annotation; code -15 is ignored, and any
                // other code is shown as a toast with a retry that reloads the original webUrl.
                if (error.getErrorCode() != -15) {
                    ToastUtil.showToast(WebViewActivity.this,String.valueOf(error.getErrorCode())) ;
                    emptyView.showError();
                    emptyView.setOnButtonClickListener(new EmptyRelativeLayout.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(View view) {
                            loadUrl(webUrl);
                        }
                    });
                }
                super.onReceivedError(view, request, error);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoading();
                Logger.logError(className, "加载完成:" + url);
                // For example, a page starting at A sets currentUrl to A, its title "X" is stored
                // as A→X, and finishing A sets the bar title to X; if the finished URL differs
                // from the started one, no title is found.
                String titleCache = titleByUrl.get(url);
                if(!TextUtils.isEmpty(titleCache)) {
                    setTopBarTitle(titleCache);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
                currentUrl = url;
            }
        });

        //添加键盘监听
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event is handled; without history it returns false so the
                // activity's back handling runs. Unlike onBackPressed, this path does not check
                // payStatus.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    //表示按返回键
                    if(mWebView.canGoBack()){
                        mWebView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

        WebChromeClient webChromeClient = new WebChromeClient() {


            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.logError(className, "title:" + title);
                // Null or empty titles become "" so the map never holds null; the case-insensitive
                // match on "支付成功" marks the payment as done.
                if (StringUtil.isEmpty(title)){
                    title = "";
                } else if(title.equalsIgnoreCase("支付成功")) {
                    payStatus = 1;
                }
                titleByUrl.put(currentUrl,title);
            }


        };
		mWebView.setWebChromeClient(webChromeClient);
        // Pages call the bridge methods as window.pay; they run off the UI thread, which is why
        // didPay posts its work to the WebView.
        mWebView.addJavascriptInterface(new PayBridge(), "pay");
    }

    @Override
    protected void onNewIntent(Intent intent) {
	    // A missing "result" extra gives 0, so the page is told the payment did not succeed.
	    payStatus = intent.getExtras().getInt("result",0);
        // evaluateJavascript must be called on the UI thread; with payStatus 1 this runs
        // didQuery(1) in the page.
        mWebView.post(() -> {
            String url = "javascript:didQuery("+ payStatus +")";
            mWebView.evaluateJavascript(url, new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    handleResult((String) value);
                }

                public void handleResult(String result) {

                }
            });
        });
        super.onNewIntent(intent);
    }
    /**
	 * 退出时清空WebView的内容
	 */
	@Override
	public void finish() {
		// Unloads the current page by loading about:blank so it does not keep running after the
		// activity closes.
		if (mWebView != null) {
			mWebView.removeAllViews();
			mWebView.loadUrl("about:blank");
		}
		super.finish();
	}

    /**
     * The whole article list is fetched and the entry whose title is "关于我们" and whose name is
     * "about_us" is kept, with the last match winning; if none matches, aboutUsContent keeps its
     * earlier value (null at first) and renderHtml shows nothing.
     */
    private void loadAboutUs() {
        HttpParams params = new HttpParams();
        OkGoHttp.getInstance().GetArticeList(params, new JsonCallback<BaseResponse<List<ArticeListModel>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<ArticeListModel>>> response) {
                emptyView.showContent();
                articles = response.body().data;
                if(articles.size()>0){
                    for(int i=0;i<articles.size();i++){
                        if("关于我们".equals(articles.get(i).getTitle())&&"about_us".equals(articles.get(i).getName())) {
                            aboutUsContent = articles.get(i).getContent();
                        }
                    }
                }
                renderHtml(aboutUsContent);
            }
            @Override
            public void onError(Response<BaseResponse<List<ArticeListModel>>> response) {
                super.onError(response);
                emptyView.showError();
                emptyView.setOnButtonClickListener(new EmptyRelativeLayout.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View view) {
                        loadAboutUs();
                    }
                });
            }
        });
    }

    /**
     * Null or empty content leaves the WebView untouched. Jsoup wraps the fragment in a full
     * html/head/body document, and every img gets style="width:100%", which replaces any style it
     * had, so images fit the screen width. A null base URL makes the page load as about:blank.
     */
    private void renderHtml(String content) {
        //处理服务器返回的html标签
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        if(!StringUtil.isEmpty(content)) {
            Document doc = Jsoup.parse(content);
            Elements elements = doc.select("img");
            if (elements.size() != 0) {
                for (Element element : elements) {
                    element.attr("style","width:100%");
                }
            }
            String html = doc.toString();
            mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }


    @Override
    public void onBackPressed() {
        // The same payStatus rule as the exit button, so system back after payment leaves the
        // activity.
        if(mWebView.canGoBack() && payStatus != 1) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public final class PayBridge {

        @JavascriptInterface
        public void setStatus(int status) {
        }

        @JavascriptInterface
        public void didPay(String json) {
            Logger.removeLogger(" ====== "+json);
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // getUrl must be read on the UI thread, so the host check runs inside the
                    // posted runnable; a bad URL or missing pay_params object throws and is caught
                    // below, so no request is sent.
                    try {
                        // Only the app's own pages, on its API host, may start a payment
                        if (!Uri.parse(Constant.API_HOST).getHost().equals(Uri.parse(mWebView.getUrl()).getHost())) {
                            return;
                        }
                        JSONObject pay_params = new JSONObject(json)
                                .optJSONObject("pay_params");
                        payReq = new PayReq();
                        payReq.appId = pay_params.optString("appId");
                        payReq.partnerId = pay_params.optString("partnerId");
                        payReq.prepayId = pay_params.optString("prepayId");
                        // The key "package" fills packageValue, because package is a Java keyword
                        // and cannot be a field name.
                        payReq.packageValue = pay_params.optString("package");
                        payReq.nonceStr = pay_params.optString("nonceStr");
                        payReq.timeStamp = pay_params.optString("timeStamp");
                        payReq.sign = pay_params.optString("sign");

                        // 将该app注册到微信
                        wxApi = WXAPIFactory.createWXAPI(AppContext.getContext(), null);
                        wxApi.registerApp("YOUR_WECHAT_APP_ID");
                        wxApi.sendReq(payReq);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}

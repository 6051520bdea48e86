/*
 * Shows the about-us text in a WebView: onCreate sets the layout and title bar, then requests the
 * article list; the success callback picks the article whose title matches, and setDataWebView
 * rewrites its HTML so images fit the width before loading it. The two steps share mHtmlData,
 * which stays null until a matching article arrives.
 */
package com.rendavan.hospital.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.utils.Utils;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.ArticeListModel;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@Deprecated
public class AboutUsActivity extends BaseActivity {


    @BindView(R.id.about_us_webview)
    WebView mWebView;

    private String mHtmlData;

    private List<ArticeListModel> articeListModels = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        setTopBarTitle(Utils.getString(R.string.str_about_us_title));
        bindExitButton();

        getData();
    }

    /**
     * @Description: 获取文章列表，取出“关于我们”的内容
     */
    private void getData() {
        HttpParams httpParams = new HttpParams();
        OkGoHttp.getInstance().GetArticeList(httpParams, new JsonCallback<BaseResponse<List<ArticeListModel>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<ArticeListModel>>> response) {
                articeListModels = response.body().data;
                if (articeListModels.size() > 0) {
                    for (int i = 0; i < articeListModels.size(); i++) {
                        // The loop does not break, so if several articles share the title the last
                        // one's content wins; with no match or an empty list mHtmlData stays null.
                        if ("关于我们".equals(articeListModels.get(i).getTitle())) {
                            mHtmlData = articeListModels.get(i).getContent();
                        }
                    }
                }
                // Runs on every success and relies on the null check in setDataWebView to do
                // nothing when no article matched, leaving the page blank.
                setDataWebView();
            }
        });

    }

    /**
     * @Description: WebView 加载数据
     */
    private void setDataWebView() {
        if (mHtmlData == null) {
            return;
        }
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        Document doc = Jsoup.parse(mHtmlData);
        Elements elements = doc.getElementsByTag("img");
        if (elements.size() != 0) {
            for (Element element : elements) {
                // attr replaces any existing style on the image, so inline sizes are dropped and
                // each picture scales to the view width.
                element.attr("style", "width:100%");
            }
        }
        // Jsoup parsing wraps the fragment in html, head and body tags, and this serialised full
        // document is what gets loaded.
        mHtmlData = doc.toString();
        mWebView.loadDataWithBaseURL(null, mHtmlData, "text/html; charset=UTF-8", "UTF-8", null);
    }

}

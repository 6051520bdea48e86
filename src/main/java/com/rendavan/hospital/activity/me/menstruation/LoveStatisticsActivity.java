/*
 * Shows one of four statistics screens, chosen by the integer "type" extra: 1 love records, 2 body
 * temperature, 3 weight and 4 menstrual periods. For the chosen type it sets the title and loads a
 * chart page from the API host into the WebView, with the user key after a '#'. It also starts one
 * HTTP request whose callback writes a text summary into tvMenstrualStartDay. onCreate must run
 * loadArguments before initView, because initView switches on statisticsType and the menstrual
 * summary reuses the two period strings read there. Leaving the screen blanks the WebView before
 * finishing.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.annotation.SuppressLint;
import com.rendavan.hospital.libcommon.Constant;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.AnimalListModel;
import com.rendavan.hospital.model.me.LoveStatisticsModel;
import com.rendavan.hospital.model.me.MenstrualChartsModel;
import com.rendavan.hospital.model.me.WeightRlvListModel;
import com.netease.nim.uikit.common.CommonUtil;

import java.util.List;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.model.HttpParams;
import unnamed.Logger;
import unnamed.StringUtil;

public class LoveStatisticsActivity extends BaseActivity {

    @BindView(R.id.tv_menstrual_start_day)
    TextView tvMenstrualStartDay;
    @BindView(R.id.web_statistics)
    WebView webStatistics;
    @BindView(R.id.tv_top_title_web)
    TextView tvTopTitleWeb;

    /**
     * Read from the "type" extra. It stays 0 when there are no extras, and then no switch case
     * matches, so neither the chart nor the summary loads.
     */
    private int statisticsType;
    /**
     * Preformatted text passed in by the caller and shown only on the menstrual screen (type 4).
     * Each is null when the extra is absent.
     */
    private String periodStartText, periodLengthText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_statistics);
        loadArguments();
        initView();
    }

    private void loadArguments() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            statisticsType = bundle.getInt("type");
            periodStartText = bundle.getString("next_pMsg");
            periodLengthText = bundle.getString("next_mMsg");
        }
    }

    private void initView() {
        setRightImageResource(R.drawable.ic_record_img_right_title);
        showRightImageLayout();
        // The right-hand icon opens the record list for the same statistics type, so each chart
        // links to its own records.
        getRightImageLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", statisticsType);
                openActivity(PeriodRecordActivity.class, bundle);
            }
        });
        switch (statisticsType) {
            case 1:
                bindExitButton();
                setTopBarTitle("爱爱统计");
                // The user key travels in the URL fragment. Browsers keep fragments on the client,
                // so the chart page reads the key in script and it is not sent in the HTTP request
                // line.
                loadWebUrl(Constant.API_HOST + "Menstrual.API/echarts/love.html" + "#" + baseHelper.getUserKey());
                loadLoveStatistics();
                tvTopTitleWeb.setText("最近30天");
                break;
            case 2:
                bindExitButton();
                setTopBarTitle("体温统计");
                loadWebUrl(Constant.API_HOST + "Menstrual.API/echarts/animalheat.html" + "#" + baseHelper.getUserKey());
                tvTopTitleWeb.setText("最近30天");
                loadBodyTempStatistics();
                break;
            case 3:
                bindExitButton();
                setTopBarTitle("体重统计");
                loadWebUrl(Constant.API_HOST + "Menstrual.API/echarts/weight.html" + "#" + baseHelper.getUserKey());
                // A generic weight title that loadWeightStatistics replaces with the first
                // record's date once records arrive.
                tvTopTitleWeb.setText("最近数据");
                loadWeightStatistics();
                break;
            case 4:
                bindExitButton();
                setTopBarTitle("经期统计");
                loadWebUrl(Constant.API_HOST + "Menstrual.API/echarts/menstrual.html" + "#" + baseHelper.getUserKey());
                // Type 4 sets no tvTopTitleWeb text, so the layout's own text stays.
                loadMenstrualStatistics();
                break;
        }
    }

    private void loadWeightStatistics() {
        OkGoHttp.getInstance().GetWeightList(null, new JsonCallback<BaseResponse<WeightRlvListModel>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<WeightRlvListModel>> response) {
                // Only the first entry of the returned list feeds the summary; the rest are drawn
                // by the chart page.
                List<WeightRlvListModel.ListBean> list = response.body().data.getList();
                String heightCm;
                // bmi keeps the dash placeholder unless a record and a stored height both exist.
                String bmi = "- -";
                if (!CommonUtil.isEmpty(list)) {
                    Logger.logWarn(className, list.size() + "size");
                    if (list.size() >= 1) {
                        if (!StringUtil.isEmpty(baseHelper.getHeight())) {
                            // The stored height is text in centimetres and is parsed to a double
                            // before the BMI string is computed from it and the first record's
                            // weight.
                            bmi = StringUtil.calculateBmi(list.get(0).getWeight(), Double.parseDouble(baseHelper.getHeight()));
                            heightCm = baseHelper.getHeight() + "cm";
                        } else {
                            heightCm = "- -";
                        }
                        // Removing the midnight time suffix leaves only the date part of the
                        // record's timestamp in the title.
                        tvTopTitleWeb.setText("最近数据 (" + list.get(0).getMDate().replace("T00:00:00", "") + ")");
                        tvMenstrualStartDay.setText(Html.fromHtml("体重：" + list.get(0).getWeight() + "kg<br/>身高：" + heightCm + "<br/>BMI：<font color = \"#28C3AA\">" + bmi + "</font>"));
                    }
                } else {
                    // With no records the weight shows a dash, while the height still shows if one
                    // is stored.
                    if (!StringUtil.isEmpty(baseHelper.getHeight())) {
                        heightCm = baseHelper.getHeight() + "cm";
                    } else {
                        heightCm = "- -";
                    }
                    tvMenstrualStartDay.setText(Html.fromHtml("体重:- -<br/>身高：" + heightCm + "<br/>BMI：<font color = \"#28C3AA\">" + bmi + "</font>"));
                }
            }
        });
    }

    private void loadBodyTempStatistics() {
        HttpParams httpParams = new HttpParams();
        OkGoHttp.getInstance().GetAnimalHeatList(httpParams, new JsonCallback<BaseResponse<AnimalListModel>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<AnimalListModel>> response) {
                AnimalListModel model = response.body().data;
                // Temperatures below 36 count as low and above 37.3 as high; everything from 36 to
                // 37.3 inclusive is normal. For example, 37.3 gives normal and 37.4 gives high.
                double animalHeat = model.getToday_animalheat();
                String heatTxt = "";
                if (animalHeat < 36) {
                    heatTxt = "低温";
                } else if (animalHeat > 37.3) {
                    heatTxt = "高温";
                } else if (animalHeat >= 36 && animalHeat <= 37.3) {
                    heatTxt = "正常";
                }
                // All three values at or below zero are treated as no data, so every reading shows
                // a dash instead of 0.0℃.
                if (model.getH_animalheat() <= 0 && model.getL_animalheat() <= 0 && animalHeat <= 0) {
                    tvMenstrualStartDay.setText(Html.fromHtml("最高体温： - - <br/>最低体温： - - <br/>今日体温：<font color = \"#28C3AA\">" + "- -" + "</font>"));
                } else {
                    // The <pre> tag keeps the spaces placed after each ℃ in the HTML.
                    tvMenstrualStartDay.setText(Html.fromHtml("<pre> 最高体温：" + model.getH_animalheat() + "℃ " + "<br/>" + "最低体温：" + model.getL_animalheat() + "℃ " + "<br/>" + "今日体温：<font color = \"#28C3AA\">"
                            + model.getToday_animalheat() + "℃(" + heatTxt + ")" + "</font></pre>"));
                }
            }
        });

    }

    private void loadMenstrualStatistics() {
        HttpParams httpParams = new HttpParams();
        OkGoHttp.getInstance().GetMenstrualChartList(httpParams, new JsonCallback<BaseResponse<MenstrualChartsModel>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<MenstrualChartsModel>> response) {
                MenstrualChartsModel model = response.body().data;
                // The text with only the period start and length is written first. It is then
                // overwritten by a fuller text when the response carries a latest entry with pain
                // and flow levels.
                tvMenstrualStartDay.setText("经期开始日：" + periodStartText + "\n" + "经期时长：" + periodLengthText);
                if (model.getLatestEntity() != null) {
                    tvMenstrualStartDay.setText("经期开始日：" + periodStartText + "\n " +
                            "经期时长：" + periodLengthText + "\n" +
                            "痛经程度：" + model.getLatestEntity().getPainLevel() + "\n" +
                            "经血流量：" + model.getLatestEntity().getFlowLevel());
                }
            }
        });
    }

    private void loadLoveStatistics() {
        OkGoHttp.getInstance().GetLoveList(null, new JsonCallback<BaseResponse<LoveStatisticsModel>>(this) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(Response<BaseResponse<LoveStatisticsModel>> response) {
                LoveStatisticsModel model = response.body().data;
                String allLoveTimes;
                String noMeasureLoveTimes;
                String easyPregnantLoveTimes;
                // Each of the three counts prints as days with times in brackets only when the day
                // count is positive. For example, allday 3 and alltimes 5 give "3天(5次)", and
                // allday 0 gives "0天" with the times left out.
                if (model.getAllday() > 0) {
                    allLoveTimes = model.getAllday() + "天(" + model.getAlltimes() + "次" + ")";
                } else {
                    allLoveTimes = "0天";
                }
                if (model.getNomeasureday() > 0) {
                    noMeasureLoveTimes = model.getNomeasureday() + "天(" + model.getNomeasuretimes() + "次" + ")";
                } else {
                    noMeasureLoveTimes = "0天";
                }
                if (model.getEasypregnantday() > 0) {
                    easyPregnantLoveTimes = model.getEasypregnantday() + "天(" + model.getEasypregnanttimes() + "次" + ")";
                } else {
                    easyPregnantLoveTimes = "0天";
                }
                tvMenstrualStartDay.setText("爱爱天数:    " + allLoveTimes + " " + "\n" + "无措施爱爱：    " + noMeasureLoveTimes + "\n" + "易孕期爱爱：    " + easyPregnantLoveTimes);
            }
        });
    }

    private void loadWebUrl(String url) {
        //加载url
        Logger.logWarn(className, "webUrl:" + url);
        // Script must be enabled because the chart pages are drawn by JavaScript on the client.
        WebSettings webSettings = webStatistics.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        // An initial scale of 100 means 100%, so the page opens unzoomed.
        webStatistics.setInitialScale(100);
        webStatistics.loadUrl(url);
        webStatistics.requestFocusFromTouch();
        webStatistics.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String _url) {
                // http and https links stay inside this WebView. Below Android O they are loaded
                // explicitly and reported as handled; from O on, returning false lets the WebView
                // load them itself.
                if (_url.startsWith("http:") || _url.startsWith("https:")) {

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        view.loadUrl(_url);
                        return true;
                    }

                    return false;
                } else {
                    // Any other scheme is handed to whichever app can view it.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(_url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        // Returning true even when no app accepts the intent stops the WebView
                        // from trying to load a scheme it cannot show.
                        return true;
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String urlWeb) {
                super.onPageFinished(view, urlWeb);
                // Pairs with showLoading in onPageStarted, so the spinner covers each page load,
                // including in-page navigations.
                dismissLoading();
            }

            @Override
            public void onPageStarted(WebView view, String urlWeb, Bitmap favicon) {
                super.onPageStarted(view, urlWeb, favicon);
                showLoading();
            }

        });
        // back key walks back through the web history first
        webStatistics.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (i == KeyEvent.KEYCODE_BACK && webStatistics.canGoBack()) {
                        webStatistics.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void finish() {
        // The field is null when the views were never bound, for example if the layout failed to
        // inflate.
        if (webStatistics != null) {
            // Loading a blank page replaces the chart page and ends its scripts before the
            // activity closes.
            webStatistics.loadUrl("about:blank");
        }
        super.finish();
    }
}

/*
 * Compares the installed version code with the last entry returned by the version endpoint, then
 * shows either an up-to-date panel or an update panel whose HTML notes render in a WebView.
 * Confirming an update asks for storage permission on Android 6 and later. A background thread
 * then measures the APK size and streams the file to the app root directory, while a
 * ProgressTicker thread pushes the percentage into a progress dialog once a second. When the file
 * is written, a message to the main-thread Handler starts installation. On Android 8 and later
 * that first sends the user to grant install rights and resumes in onActivityResult.
 */
package com.rendavan.hospital.activity.me;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.dialog.nicedialog.BaseNiceDialog;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.VersionModel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import unnamed.AppContext;
import unnamed.AppStorage;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.jsoup.Jsoup;
import com.lzy.okgo.model.HttpParams;
import unnamed.Logger;
import com.rendavan.hospital.libcommon.dialog.DialogUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.functions.Consumer;
import unnamed.StringUtil;

/**
 * Desc  版本信息与更新页
 */
public class AboutVersionActivity extends BaseActivity {

    @BindView(R.id.lin_new_version)
    LinearLayout linNewVersion;
    @BindView(R.id.lin_is_new_version)
    LinearLayout linIsNewVersion;
    @BindView(R.id.webview_version)
    WebView webVersion;
    @BindView(R.id.empty_view)
    EmptyRelativeLayout emptyView;
    @BindView(R.id.tv_new_version_name)
    TextView tvNewVersionName;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    /**
     * HTML release notes of the newer version; replaced by the Jsoup-styled document string once
     * loaded.
     */
    private String description;
    private String downloadUrl;
    /**
     * Written by the download thread and handed to the Handler inside a message Bundle.
     */
    private File apkFile;
    private ProgressDialog progressDialog;
    /**
     * Shown when the dialog opens; updateProgress rebuilds it with the percentage on each tick.
     */
    private String progressMessage = "正在下载新版本,请稍后...";
    /**
     * Kept so the install check can be repeated after the user returns from the unknown-sources
     * settings screen.
     */
    private File downloadedFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_version);
        setTopBarTitle(AppContext.getString(R.string.str_about_version_title));
        bindExitButton();
        checkVersion();
    }

    private void checkVersion() {
        HttpParams params = new HttpParams();
        params.put("classify", 2);
        OkGoHttp.getInstance().GetVersionCode(params, new JsonCallback<BaseResponse<List<VersionModel>>>(this) {

            @Override
            public void onSuccess(Response<BaseResponse<List<VersionModel>>> baseResponse) {
                emptyView.hideEmpty();
                int versionCode = AppContext.getVersionCode();
                List<VersionModel> versionModels = baseResponse.body().data;
                if (versionModels.size() > 0) {
                    // Only the last element of the list is compared, so the server's ordering
                    // decides which release counts as newest; an empty list is treated like being
                    // up to date.
                    VersionModel versionModel = versionModels.get(versionModels.size() - 1);
                    // Example: installed code 12 and remote code 13 show the update panel; an
                    // equal or lower remote code shows the installed version name instead.
                    if (versionModel.getVersion_code() > versionCode) {
                        linIsNewVersion.setVisibility(View.GONE);
                        linNewVersion.setVisibility(View.VISIBLE);
                        description = versionModel.getDescription();
                        tvVersionName.setText("版本号:" + versionModel.getVersion_no());
                        downloadUrl = versionModel.getDownload_url();
                        // description and downloadUrl must be assigned before this point, because
                        // loadDescription and the download path read the fields rather than
                        // parameters.
                        loadDescription();
                    }else {
                        linNewVersion.setVisibility(View.GONE);
                        linIsNewVersion.setVisibility(View.VISIBLE);
                        tvNewVersionName.setText("版本号:" + AppContext.getVersionName());
                    }
                }else {
                    linNewVersion.setVisibility(View.GONE);
                    linIsNewVersion.setVisibility(View.VISIBLE);
                    tvNewVersionName.setText("版本号:" + AppContext.getVersionName());
                }
            }

            @Override
            public void onError(Response<BaseResponse<List<VersionModel>>> response) {
                super.onError(response);
                emptyView.showError();
                emptyView.setOnButtonClickListener(new EmptyRelativeLayout.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View view) {
                        AboutVersionActivity.this.checkVersion();
                    }
                });
            }
        });
    }

    private void loadDescription() {

        WebSettings webSettings = webVersion.getSettings();
        //加载内容体文字
        //设置默认字符编码。
        webSettings.setDefaultTextEncodingName("UTF-8");

        //为图片添加style，设置宽度
        if (!StringUtil.isEmpty(description)) {
            Document doc = Jsoup.parse(description);
            Elements imgEles = doc.getElementsByTag("img");
            if (imgEles.size() != 0) {
                for (Element imgEle : imgEles) {
                    // 遍历每个img元素
                    imgEle.attr("style", "width:100%");
                }
            }
            // The field now holds the full Jsoup document string, so any later parse would work on
            // the already styled HTML.
            description = doc.toString();
            webVersion.loadDataWithBaseURL(null, description, "text/html; charset=UTF-8", "UTF-8", null);
        }
    }

    @OnClick(R.id.btn_download_apk)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_download_apk:
                // The download starts only after the user confirms in the dialog; cancel just
                // closes it.
                DialogUtil.showOrdinaryDialog("是否升级最新版本", getSupportFragmentManager(), new DialogUtil.onDialogListener() {
                    @Override
                    public void confirmOnClick(BaseNiceDialog baseNiceDialog) {
                        baseNiceDialog.dismiss();
                        downloadApk();
                    }

                    @Override
                    public void cancelOnClick(BaseNiceDialog baseNiceDialog) {
                        baseNiceDialog.dismiss();
                    }
                });
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void downloadApk() {
        // 请求读写权限,适配android6.0
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions requester = new RxPermissions(this);
            // RxPermissions emits one Boolean for the single requested permission, and only true
            // starts the download.
            requester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        // The file name includes the current time in milliseconds, so each attempt
                        // targets its own file of the form hospital_user<millis>.apk.
                        downloadFile("hospital_user" + System.currentTimeMillis(), downloadUrl);
                    } else {
                        showToast("请在设置当中打开存储写入权限");
                    }
                }
            });
        } else {
            downloadFile("hospital_user" + System.currentTimeMillis(), downloadUrl);
        }
    }

    public void showProgressDialog() {
        // Posted to the main thread because downloadFile calls this from its worker thread. It is
        // posted before the ticker starts, so it runs before any progress update touches
        // progressDialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog = new ProgressDialog(AboutVersionActivity.this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMessage(progressMessage);
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.show();
            }
        });
    }

    public void updateProgress(final int percent) {
        progressMessage = "正在下载新版本" + " (" + percent + "%)";
        String point = "";
        // Appends percent % 8 dots to animate the text; for example 43% gives 43 % 8 = 3 dots, so
        // the message ends in (43%)...
        for (int i = 0; i < percent % 8; i++) {
            point += ".";
        }
        progressMessage += point;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.setMessage(progressMessage);
                progressDialog.setProgress(percent);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The download thread never sets what, so its messages carry the default 0 and land in
            // this case.
            switch (msg.what) {
                case 0: // 下载完成
                    Bundle b = msg.getData();
                    downloadedFile = (File) b.getSerializable("file");
                    // 开始安装
                    installWithPermissionCheck(downloadedFile);
                    break;
            }
        }
    };

    public void downloadFile(final String storeName, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only URLs containing .apk are fetched; anything else shows the bad-path toast
                // without opening a connection.
                if (!StringUtil.isEmpty(url) && url.contains(".apk")) {
                    String root = AppStorage.appRootDir;
                    URL apkUrl = null;
                    HttpURLConnection conn = null;
                    InputStream is = null;
                    FileOutputStream fos = null;
                    BufferedInputStream bis = null;
                    float totalSize;
                    ProgressTicker progressTicker = null;
                    try {
                        apkUrl = new URL(url);
                        // This first connection is used only to read Content-Length, which is -1
                        // when the server does not send it; the stream is closed right after.
                        conn = (HttpURLConnection) apkUrl.openConnection();
                        is = conn.getInputStream();
                        totalSize = conn.getContentLength();
                        is.close();
                        conn.disconnect();
                        apkFile = new File(root, storeName + ".apk");
                        if (!apkFile.exists()) {
                            File dirs = new File(root);
                            dirs.mkdirs();
                            apkFile = new File(dirs, storeName + ".apk");
                            apkFile.createNewFile();
                        } else {
                            // An existing file whose length equals the reported size is treated as
                            // complete and sent straight to installation. A mismatch deletes it
                            // and downloads again.
                            if (apkFile.length() == totalSize) { // 文件存在 并且完全下载完成
                                Message message = new Message();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("file", apkFile);
                                message.setData(bundle);
                                updateHandler.sendMessage(message);
                                return;
                            } else { // 文件存在,但是没有完全下载 或者下载错误,删除原有文件,重新下载
                                apkFile.delete();
                                Logger.logWarn("gc", "system.gc");
                                System.gc();
                            }
                        }
                        apkUrl = new URL(url);
                        // A second connection does the actual transfer into apkFile, read in
                        // 1024-byte chunks.
                        conn = (HttpURLConnection) apkUrl.openConnection();
                        is = conn.getInputStream();
                        bis = new BufferedInputStream(is);
                        fos = new FileOutputStream(apkFile);
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        float receivedSize = 0;
                        showProgressDialog();
                        // The ticker starts at 0% under the tag "1" and reads percent once a
                        // second, so the copy loop below only has to update that shared string.
                        progressTicker = new ProgressTicker(String.valueOf(1), String.valueOf(0));
                        progressTicker.start();
                        while ((len = bis.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            receivedSize += len;
                            // Percentage of bytes received so far; for example 512000 of 2048000
                            // bytes gives 0.25 * 100 = 25.
                            progressTicker.percent = String.valueOf((int) (receivedSize / totalSize * 100));
                        }
                        // Stops the ticker and spins until its thread ends, which can take up to
                        // one sleep of about a second. Its last posted update is therefore queued
                        // before the dismissal below.
                        progressTicker.running = false;
                        while (progressTicker.isAlive()) {
                        }
                        // The read loop exits only when read returns -1, so this branch is taken
                        // whenever the copy finishes without an exception.
                        if (len == -1) {
                            dismissProgressDialog();
                        }
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("file", apkFile);
                        message.setData(bundle);
                        updateHandler.sendMessage(message);
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (progressTicker != null) {
                            progressTicker.running = false;
                        }
                        dismissProgressDialog();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("下载失败,请稍后重试");
                            }
                        });
                    }
                    // Releases the streams and the connection after both success and failure. The
                    // early return for a complete existing file skips this, having already closed
                    // its size-check connection.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (bis != null) {
                            bis.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                        if (conn != null) {
                            conn.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast("下载路径有误");
                }
            }
        }).start();
    }


    public void dismissProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void installWithPermissionCheck(File apkFile) {
        // From Android 8, installing packages needs the user's per-app permission; without it the
        // settings screen is opened under request code 701.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageManager manager = getPackageManager();
            boolean canRequestPackageInstalls = manager.canRequestPackageInstalls();
            if (canRequestPackageInstalls) {
                installApk(apkFile);
            } else {
                showToast("请在设置当中打开安装位置来源应用");
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                startActivityForResult(intent, 701);
            }
        } else {
            installApk(apkFile);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check runs again whatever resultCode is, so if the permission is still missing the
        // settings screen opens again.
        if (requestCode == 701) {
            installWithPermissionCheck(downloadedFile);
        }
    }

    public void installApk(File apkFile) {
        // 开始安装
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //参数2:清单文件中provider节点里面的authorities ; 参数3:共享的文件,即apk文件
            Uri contentUri = FileProvider.getUriForFile(AboutVersionActivity.this, "com.rendavan.hospital.fileProvider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        }
        startActivity(intent);
        System.gc();
    }

    /**
     * Reports progress on a timer rather than per chunk, so the UI gets about one update per
     * second however fast bytes arrive.
     */
    class ProgressTicker extends Thread implements Runnable {

        /**
         * Volatile, so the download thread's write of false is seen by the loop in run.
         */
        public volatile boolean running;
        public String tag;
        /**
         * Percent as a decimal string, written by the download thread and parsed on each tick.
         */
        public String percent;

        public ProgressTicker(String threadName, String num) {
            tag = threadName;
            percent = num;
            running = true;
        }

        @Override
        public void run() {
            // 标志为true时每秒刷新一次进度
            while (running) {
                Logger.logWarn("pesent" + tag, "下载中" + percent + "%");
                updateProgress(Integer.parseInt(percent));
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

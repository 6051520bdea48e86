/*
 * Hosts the two-tab home screen and runs an in-app update flow. onCreate builds the tabs, listens
 * on EventBus for tab-switch requests, asks the server for version info and prompts when
 * notifications are off. When the newest server version code is above the installed one and
 * auto-download is flagged, a dialog that cannot be cancelled offers to quit or to download.
 * Download asks for storage permission and streams the APK on a worker thread while a
 * ProgressPoller thread refreshes a progress dialog each second. It then passes the file to
 * installHandler on the main thread, which checks install permission and opens the package
 * installer.
 */
package com.rendavan.hospital.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rendavan.hospital.MyApplication;
import com.rendavan.hospital.R;
import com.rendavan.hospital.fragment.AskDoctorFragment;
import com.rendavan.hospital.fragment.MeFragment;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.dialog.nicedialog.BaseNiceDialog;
import com.rendavan.hospital.libcommon.dialog.nicedialog.NiceDialog;
import com.rendavan.hospital.libcommon.dialog.nicedialog.ViewConvertListener;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.utils.PermissionPageUtils;
import com.rendavan.hospital.libcommon.widget.tabview.TabView;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.VersionModel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import unnamed.ActivityNavigator;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import unnamed.AppContext;
import unnamed.AppStorage;
import io.reactivex.functions.Consumer;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import com.lzy.okgo.model.HttpParams;
import unnamed.Logger;
import com.rendavan.hospital.libcommon.dialog.DialogUtil;
import com.rendavan.hospital.libcommon.dialog.nicedialog.ViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import unnamed.StringUtil;
import unnamed.TabItem;
import unnamed.TabSwitchEvent;

public class MainActivity extends BaseActivity {

    @BindView(R.id.main_tabView)
    TabView tabView;


    @BindView(R.id.line_view)
    ImageView lineView;

    /**
     * Tab order fixes the indices that TabSwitchEvent uses: 0 is the home tab and 1 is the "me"
     * tab.
     */
    private List<TabItem> tabItems;

    /**
     * Starts at 0, so the first back press always counts as outside the exit window and only shows
     * the toast.
     */
    private long lastBackPressTime;

    /**
     * Set to the home fragment in initTabs, which lets that fragment take a back press before the
     * activity handles it.
     */
    BackPressListener backListener;

    AskDoctorFragment askDoctorFragment;

    /**
     * Returning true tells the activity that the implementer consumed the back press, so the app
     * must not exit.
     */
    public interface BackPressListener {
       public boolean  interceptBackPress();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initTabs works on the tab view and line view from the layout, so it has to follow
        // setContentView.
        initTabs(0);
        // Registration lets MianHomeEvent receive TabSwitchEvent posts; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        baseHelper.setCheckUpdate(true);
        // The request is asynchronous, so downloadUrl, versionName and the update flags are only
        // filled in once the response arrives.
        loadVersionInfo();
        initPlaceholder();
        checkNotificationSetting();

    }

    /**
     * When notifications are disabled, the confirm button leads to the system permission page;
     * otherwise the method only logs.
     */
    private void checkNotificationSetting() {
        if(!isNotificationEnabled(this)){
            DialogUtil.showOrdinaryDialog("请到设置页面打开通知提醒，以便您能更及时接收医生信息", getSupportFragmentManager(),new DialogUtil.onDialogListener(){

                @Override
                public void confirmOnClick(BaseNiceDialog dialog) {
                    dialog.dismiss();
                    PermissionPageUtils permissionPageUtils =  new PermissionPageUtils(MainActivity.this);
                    permissionPageUtils.openPermissionPage();
                }

                @Override
                public void cancelOnClick(BaseNiceDialog dialog) {
                    dialog.dismiss();
                }


            });
        }else{
            ((MyApplication)getApplication()).releaseResources();
            Logger.logWarn(TAG, "已经打开通知提醒");

        }
    }


    /**
     * Any exception from the compat query counts as "disabled", so the user sees the prompt rather
     * than nothing.
     */
    private boolean isNotificationEnabled(Context context) {

        boolean areEnabled=false;

        try {
            NotificationManagerCompat notification = NotificationManagerCompat.from(context);
             areEnabled= notification.areNotificationsEnabled();

        } catch (Exception e) {
            e.printStackTrace();
             areEnabled=false;
        }
        return areEnabled;

    }

    /**
     * defaultPosition indexes tabItems, so valid values are 0 and 1.
     */
    private void initTabs(int defaultPosition) {
        // Raising the divider keeps it drawn above the tab view that shares its parent.
        lineView.bringToFront();
        tabItems = new ArrayList<>();


        askDoctorFragment = new AskDoctorFragment();
        // The home fragment serves as both the first tab and the back-press listener.
        backListener=askDoctorFragment;
        TabItem firstTab = new TabItem(R.drawable.tab_ic_home_selected, R.drawable.tab_ic_home_default, "首页",askDoctorFragment);
        TabItem myTab = new TabItem(R.drawable.tab_ic_me_selected, R.drawable.tab_ic_me_default, "我的", new MeFragment());

        tabItems.add(firstTab);
        tabItems.add(myTab);

        tabView.setTextViewSelectedColor(AppContext.getColor(R.color.class_tab_def));
        tabView.setTextViewUnSelectedColor(AppContext.getColor(R.color.color_home_selected));
        tabView.setTabViewBackgroundColor(AppContext.getColor(R.color.white));
        // Sizes are given in dp and converted to pixels: a 50dp bar with 20dp icons.
        tabView.setTabViewHeight(DensityUtil.dp2px(this,50));
        tabView.setImageViewTextViewMargin(2);
        tabView.setTextViewSize(12);
        tabView.setImageViewWidth(DensityUtil.dp2px(this,20));
        tabView.setImageViewHeight(DensityUtil.dp2px(this,20));
        tabView.setTabViewGravity(Gravity.TOP);
        tabView.setTabViewDefaultPosition(defaultPosition);
        tabView.setTabItems(tabItems, getSupportFragmentManager());

        tabView.setOnTabChildClickListener(new TabView.OnTabChildClickListener() {
            @Override
            public void onTabChildClick(int currentTag, ImageView imageView, TextView textView) {
                Logger.logWarn(TAG, "" + currentTag);
            }
        });

    }



    /**
     * Any poster on the default bus can switch tabs; the index has to fall within the two items
     * added in initTabs.
     */
    @Subscribe
    public void MianHomeEvent(TabSwitchEvent event) {
        tabView.setCurrentTab(event.getTabIndex());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // When the fragment claims the back press, the activity makes its content visible
            // again and stays open.
            if(backListener!=null&&backListener.interceptBackPress()){
               askDoctorFragment.setContentVisible(true);
            }
            else{
                // Double-press window: a press at 0 ms shows the toast, a second press at 1500 ms
                // exits, and a second press at 2500 ms only shows the toast again.
                if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                    showToast(AppContext.getString(R.string.again_exit));
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    ActivityNavigator.getInstance().exitApp();
                }
            }


            // Consuming the back key stops the default handling from finishing the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Filled in by loadVersionInfo and read when a download starts; it stays null until the
     * version response has arrived.
     */
    private String downloadUrl;

    private String versionName;

    /**
     * Stays false until the first onResume, which lets later resumes tell themselves apart from
     * the one right after onCreate.
     */
    private boolean hasResumed;


    @Override
    protected void onResume() {
        super.onResume();
        if(baseHelper.isAutoDownload()){
            Logger.logWarn(TAG, "versionName:"+versionName);
            // The first resume is skipped because loadVersionInfo opens the dialog itself; every
            // later return to the foreground while auto-download is flagged opens it again, with
            // an empty version label.
            if(hasResumed)
             showUpdateDialog("");
        }else{
            Logger.logWarn(TAG, "是否自动下载:"+baseHelper.isAutoDownload());
        }
        hasResumed=true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @SuppressLint("CheckResult")
    private void initPlaceholder() {
    }

    /**
     * Queries the server's version list and records whether an update is needed and whether it
     * should be pushed at once.
     */
    private void loadVersionInfo() {

        HttpParams params = new HttpParams();
        params.put("classify", 2);
        OkGoHttp.getInstance().GetVersionCode(params, new JsonCallback<BaseResponse<List<VersionModel>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<VersionModel>>> response) {

               int versionCode = AppContext.getVersionCode();
                List<VersionModel> versionList = response.body().data;
                if (versionList.size() > 0) {
                    //获取最新的版本
                    VersionModel version = versionList.get(versionList.size() - 1);
                    downloadUrl=version.getDownload_url();
                    versionName=version.getVersion_no();
                    // Example: with installed code 5 and server code 7 an update is flagged; with
                    // equal codes both flags are cleared.
                    if (version.getVersion_code() > versionCode) {
                        // Only versions flagged for auto-download open the dialog right away; the
                        // rest just record that an update exists.
                        if (version.isIs_auto_download()) {
                            showUpdateDialog(version.getVersion_no());
                            baseHelper.setAutoDownload(true);
                        } else {
                            baseHelper.setAutoDownload(false);
                        }
                        baseHelper.setNeedUpdate(true);

                    } else {
                        baseHelper.setAutoDownload(false);
                        baseHelper.setNeedUpdate(false);

                    }
                } else {
                    baseHelper.setAutoDownload(false);
                    baseHelper.setNeedUpdate(false);

                }

            }
        });

    }


    /**
     * The version text is appended to the "new version" label; the empty string passed from
     * onResume leaves only the prefix.
     */
    private void showUpdateDialog(String version) {
        final NiceDialog dialogFragment = NiceDialog.init();
        dialogFragment.setLayoutId(R.layout.layout_dialog_config)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.content_tv,"您当前版本过低，请更新后再使用");
                        holder.setText(R.id.tip,"发现新版本"+version);
                        holder.setText(R.id.confirm_tv,"开始下载");

                        // The dialog has no plain close: quitting exits the whole app, and
                        // setCancelOutside(false) below stops dismissal by an outside touch.
                        holder.setOnClickListener(R.id.quit_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                ActivityNavigator.getInstance().exitApp();
                            }
                        });

                        holder.setOnClickListener(R.id.confirm_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                requestStoragePermissionAndDownload();

                            }
                        });
                    }
                })
                .setCancelOutside(false)
                .setDimAmount(30)
                .show(getSupportFragmentManager());
    }

    /**
     * Runtime permission requests exist only from Android 6.0 on; older versions grant storage at
     * install, so the download starts at once.
     */
    @SuppressLint("CheckResult")
    private void requestStoragePermissionAndDownload() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean)throws Exception {
                            if(aBoolean){

                                // A millisecond timestamp in the file name gives each download
                                // attempt its own file name.
                                downloadApk("hospital"+System.currentTimeMillis(),downloadUrl);

                            }else{
                                showToast("请在设置当中打开存储写入权限");
                            }
                        }
                    });
        } else {
            downloadApk("hospital"+System.currentTimeMillis(),downloadUrl);
        }
    }

    /**
     * Created in showDownloadProgress on the UI thread and updated by runnables posted from
     * background threads.
     */
    private ProgressDialog progressDialog;
    /**
     * Written by the poller thread and read inside the posted UI runnable.
     */
    private String progressMessage="正在下载新版本,请稍后...";

    /**
     * Safe to call from the download thread because the dialog is built on the UI thread; the
     * maximum of 100 matches the percent values sent later.
     */
    public void showDownloadProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog = new ProgressDialog(MainActivity.this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMessage(progressMessage);
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.show();
            }
        });
    }


    public void updateDownloadProgress(final int percent) {
        // The text is built on the calling thread; a dot count of percent modulo 8 makes it
        // animate, for example 45 gives 5 dots.
        progressMessage="正在下载新版本 (" + percent + "%)";
        String dot = "";
        for (int i=0; i <percent%8; i++)
            dot+=".";
        progressMessage+=dot;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog .setMessage(progressMessage);
                progressDialog.setProgress(percent);
            }
        });
    }

    public void dismissDownloadProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check covers a dismiss call that arrives before any dialog was created.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Networking runs on a new thread because Android rejects network I/O on the main thread.
     */
    public void downloadApk(final String fileName,final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                if (StringUtil.isEmpty(url) && !url.contains(".apk")) {
                    MainActivity.super.showToast("下载路径有误");
                    return;
                }

                String storagePath = AppStorage.appRootDir;

                InputStream is = null;
                BufferedInputStream bis = null;
                FileOutputStream fos = null;
                HttpURLConnection urlCon = null;
                try {
                    // 使用HttpURLConnection打开连接
                    urlCon = (HttpURLConnection) new URL(url).openConnection();
                    // 得到读取的内容(流)
                    is = urlCon.getInputStream();
                    // 取到文件的大小
                    float fileSize = urlCon.getContentLength();

                    // Kept in a field so the same File reaches the installer through
                    // installHandler.
                    apkFile = new File(storagePath, fileName + ".apk");
                    // 如果不存在
                    if (!apkFile.exists()) {

                        // mkdirs also creates any missing parent directories of the app root.
                        File storageDir = new File(storagePath);
                        storageDir.mkdirs();

                        // 得到APK文件的存储路径
                        apkFile = new File(storageDir, fileName + ".apk");
                        apkFile.createNewFile();

                    } else if (apkFile.length() == fileSize) {
                        // An existing file whose length equals the server's content length is
                        // treated as complete and sent to the installer without downloading again.
                        Message msg = new Message();
                        Bundle b = new Bundle();
                        // 文件已完整下载，直接开启安装
                        b.putSerializable("file", apkFile);
                        msg.setData(b);
                        MainActivity.this.installHandler.sendMessage(msg);
                        return;

                    } else {
                        // 如果已下载却不完整的文件，删除
                        apkFile.delete();
                        Logger.logWarn("gc", "system.gc");
                        System.gc();
                    }

                    // The first connection only supplied the content length for the check above;
                    // this second connection does the actual read.
                    urlCon = (HttpURLConnection) new URL(url).openConnection();
                    // 得到读取的内容(流)
                    is = urlCon.getInputStream();
                    // 为字节输入流加缓冲
                    bis = new BufferedInputStream(is);
                    // 写入到文件
                    fos = new FileOutputStream(apkFile);


                    // A float count makes count / fileSize a float division; for example, 512 of
                    // 2048 bytes gives 25.
                    float count = 0;
                    int read;
                    byte[] buffer = new byte[1024];
                    // The progress dialog appears only after the target file is ready and the
                    // stream is open.
                    showDownloadProgress();
                    final ProgressPoller progressPoller = new ProgressPoller(String.valueOf(1), String.valueOf(0));
                    progressPoller.start();

                    while ((read = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, read);
                        count += read;
                        // The loop only stores the latest percent; the poller thread pushes it to
                        // the UI once a second.
                        progressPoller.progress = String.valueOf((int) ((count / fileSize) * 100));
                    }

                    // Stopping the poller and waiting until its thread ends keeps its last update
                    // from landing after the dialog is dismissed.
                    progressPoller.running = false;
                    while (progressPoller.isAlive()) {

                    }

                    //下载完成，移除进度条
                    if (read == -1) {
                        dismissDownloadProgress();
                    }


                    // A new Message has what equal to 0, which is the value installHandler
                    // accepts.
                    Message msg = new Message();
                    Bundle b = new Bundle();
                    //下载结束后，开启安装
                    b.putSerializable("file", apkFile);
                    msg.setData(b);
                   MainActivity.this.installHandler.sendMessage(msg);

                } catch (IOException e1) {
                    // On an I/O error, no install message is sent.
                    e1.printStackTrace();
                } finally {
                    try {
                        if (is != null)
                            is.close();
                        if (bis != null)
                            bis.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Kept so onActivityResult can retry the install after the user returns from the settings
     * screen.
     */
    private File installFile;
    private File apkFile;// 下载后的APK文件

    @SuppressLint("HandlerLeak")
    Handler installHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // 接受msg传递过来的参数
                Bundle b = msg.getData();
                installFile=(File) b.getSerializable("file");
                installApkWithPermission(installFile);
            }
        }
    };

    /**
     * From Android 8.0 on, an app needs the unknown-sources permission to install packages;
     * without it, the settings page opens with request code 800.
     */
    private void installApkWithPermission(File file){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
               installApk(file);
            } else {
                showToast("请在设置当中打开安装位置来源应用");
                MainActivity.super.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), 800);
            }
        } else {
            // 开始安装
            installApk(file);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //8.0手机安装权限设置完成后的回调
        if (requestCode == 800) {
            installApkWithPermission(installFile);
        }
    }

    /**
     * From Android 7.0 on, file URIs cannot be passed to other apps, so FileProvider supplies a
     * content URI; its authority has to match a provider declared for this app.
     */
    public void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(this, "com.rendavan.hospital.fileProvider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        }

        startActivity(intent);
        System.gc();
    }


    /**
     * Reports download progress to the dialog on its own timer, separate from the read loop.
     */
    class ProgressPoller extends Thread implements Runnable {

        /**
         * progress is a decimal string written by the download thread and parsed here, starting at
         * "0".
         */
        public String tag, progress;
        /**
         * The download thread clears this flag to stop the loop, which ends up to a second later
         * because of the sleep.
         */
        public boolean running;

        public ProgressPoller(String tag, String progress) {
            this.tag = tag;
            this.progress = progress;
            this.running = true;
        }

        @Override
        public void run() {
            // Each pass pushes the current percent and then sleeps 1000 ms, so the UI changes at
            // most once per second.
            while (running) {
                Logger.logWarn("pesent" + tag, "下载中" + progress + "%");
                MainActivity.this.updateDownloadProgress(Integer.parseInt(progress));
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}

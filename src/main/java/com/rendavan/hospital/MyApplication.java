/*
 * Configures process-wide services when the application starts: logging, app utilities, the OkGo
 * HTTP client, default refresh header and footer, and a chained crash handler. It runs these on
 * every start. Third-party SDKs (Bugly, NetEase IM and AV chat, Xiaomi, JPush, Huawei) start
 * through initSdks, which onCreate calls only once the IS_FIRST_ENTER_APP flag is false. NetEase
 * starts with login info built from the stored user's rtc account and token. In the main process
 * it registers statusObserver, which clears login data and opens LoginActivity on a kickout.
 * initAppUtils runs before initHttp, which reads strings and the debug flag through AppContext.
 */
package com.rendavan.hospital;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.rendavan.hospital.activity.MainActivity;
import com.rendavan.hospital.activity.WelcomeActivity;
import com.rendavan.hospital.activity.me.LoginActivity;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.huawei.hms.support.common.ActivityMgr;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.wrapper.MessageRevokeTip;
import com.netease.nim.uikit.api.wrapper.NimUserInfoProvider;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NotificationFoldStyle;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import unnamed.CrashHandler;
import unnamed.DecryptInterceptor;
import unnamed.TokenInterceptor;
import unnamed.ChatUiRegistrar;
import unnamed.PreferenceStore;
import unnamed.AppStorage;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.AppContext;
import unnamed.PushContentProvider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MyApplication extends Application{
    /**
     * A single static instance serves every notification: content and ticker return null, and only
     * the revoke tip gets its own text, from MessageRevokeTip.
     */
    private static MessageNotifierCustomization notifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String from, IMMessage message) {
            return null;
        }

        @Override
        public String makeTicker(String from, IMMessage message) {
            return null;
        }

        @Override
        public String makeRevokeMsgTip(String revokeAccount, IMMessage item) {
            return MessageRevokeTip.getRevokeTipContent(item, revokeAccount);
        }
    };
    /**
     * The tag is the runtime simple class name, so a subclass would log under its own name. It is
     * used as the tag for every log call here.
     */
    public final String tag=getClass().getSimpleName();
    @Override
    public void onCreate() {
        super.onCreate();
        //初始化日志
        initLogger();
        //初始化工具类
        initAppUtils();
        //初始化http客户端
        initHttp();
        //设置刷新图标
        setRefreshCreators();
        //设置全局异常处理
        setCrashHandler();
        //第一次进入app时不初始化
        if(!PreferenceStore.getInstance(this).getBoolean("IS_FIRST_ENTER_APP",true)){
            initSdks();
        }
    }


    /**
     * Bugly goes first, so crash reporting is already set up while the other SDKs initialize.
     */
    public void initSdks() {
        //初始化bugly
        initCrashReport();

        //初始化网易即时通讯和RTC音视频
        initNim();

        //初始化小米推送
        initXiaomiPush();

        //初始化极光推送
        initJPush();

        //华为推送
        initHuaweiPush();
    }

    private void initHuaweiPush(){
        // ActivityMgr is set up only in the main process; other processes skip it.
        if (AppContext.isMainProcess(this)){
            ActivityMgr.INST.init(this);
        }

    }

    private void initJPush(){
        //设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(AppContext.isDebug());
        //初始化极光推送
        JPushInterface.init(this);
    }

    private void initXiaomiPush(){
        if(AppContext.isMainProcess(this)){
            // Registration happens only in the main process, but the logger hook below is
            // installed in every process.
            MiPushClient.registerPush(this, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        }
        //打开Log
        com.xiaomi.mipush.sdk.Logger.setLogger(this, new LoggerInterface() {
            @Override
            public void log(String content,Throwable t) {
                // When t is null the message ends in "Throwable:null", because string
                // concatenation prints null.
                Logger.logInfo(tag,"小米推送:"+content+"Throwable:"+t);
            }

            @Override
            public void log(String content) {
                Logger.logInfo(tag,"小米推送:"+content);
            }
        });
    }

    private void initNim() {
        //准备登录信息
        NIMClient.init(this,buildLoginInfo(),buildSdkOptions());
        // 以下逻辑只在主进程初始化时执行
        if (AppContext.isMainProcess(this)) {
            // 监听在线状态
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, true);
            // 初始化UIKit模块
            initUIKit();
            // 初始化通话模块
            initAVChat();
        }
    }

    private SDKOptions buildSdkOptions() {
        SDKOptions options = new SDKOptions();
        //第三方推送配置
        options.mixPushConfig=buildMixPushConfig();

        //sdk数据缓存目录
        options.sdkStorageRootPath= AppStorage.getExternalCacheDirPath(this)+"/nim";

        //配置是否需要发送消息已读回执
        options.sessionReadAck=true;

        //配置状态栏通知
        applyStatusBarConfig(options);

        // 配置用户信息提供者
        options.userInfoProvider = new NimUserInfoProvider(this);

        options.messageNotifierCustomization=notifierCustomization;
        //初始化云信时设置SDKOptions中的asyncInitSDK字段为true，此时SDK初始化在内部异步执行。
        options.asyncInitSDK=true;

        return options;
    }

    /**
     * Uses only resources and constants, so it can be static. The LED blinks on 1000 ms and off
     * 1500 ms, a 2.5 s cycle.
     */
    private static StatusBarNotificationConfig buildStatusBarConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = WelcomeActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.mipmap.ic_new_version_launcher;
        // 通知颜色
        config.notificationColor = AppContext.getColor(R.color.white);
        config.notificationFolded=true;
        // Notifications are folded with the ALL style rather than shown one per message.
        config.notificationFoldStyle= NotificationFoldStyle.ALL;
        //免打扰模式通知
        config.downTimeEnableNotification=true;
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        config.showBadge=true;
        return config;
    }

    private static void applyStatusBarConfig(SDKOptions options) {
        options.statusBarNotificationConfig = buildStatusBarConfig();
    }

    /**
     * 设置小米推送和华为推送
     */
    private static MixPushConfig buildMixPushConfig() {
        MixPushConfig config = new MixPushConfig();

        // 小米推送
        config.xmAppId = "YOUR_XIAOMI_APP_ID";
        // The Xiaomi id and key repeat the literals passed to MiPushClient.registerPush in
        // initXiaomiPush, so changing one means changing both.
        config.xmAppKey = "YOUR_XIAOMI_APP_KEY";
        config.xmCertificateName = "xiaomi";

        // 华为推送
        config.hwCertificateName = "huawei";
        config.hwAppId = "YOUR_HUAWEI_APP_ID";

        return config;
    }

    private void initCrashReport() {
        // Bugly's debug mode follows AppContext.isDebug().
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", AppContext.isDebug());

        // The version and package reported to Bugly are fixed literals, not read from the package
        // manager, so they must be kept in step with the build by hand.
        CrashReport.setAppVersion(this, "2.4.5");
        CrashReport.setAppPackage(this, "com.rendavan.hospital");
    }

    /**
     * 初始化日志系统
     */
    private void initLogger() {
        // Logs carry no thread info and show up to 7 stack frames with no offset, written through
        // Logger.PrefixedLogPrinter.
        PrettyFormatStrategy loggerConfig = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .tag(tag)
                .logStrategy(new Logger.PrefixedLogPrinter())
                .methodOffset(0)
                .methodCount(7)
                .build();
        com.orhanobut.logger.Logger.addLogAdapter(new AndroidLogAdapter(loggerConfig) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Priority is ignored: every level is logged in debug builds and nothing is logged
                // in release builds.
                return AppContext.isDebug();
            }
        });
    }

    /**
     * 初始化App工具类
     */
    private void initAppUtils() {
        AppContext.init(this);
    }

    /**
     * 手机异常等捕获
     */
    private void setCrashHandler() {
        // The existing default handler is passed to CrashHandler, so the new handler holds the
        // earlier one instead of discarding it.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, Thread.getDefaultUncaughtExceptionHandler()));
    }


    /**
     * 初始化http 客户端
     */
    private void initHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(AppContext.getString(R.string.app_http_tag));
        logInterceptor.setPrintLevel(AppContext.isDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        logInterceptor.setColorLevel(Level.INFO);
        // OkHttp runs application interceptors in the order they are added. The logger therefore
        // sees a request before TokenInterceptor and DecryptInterceptor act on it, and sees the
        // response after they have returned it.
        builder.addInterceptor(logInterceptor);
        // The read, write and connect timeouts all share OkGoHttp.DEFAULT_MILLISECONDS.
        builder.readTimeout(OkGoHttp.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
        builder.writeTimeout(OkGoHttp.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
        builder.connectTimeout(OkGoHttp.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
        builder.addInterceptor(new TokenInterceptor());
        //解密接口
        builder.addInterceptor(new DecryptInterceptor());
        // Restricting the client to HTTP/1.1 keeps it from negotiating HTTP/2.
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        // A retry count of 0 means a failed request is not retried by OkGo.
        OkGo.getInstance().init(this).setOkHttpClient(builder.build()).setRetryCount(0);
    }

    /**
     * 减少64KB方法数限制
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs before onCreate, so classes in secondary dex files can be loaded by the time
        // onCreate starts.
        MultiDex.install(this);
    }

    public void releaseResources() {
    }

    private static void setRefreshCreators() {
        //设置全局默认配置
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // The colors are applied to each layout every time a header is created for it.
                layout.setPrimaryColorsId(R.color.gray, R.color.home_text);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });


        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {

                ClassicsFooter footer = new ClassicsFooter(context).setDrawableSize(20.0F);
                return footer;
            }
        });
    }
    private LoginInfo buildLoginInfo() {
        // The account is lowercased for the kits and the log, but LoginInfo gets the original
        // case. For example, "AbC" is set as "abc" on AVChatKit and NimUIKit, while LoginInfo
        // carries "AbC".
        if (PreferenceStore.getInstance(this).getUser()!=null){
            // 云信账号和token
            String account = PreferenceStore.getInstance(this).getUser().getRtc_accid();
            String token = PreferenceStore.getInstance(this).getUser().getRtc_token();
            // With an empty account or token, the kit accounts are left unset and null is
            // returned.
            if (StringUtil.isEmpty(account) || StringUtil.isEmpty(token))
                return null;
            Logger.logWarn(tag,"loginInfo:"+account.toLowerCase());
            AVChatKit.setAccount(account.toLowerCase());
            NimUIKit.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        }
        return null;
    }

    private void initAVChat() {
        AVChatKit.setContext(this);
        // The logout callback only logs; it does not clear data or navigate.
        AVChatOptions avChatOptions = new AVChatOptions() {
            @Override
            public void logout(Context context) {
                Logger.logWarn(tag,"AVChatOptions:账号被踢出了");
            }

        };
        //通话模块的入口Activity
        avChatOptions.entranceActivity = MainActivity.class;
        avChatOptions.notificationIconRes = R.mipmap.ic_finally_app_launcher;
        AVChatKit.init(avChatOptions);
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                // Delegates to NimUIKit's provider, which initNim has already set up because
                // initUIKit runs before initAVChat.
                return NimUIKit.getUserInfoProvider().getUserInfo(account);
            }
            @Override
            public String getUserDisplayName(String account) {
                Logger.logWarn(tag,"用户名:"+ UserInfoHelper.getUserDisplayName(account));
                // The display name is looked up twice, once for the log and once for the return
                // value.
                return UserInfoHelper.getUserDisplayName(account);
            }
        });
    }
    // 监听云信在线状态，被踢下线后把用户带到登录界面
    private Observer<StatusCode> statusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode statusCode) {
            // Only KICKOUT changes state. The other listed cases log or do nothing, and any status
            // without a case falls through silently.
            switch (statusCode) {
                case UNLOGIN:
                    Logger.logDebug(tag,"网易云登录失败");
                    break;
                case CONNECTING:
                    Logger.logWarn(tag,"网易云正在连接中");
                    break;
                case LOGINED:
                    Logger.logWarn(tag,"网易云已经成功登录");
                    break;
                case KICKOUT:
                    // 被踢之后清除登录信息，回到登录页面
                    //主进程才会进这里。
                    if (PreferenceStore.getInstance(MyApplication.this).isLogin()){
                        logOut();
                    }
                    Logger.logDebug(tag,"网易云被其他端的登录踢掉");
                    break;
                case KICK_BY_OTHER_CLIENT:
                    Logger.logDebug(tag,"网易云被同时在线的其他端主动踢掉");
                    break;
                case FORBIDDEN:
                    Logger.logDebug(tag,"网易云被服务器禁止登录");
                    break;
                case NET_BROKEN:
                    break;
                case VER_ERROR:
                    break;
                case PWD_ERROR:
                    break;
                case OTHER:
                    break;

            }
        }
    };
    private void logOut(){
        AppContext.clearLoginData();
        Bundle bundle=new Bundle();
        // The type value 1 reaches LoginActivity as an extra.
        bundle.putInt("type",1);
        goLoginActivity(getApplicationContext(),LoginActivity.class,bundle);
    }
    private void goLoginActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent=new Intent(context,cls);
        // NEW_TASK is required because the activity is started from the Application, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        // The Application's own startActivity launches the intent; the context argument is used
        // only to build it.
        startActivity(intent);
    }
    private void initUIKit() {
        // 初始化，使用 uikit 默认的用户信息提供者
        NimUIKit.init(this);
        // IM 会话窗口的定制初始化。
        ChatUiRegistrar.init();

        // 添加自定义推送文本消息提供者。
        NimUIKit.setCustomPushContentProvider(new PushContentProvider());
    }
}

/*
 * Static helpers built around one Application stored by init. The string, color, drawable, inflate
 * and empty-view helpers all go through getContext, so they depend on init having run first. The
 * version getters prefer the installed package's info and fall back to BuildConfig. isMainProcess
 * compares this process's name with the package name, and clearLoginData resets the stored login
 * fields.
 */
package com.rendavan.hospital.libcommon.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendavan.hospital.BuildConfig;
import com.rendavan.hospital.R;

import unnamed.PreferenceStore;

/**
 * @desc 全局Context与资源工具类,需在Application中先调用init
 */
public class Utils {

    /**
     * Null until init runs; the only writer is init.
     */
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    /**
     * Application的Context
     */
    public static Context getContext() {
        return application;
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static int getColor(int colorResId) {
        return ContextCompat.getColor(getContext(), colorResId);
    }

    public static Drawable getDrawable(int drawableResId) {
        return ContextCompat.getDrawable(getContext(), drawableResId);
    }

    /**
     * 加载布局(root只提供布局参数,不挂上去:列表的条目由列表自己添加)
     */
    public static View inflate(int layoutId, ViewGroup root) {
        // Passing root with attach false means its layout params are used but the view is not
        // added to it.
        return LayoutInflater.from(getContext()).inflate(layoutId, root, false);
    }

    /**
     * 列表无数据时显示的空布局
     */
    public static View createEmptyView(String text) {
        TextView emptyView = new TextView(getContext());
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setGravity(Gravity.CENTER);
        // The 100 top and bottom padding is in raw pixels, not dp.
        emptyView.setPadding(0, 100, 0, 100);
        emptyView.setTextColor(getColor(R.color.gray));
        emptyView.setText(text);
        return emptyView;
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    /**
     * 是否为主进程(推送、IM会在其他进程中再次创建Application)
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When the process list cannot be read, the method answers true.
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                // Only the default process is named exactly after the package; a process declared
                // with its own name, such as one ending in a colon suffix, returns false.
                return context.getPackageName().equals(info.processName);
            }
        }
        // If this pid is not in the list, the process is treated as the main one.
        return true;
    }

    private static PackageInfo getPackageInfo() {
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Returning null makes both version getters use the BuildConfig values.
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.versionCode : BuildConfig.VERSION_CODE;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.versionName : BuildConfig.VERSION_NAME;
    }

    /**
     * 清除本地登录信息(登录状态、token、用户信息)
     */
    public static void clearLoginData() {
        PreferenceStore store = PreferenceStore.getInstance(getContext());
        store.setLoggedIn(false);
        store.setToken("");
        store.setImToken("");
        store.setAccount("");
        store.setUserInfo("");
    }
}

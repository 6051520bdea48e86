/*
 * Static helpers that forward each tagged message to the orhanobut Logger at debug, info, warn or
 * error level, with several methods serving as other names for the same call. PrefixedLogPrinter
 * is a LogStrategy that writes the final lines to logcat.
 */
package unnamed;

import android.util.Log;

import com.orhanobut.logger.LogStrategy;

/**
 * @desc 日志工具类,经Logger(com.orhanobut.logger)输出;是否输出由添加的LogAdapter决定(见MyApplication)
 */
public class Logger {

    public static void logDebug(String tag, String msg) {
        // t(tag) sets the tag for the next log call only.
        com.orhanobut.logger.Logger.t(tag).d(msg);
    }

    public static void logInfo(String tag, String msg) {
        com.orhanobut.logger.Logger.t(tag).i(msg);
    }

    public static void logWarn(String tag, String msg) {
        com.orhanobut.logger.Logger.t(tag).w(msg);
    }

    public static void logError(String tag, String msg) {
        com.orhanobut.logger.Logger.t(tag).e(msg);
    }

    public static void debug(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void d(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void info(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static void error(String tag, String msg) {
        logError(tag, msg);
    }

    /**
     * 不带tag的日志
     */
    public static void resetLogger(String msg) {
        com.orhanobut.logger.Logger.d(msg);
    }

    public static void removeLogger(String msg) {
        resetLogger(msg);
    }

    /**
     * 输出到logcat;每条日志的tag前加上轮换的序号,避免Android Studio把内容相同的相邻日志合并
     */
    public static class PrefixedLogPrinter implements LogStrategy {

        /**
         * Per-printer counter; it starts at 0, so the first line gets number 1.
         */
        private int last;

        @Override
        public void log(int priority, String tag, String message) {
            // The number cycles 1 through 9 and then 0, so tags run "1-Tag" … "9-Tag", "0-Tag" and
            // then start over.
            last = (last + 1) % 10;
            Log.println(priority, last + "-" + tag, message);
        }
    }
}

/*
 * Uncaught-exception handler that logs the thread name and stack trace, then passes the exception
 * on to the handler it was given.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * 全局异常捕获:记录崩溃日志后交给原来的默认处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    /**
     * Chaining to this handler keeps the platform's normal crash behaviour; when it is null, only
     * the log is written.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Context context, Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Logger.error(TAG, "crash in " + thread.getName() + "\n" + Log.getStackTraceString(throwable));
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}

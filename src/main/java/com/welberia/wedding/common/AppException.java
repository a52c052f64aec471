package com.welberia.wedding.common;

import com.welberia.wedding.util.wrapper.AppLog;

/**
 * The app's uncaught exception handler: logs the crash, then hands it to the handler that was in
 * place before (the analytics or the system one), which reports it and ends the process.
 */
public class AppException implements Thread.UncaughtExceptionHandler {

    public final Thread.UncaughtExceptionHandler defaultHandler;

    public AppException(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    public static AppException getAppExceptionHandler() {
        return new AppException(Thread.getDefaultUncaughtExceptionHandler());
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        AppLog.logError(throwable, "uncaught exception in thread " + thread.getName());
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}

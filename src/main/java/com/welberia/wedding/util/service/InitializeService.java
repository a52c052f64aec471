package com.welberia.wedding.util.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.welberia.wedding.WApplication;

/**
 * Does the start-up work that need not hold up the first screen, on its own thread: it loads
 * the signed-in user from the preferences, then marks the application initialized.
 */
public class InitializeService extends IntentService {

    public static final String ACTION_INIT = "com.welberia.wedding.action.INIT";

    public InitializeService() {
        super("InitializeService");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_INIT);
        context.startService(intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null && ACTION_INIT.equals(intent.getAction())) {
            WApplication app = WApplication.getInstance();
            app.getUserCache();
            app.initialized = true;
        }
    }
}

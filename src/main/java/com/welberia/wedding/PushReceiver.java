/*
 * On each broadcast, stores the process's application object cast to WApplication. A different
 * Application type would throw ClassCastException.
 */
package com.welberia.wedding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushReceiver extends BroadcastReceiver {

    public WApplication application;
    public String pushMessage;

    public static StringBuilder buffer = new StringBuilder();

    @Override
    public void onReceive(Context context, Intent intent) {
        application = (WApplication) context.getApplicationContext();
        intent.getExtras();
    }

}

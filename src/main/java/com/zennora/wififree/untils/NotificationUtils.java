/*
 * Cancels every notification this app has posted, using the context passed at construction;
 * CommonMethod calls it when notifications are switched off.
 */
package com.zennora.wififree.untils;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {

    private final Context context;

    public NotificationUtils(Context context) {
        this.context = context;
    }

    public void cancelAllNoti(){
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}

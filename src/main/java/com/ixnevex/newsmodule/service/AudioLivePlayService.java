/*
 * A started-only service that stops itself when the "Action" extra equals stopAction, which is 4
 * here; any other start is ignored.
 */
package com.ixnevex.newsmodule.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AudioLivePlayService extends Service {
    int stopAction = 4;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getIntExtra("Action", 0) == stopAction) stopSelf();
        // With START_NOT_STICKY, the system does not recreate the service after killing it unless
        // start intents are pending.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

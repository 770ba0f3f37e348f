// Stand-in for Firebase Cloud Messaging's service base class, which no registry serves: a plain
// service with no push connection behind it; messages reach onMessageReceived only when local
// code hands one in.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

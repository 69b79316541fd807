/*
 * Relays an alarm broadcast to AlarmService by copying its message extra into a new intent and
 * starting that service, which posts the notification; a broadcast with no extras throws at
 * getExtras().
 */
package br.com.cyroto.progressoam.helpers.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver {

    private static final String TAG = AlarmService.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(TAG, "onReceive: ----- recebeu");

        String message = intent.getExtras().getString("message");

        Intent serviceIntent = new Intent(context, AlarmService.class);
        serviceIntent.putExtra("message", message);
        context.startService(serviceIntent);


    }

}

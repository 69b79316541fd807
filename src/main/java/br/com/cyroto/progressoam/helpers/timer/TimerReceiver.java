/*
 * Ends the sleep timer when a broadcast carries TIMER_STOP as true: it stops RadioLibraryService
 * and then TimerService. The per-second tick broadcasts lack that extra, which getBoolean reads as
 * false, so they do nothing here.
 */
package br.com.cyroto.progressoam.helpers.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import br.com.cyroto.progressoam.player.RadioLibraryService;

public class TimerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean stopTimer = intent.getExtras().getBoolean(TimerService.TIMER_STOP);

        if(stopTimer) {

            Intent service = new Intent(context, RadioLibraryService.class);
            context.stopService(service);

            Intent serviceTimer = new Intent(context, TimerService.class);
            context.stopService(serviceTimer);
        }

    }
}

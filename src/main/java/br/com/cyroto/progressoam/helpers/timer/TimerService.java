/*
 * Runs a sleep timer as a foreground service: a start intent with a minute count starts a
 * countdown that broadcasts the remaining milliseconds each second and, at the end, a stop flag.
 * onCreate registers a TimerReceiver for that broadcast action, so the final broadcast makes it
 * stop RadioLibraryService and this service. onDestroy then cancels the countdown, clears the
 * notification and unregisters the receiver. The notification opens MainActivity with a
 * TIMER_CLICKED extra.
 */
package br.com.cyroto.progressoam.helpers.timer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.activities.MainActivity;

public class TimerService extends Service {

    public static final String TIME_SERVICE = "timer_ervice";
    public static final int TIMER_REQUEST_CODE = 1009;
    public static final int TIMER_NOTIFICATION_ID = 2009;

    public static final String TIMER_CHANNEL_ID = "timer_channel_id";

    public static final String TIMER_BROADCAST = "progressoam.timerbroadcast";
    public static final String TIMER_EXTRA = "timer";
    public static final String COUNTDOWN = "countdown";
    public static final String TIMER_CLICKED = "timer_clicked";

    public static final String TIMER_STOP = "timer_stop";

    private static final String TAG = TimerService.class.getName();
    /**
     * Static, so it holds the receiver from the latest onCreate; onDestroy unregisters whatever it
     * holds.
     */
    private static TimerReceiver timerReceiver;

    private CountDownTimer downTimer = null;

    @Override
    public void onCreate() {

        super.onCreate();

        registerBroadcast();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // One intent serves every broadcast of this countdown: each tick overwrites COUNTDOWN, and
        // the finish adds TIMER_STOP beside the last COUNTDOWN value.
        final Intent intentTimer = new Intent(TIMER_BROADCAST);

        // START_STICKY restarts may deliver a null intent, which starts no timer.
        Bundle bundle = intent != null ? intent.getExtras() : null;
        if(bundle != null) {

            long minutes = bundle.getLong(TIMER_EXTRA);
            // A missing TIMER_EXTRA reads as 0, so neither a countdown nor a foreground
            // notification starts.
            if(minutes != 0) {

                // For 30 minutes this gives 30 * 60 * 1000 = 1,800,000 ms; minutes is a long, so
                // the product is computed in long.
                long durationMillis = minutes * 60 * 1000;

                downTimer = new CountDownTimer(durationMillis, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        intentTimer.putExtra(COUNTDOWN, millisUntilFinished);
                        sendBroadcast(intentTimer);
                    }

                    @Override
                    public void onFinish() {

                        // TimerReceiver acts only on this flag, stopping the player service and
                        // then this one, which leads to onDestroy.
                        intentTimer.putExtra(TIMER_STOP, true);
                        sendBroadcast(intentTimer);
                    }
                }.start();

                Notification notification = createNotification(durationMillis);

                // startForeground reuses ID 2009, which createNotification has already posted, so
                // a single notification stays up for the service.
                startForeground(TIMER_NOTIFICATION_ID, notification);

                return START_STICKY;
            }

        }

        // Reached for a null intent, no extras or a zero minute count; the service keeps running
        // with no countdown until it is stopped.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {

        // No timer was started when the service was restarted without an intent.
        if (downTimer != null) downTimer.cancel();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
        notificationManager.cancel(TIMER_NOTIFICATION_ID);

        unregisterReceiver(timerReceiver);
        super.onDestroy();

    }

    private void registerBroadcast() {

        timerReceiver = new TimerReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TIMER_BROADCAST);

        ContextCompat.registerReceiver(this, timerReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    private Notification createNotification(long timeNotification) {

        long currentTime = System.currentTimeMillis();

        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.putExtra(TIMER_CLICKED, true);

        // Request code 1009 differs from the alarm's 1008, so the two pending intents stay
        // separate; FLAG_UPDATE_CURRENT refreshes the extra if this one already exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, TIMER_REQUEST_CODE, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(TIMER_CHANNEL_ID, TIME_SERVICE, NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            channel.setDescription("Timer service");
            if (manager != null)
                manager.createNotificationChannel(channel);
        }

        // setWhen puts the notification time at the countdown's end, which for 30 minutes is now
        // plus 1,800,000 ms, and setUsesChronometer shows a running clock relative to that moment.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, TIMER_CHANNEL_ID)
                        .setContentTitle("Dormir ativado")
                        .setContentText("Clique para parar o timer")
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(R.drawable.ic_alarm)
                        .setWhen(currentTime + timeNotification)
                        .setUsesChronometer(true)
                        .setAutoCancel(true)
                        .setOngoing(true);

        Notification notification = builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        if (manager != null) {
            manager.notify(TIMER_NOTIFICATION_ID, notification);
        }

        return notification;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

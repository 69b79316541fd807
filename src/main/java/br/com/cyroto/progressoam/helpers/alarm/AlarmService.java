/*
 * Turns an alarm request into a high-importance notification: onHandleIntent reads the message
 * extra and hands it to createNotification, which builds and posts it. On Android O and later the
 * alarm channel is registered first. The notification shows the app name as title and the message
 * as text, and a tap opens MainActivity. Every alarm uses notification ID 2008, so a new one
 * replaces the one still shown.
 */
package br.com.cyroto.progressoam.helpers.alarm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.activities.MainActivity;

public class AlarmService extends IntentService {

	public static final String ALARM_SERVICE = "alarm_service";
	public static final int ALARM_REQUEST_CODE = 1008;

	public static final String ALARM_CHANNEL_ID = "alarm_channel_id";
	private static final int NOTIFICATION_ALARM_ID = 2008;

	private static final String TAG = AlarmService.class.getName();

	public static final String ALARM_EXTRA = "message";

	public AlarmService() {
		super("AlarmIntentService");
	}

	/**
	 * IntentService calls this on a worker thread, one intent at a time, and stops the service
	 * once no intents are left.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		String message = intent.getExtras().getString(ALARM_EXTRA);
		createNotification(message);
	}

	private Notification createNotification(String message) {

		Intent notificationIntent = new Intent(this, MainActivity.class);

		// Request code 1008 with FLAG_UPDATE_CURRENT reuses one pending intent across alarms;
		// FLAG_IMMUTABLE keeps its intent from being filled in when it is sent.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, ALARM_REQUEST_CODE, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(ALARM_CHANNEL_ID, ALARM_SERVICE, NotificationManager.IMPORTANCE_HIGH);
			channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
			channel.setDescription("Alarm service");
			if (manager != null)
				manager.createNotificationChannel(channel);
		}

		NotificationCompat.Builder builder =
				new NotificationCompat.Builder(this, ALARM_CHANNEL_ID)
						.setContentTitle(getString(R.string.app_name))
						.setContentText(message)
						.setContentIntent(pendingIntent)
						.setSmallIcon(R.drawable.ic_bell);

		Notification notification = builder.build();
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		if (manager != null) {
			manager.notify(NOTIFICATION_ALARM_ID, notification);
		}

		return notification;
	}

}

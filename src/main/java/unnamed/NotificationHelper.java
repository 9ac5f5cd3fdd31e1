/*
 * Posts an app-update notice for a VersionInfo: its version fills the title format and its
 * description becomes the text. On Android O and later the channel is created on each call before
 * the notice is built. Tapping the notice removes it.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.obbemex.vemaybay.R;

/**
 * Tells the user that a new app version is out. A later call with the same id replaces the
 * notification.
 */
public class NotificationHelper {
    public static final String CHANNEL_ID = "app_update";

    public static void showNotification(Context context, int id, VersionInfo version) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a notification manager nothing is shown and no error is raised.
        if (manager == null) return;
        // Channels exist only from Android O; below that NotificationCompat ignores the channel id
        // given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_update_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.notification_update_title, version.getVersion()))
                .setContentText(version.getDescription())
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}

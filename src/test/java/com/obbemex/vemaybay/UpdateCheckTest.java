/*
 * Tests the daily update check under Robolectric. Opening the main screen must leave job 1 pending
 * for NotificationService, and running that job's work must arm a daily RTC_WAKEUP alarm for
 * UpdateReceiver about twelve hours ahead. fire() then sends the alarm and waits for OkHttp to
 * settle before running the main looper. The first test expects one notification for 3.5, the
 * first entry of the stub server's version list, and none on a second firing. The second test
 * stops the server and expects no notification.
 */
package com.obbemex.vemaybay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.JobIntentService;

import com.obbemex.vemaybay.Service.NotificationService;
import com.obbemex.vemaybay.Service.UpdateReceiver;
import com.obbemex.vemaybay.View.Activity_Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.util.Map;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /** JobIntentService keeps the JobScheduler of the first test's application; each test is a new process. */
    @Before
    public void forgetEarlierJobSchedulers() throws Exception {
        // This reads a private static field of the support library, so if the field is renamed,
        // getDeclaredField throws and every test fails in setup.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
    }

    /** The main screen enqueues the job; the platform then runs its work, which arms the daily alarm. */
    private ShadowAlarmManager.ScheduledAlarm startTheAppAndRunTheJob() {
        Robolectric.buildActivity(Activity_Main.class).setup();
        JobInfo job = shadowOf((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1);
        assertEquals(NotificationService.class.getName(), job.getService().getClassName());
        // Calls onHandleWork directly on a created service with an empty Intent, rather than
        // waiting for the scheduler.
        Robolectric.buildService(NotificationService.class).create().get().onHandleWork(new Intent());
        return alarms.peekNextScheduledAlarm();
    }

    /**
     * Sends the alarm's broadcast, then runs the main looper once the version answer (or failure) has come back:
     * the request's OkHttp thread posts it, takes its pool name back and waits for more work.
     */
    private void fire() throws Exception {
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        // The wait ends when every OkHttp thread except the connection pool is the dispatcher in a
        // timed wait. A thread still running the call keeps the loop going for up to ten seconds.
        TestSupport.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().startsWith("OkHttp ") && !t.getName().equals("OkHttp ConnectionPool"))
                .allMatch(t -> t.getName().equals("OkHttp Dispatcher") && t.getState() == Thread.State.TIMED_WAITING));
        // Runs anything posted between the last turn of the loop and the check that ended the
        // wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dailyAlarmAnnouncesANewVersionOnce() throws Exception {
        // start returns the running server if an earlier test already brought it up on 8765.
        TestSupport.server();
        ShadowAlarmManager.ScheduledAlarm alarm = startTheAppAndRunTheJob();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // Twelve hours is 43,200,000 ms, with a minute of slack for the time taken to start the
        // screen.
        assertEquals(12 * 3600 * 1000, alarm.triggerAtTime - System.currentTimeMillis(), 60 * 1000);
        assertEquals(UpdateReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        fire();
        Notification shown = notifications.getNotification(1);
        assertEquals(app.getString(R.string.notification_update_title, "3.5"), shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(1, notifications.getNotificationChannels().size());

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // cancelAll left no notifications, so any notification now would come from this second
        // firing.
        fire();
        assertEquals(0, notifications.size());
    }

    @Test
    public void failedRequestPostsNothing() throws Exception {
        startTheAppAndRunTheJob();
        StubServer.stop();
        try {
            fire();
            assertEquals(0, notifications.size());
        } finally {
            // Restarts the server in finally, so later tests in this JVM still find one on 8765.
            TestSupport.server();
        }
    }
}

/*
 * Schedules the daily prayer reminders and the one-off test, snooze and follow-up alarms through
 * AlarmManager, and turns each firing into a high-priority notification. Every alarm is keyed by a
 * request code: a daily time's minute of the day, or one of the fixed codes from 2000 up, so
 * setting the same code again replaces the old alarm. AlarmReceiver reads that code back, sets the
 * daily alarms again when a daily one fires (adding a follow-up when enabled), and asks
 * Notifications to post the alarm for the current programme day. Prefs keeps the times last
 * scheduled so that scheduleAll can cancel exactly those before setting the new list.
 */
package com.alvenor.programaespiritual

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import java.time.LocalDateTime
import java.time.ZoneId

/** Sets the app's alarms; each one fires AlarmReceiver with its request code. */
internal object AlarmScheduler {
    /**
     * Intent extra that carries the request code, so the receiver can tell which alarm fired.
     */
    const val EXTRA_CODE = "code"
    /** Codes below 1440 are daily alarms, the minute of the day of their AlarmTime. */
    const val TEST = 2000
    const val SNOOZE = 2001
    const val FOLLOW_UP = 2002

    /**
     * Before Android 12 exact alarms need no grant; from then on the user may withhold it, and set
     * falls back to an inexact alarm.
     */
    fun canScheduleExact(ctx: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarms(ctx).canScheduleExactAlarms()

    /** Cancels the daily alarms that are set and sets one for each time while reminders are on. */
    fun scheduleAll(ctx: Context) {
        val prefs = Prefs(ctx)
        // Cancels by the codes of the previously stored times, not the current ones, so a time
        // removed from the list still loses its alarm.
        prefs.getScheduledTimes().forEach { alarms(ctx).cancel(pending(ctx, codeOf(it))) }
        val times = if (prefs.getAlarmsEnabled()) prefs.getAlarmTimes() else emptyList()
        times.forEach { set(ctx, nextOccurrence(it), codeOf(it)) }
        // Records what is set now; with reminders off this is empty, so the next call has nothing
        // to cancel.
        prefs.setScheduledTimes(times)
    }

    fun scheduleTest(ctx: Context, seconds: Int) = set(ctx, System.currentTimeMillis() + seconds * 1000L, TEST)
    /**
     * A second snooze replaces the first, because both use the same code and so the same
     * PendingIntent.
     */
    fun snooze(ctx: Context) = set(ctx, System.currentTimeMillis() + 10 * 60_000L, SNOOZE)
    fun scheduleFollowUp(ctx: Context) = set(ctx, System.currentTimeMillis() + 2 * 3_600_000L, FOLLOW_UP)

    /** The first moment after now at that time of day, in the device's time zone. */
    fun nextOccurrence(time: AlarmTime, now: LocalDateTime = LocalDateTime.now()): Long {
        var at = now.toLocalDate().atTime(time.hour, time.minute)
        // At exactly 07:00:00 a 07:00 time is not after now, so it moves to tomorrow; at 06:59 it
        // stays today.
        if (!at.isAfter(now)) at = at.plusDays(1)
        return at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }

    /**
     * Minute of the day, 0..1439: 21:30 gives 1290, so it never meets the fixed codes.
     */
    private fun codeOf(time: AlarmTime) = time.hour * 60 + time.minute

    private fun alarms(ctx: Context) = ctx.getSystemService(AlarmManager::class.java)

    /**
     * The request code is the PendingIntent's identity here, so the same code yields a matching
     * intent that cancel and a later set can find.
     */
    private fun pending(ctx: Context, code: Int) = PendingIntent.getBroadcast(
        ctx, code, Intent(ctx, AlarmReceiver::class.java).putExtra(EXTRA_CODE, code),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    private fun set(ctx: Context, at: Long, code: Int) {
        val pi = pending(ctx, code)
        if (canScheduleExact(ctx)) alarms(ctx).setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pi)
        else alarms(ctx).setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pi)
    }
}

/** Rings the alarms and sets them again after a reboot. */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Only the daily alarms are set again after a reboot; a pending snooze or follow-up is
        // not.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            AlarmScheduler.scheduleAll(context)
            return
        }
        // A missing extra counts as the test alarm, which takes neither branch below.
        val code = intent.getIntExtra(AlarmScheduler.EXTRA_CODE, AlarmScheduler.TEST)
        val prefs = Prefs(context)
        val day = currentDay(prefs.getStartDate())
        // A follow-up rings only while the day is still not marked prayed.
        if (code == AlarmScheduler.FOLLOW_UP && day != null && day in prefs.getDoneDays()) return
        // Each daily alarm was set as a single shot, so scheduleAll sets the next day's one from
        // here.
        if (code < 1440) {
            AlarmScheduler.scheduleAll(context)
            if (prefs.getFollowUpEnabled()) AlarmScheduler.scheduleFollowUp(context)
        }
        // With no start date, or before it, the notification shows day 1.
        Notifications.showAlarm(context, day ?: 1)
    }
}

/** The alarm's notification, with its full-screen intent to AlarmActivity. */
internal object Notifications {
    const val EXTRA_DAY = "day"
    private const val CHANNEL = "oracao"
    private const val ID = 1

    fun hasPermission(ctx: Context): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ctx.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

    fun canUseFullScreen(ctx: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE || manager(ctx).canUseFullScreenIntent()

    fun showAlarm(ctx: Context, day: Int) {
        val channel = NotificationChannel(CHANNEL, ctx.getString(R.string.channel_name), NotificationManager.IMPORTANCE_HIGH)
        channel.description = ctx.getString(R.string.channel_desc)
        // AlarmActivity plays the tone itself.
        channel.setSound(null, null)
        manager(ctx).createNotificationChannel(channel)
        val intent = Intent(ctx, AlarmActivity::class.java).putExtra(EXTRA_DAY, day)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code 0 and FLAG_UPDATE_CURRENT make every alarm reuse one PendingIntent, whose
        // day extra is replaced by the latest.
        val pi = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = Notification.Builder(ctx, CHANNEL)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle("Hora da oração")
            .setContentText(ProgramData.day(day).title)
            .setCategory(Notification.CATEGORY_ALARM)
            .setContentIntent(pi)
            .setFullScreenIntent(pi, true)
            .build()
        // The fixed ID makes a new alarm replace the previous notification instead of stacking;
        // cancel removes it by the same ID.
        manager(ctx).notify(ID, notification)
        // With the overlay permission the app may open the screen itself, even when unlocked.
        if (Settings.canDrawOverlays(ctx)) ctx.startActivity(intent)
    }

    fun cancel(ctx: Context) = manager(ctx).cancel(ID)

    private fun manager(ctx: Context) = ctx.getSystemService(NotificationManager::class.java)
}

/*
 * Robolectric tests that drive the alarm flow through real broadcasts and activities. ring sends
 * the receiver an explicit intent with a code and idles the main looper, so onReceive and anything
 * it posts run before the assertions. openAlarm sets the start two days back, rings the test alarm
 * and launches the intent saved in the notification's full-screen PendingIntent. Alarm times are
 * checked as windows above a timestamp taken before the action, leaving up to a second for the
 * test itself.
 */
package com.alvenor.programaespiritual

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Vibrator
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class AlarmTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    private fun ring(code: Int) {
        context.sendBroadcast(Intent(context, AlarmReceiver::class.java).putExtra(AlarmScheduler.EXTRA_CODE, code))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openAlarm(): ActivityScenario<AlarmActivity> {
        // Two days back makes the current day 3, which the first test expects.
        Prefs(context).setStartDate(LocalDate.now().minusDays(2))
        ring(AlarmScheduler.TEST)
        // single() also fails unless exactly one notification was posted.
        return ActivityScenario.launch(shadowOf(notifications.allNotifications.single().fullScreenIntent).savedIntent)
    }

    @Test fun prayNowOpensTheDaysPrayer() {
        openAlarm().use {
            compose.onNodeWithText("Orar agora").performScrollTo().performClick()
            val intent = shadowOf(context as android.app.Application).nextStartedActivity
            assertEquals(MainActivity::class.java.name, intent.component!!.className)
            // Day 3 follows from openAlarm's start two days ago.
            assertEquals(3, intent.getIntExtra(Notifications.EXTRA_DAY, 0))
        }
        ActivityScenario.launch<MainActivity>(
            Intent(context, MainActivity::class.java).putExtra(Notifications.EXTRA_DAY, 3)
        ).use {
            compose.onNodeWithText(ProgramData.ORACAO_INICIAL_1).assertExists()
            // In this flow the click closes the prayer; the day's quoted text then existing shows
            // the queued day opened.
            compose.onNodeWithText("Marcar como orado").performClick()
            compose.onNodeWithText("“${ProgramData.day(3).text}”").assertExists()
        }
    }

    @Test fun snoozeRingsAgainIn10Minutes() {
        openAlarm().use {
            var activityAlarms: ShadowAlarmManager? = null
            it.onActivity { a -> activityAlarms = shadowOf(a.getSystemService(AlarmManager::class.java)) }
            val before = System.currentTimeMillis()
            compose.onNodeWithText("Adiar 10 min").performScrollTo().performClick()
            // 600_000 ms is the 10-minute snooze; single() also shows no other alarm is set on
            // that manager.
            assertTrue(activityAlarms!!.scheduledAlarms.single().triggerAtTime - before in 600_000L..601_000L)
            assertTrue(notifications.allNotifications.isEmpty())
        }
    }

    @Test fun dismissCloses() {
        openAlarm().use {
            var activity: AlarmActivity? = null
            it.onActivity { a -> activity = a }
            compose.onNodeWithText("Desligar").performScrollTo().performClick()
            assertTrue(activity!!.isFinishing)
            assertFalse(shadowOf(context.getSystemService(Vibrator::class.java)).isVibrating)
            assertTrue(notifications.allNotifications.isEmpty())
        }
    }

    @Test fun followUpRingsOnlyWhileTheDayIsNotMarked() {
        val prefs = Prefs(context)
        prefs.setStartDate(LocalDate.now())
        prefs.setFollowUpEnabled(true)
        prefs.setAlarmTimes(listOf(AlarmTime(6, 0)))
        val before = System.currentTimeMillis()
        ring(6 * 60)
        // 7_200_000 ms is the two-hour follow-up set when the 06:00 daily alarm, code 360, fires
        // with follow-up on.
        assertTrue(alarms.scheduledAlarms.any { it.triggerAtTime - before in 7_200_000L..7_201_000L })
        prefs.setDone(1, true)
        // Clears the daily alarm's notification, so the checks below count only the follow-up.
        context.getSystemService(NotificationManager::class.java).cancelAll()
        ring(AlarmScheduler.FOLLOW_UP)
        // Day 1 is marked, so the follow-up returns before posting anything.
        assertTrue(notifications.allNotifications.isEmpty())
        prefs.setDone(1, false)
        ring(AlarmScheduler.FOLLOW_UP)
        assertEquals(1, notifications.allNotifications.size)
    }

    @Test fun bootSetsTheAlarmsAgain() {
        Prefs(context).setAlarmTimes(listOf(AlarmTime(7, 30), AlarmTime(21, 0)))
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        // Both lists are sorted, so the order in which alarms were set does not matter; each
        // expected time comes from the same nextOccurrence the receiver uses.
        assertEquals(
            listOf(AlarmTime(7, 30), AlarmTime(21, 0)).map { AlarmScheduler.nextOccurrence(it) }.sorted(),
            alarms.scheduledAlarms.map { it.triggerAtTime }.sorted()
        )
    }
}

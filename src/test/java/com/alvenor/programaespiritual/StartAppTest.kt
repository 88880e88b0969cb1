/*
 * Launches activities itself through ActivityScenario and lets an empty Compose rule find whatever
 * Compose content is showing. The alarm test seeds Prefs, schedules through AlarmScheduler, fires
 * the pending alarm in the shadow AlarmManager and follows the resulting notification to
 * AlarmActivity. Both tests print the semantics tree to stdout before checking it.
 */
package com.alvenor.programaespiritual

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.os.Vibrator
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Starts the app in Robolectric as a phone would, prints what the screen shows and checks it:
 * `launcher` opens the manifest's launcher activity, `alarm` fires a due daily alarm and opens
 * AlarmActivity from its notification.
 */
@RunWith(AndroidJUnit4::class)
class StartAppTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test fun launcher() {
        // The manifest has to declare a launcher activity, or the !! throws; use closes the
        // scenario when the block ends.
        ActivityScenario.launch<Activity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use {
            println(compose.onRoot(useUnmergedTree = true).printToString())
            compose.onNodeWithText(ProgramData.TITLE).assertExists()
            compose.onNodeWithText(ProgramData.SUBTITLE).assertExists()
            compose.onNodeWithText("Começar hoje mesmo", substring = true).assertExists()
            // Before any start, day 1's row carries the locked label.
            compose.onNodeWithText("Disponível no 1º dia").assertExists()
        }
    }

    @Test fun alarm() {
        val prefs = Prefs(context)
        // The program started nine days ago, so today is day 10, counting the start date as day 1.
        prefs.setStartDate(LocalDate.now().minusDays(9))
        // A minute in the past, so today's reminder time has already come.
        val time = LocalDateTime.now().minusMinutes(1).let { AlarmTime(it.hour, it.minute) }
        prefs.setAlarmTimes(listOf(time))
        AlarmScheduler.scheduleAll(context)
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        // fireAlarm sends the pending intent whatever its trigger time, and idling the main looper
        // runs the work that intent posts.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        shadowOf(Looper.getMainLooper()).idle()

        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Lembretes de oração", context.getSystemService(NotificationManager::class.java)
            .getNotificationChannel(notification.channelId).name)
        // After firing, the next pending alarm is again at nextOccurrence(time).
        assertEquals(AlarmScheduler.nextOccurrence(time), alarms.peekNextScheduledAlarm()!!.triggerAtTime)
        // Opens AlarmActivity with the intent held inside the notification's full-screen
        // PendingIntent.
        ActivityScenario.launch<AlarmActivity>(shadowOf(notification.fullScreenIntent).savedIntent).use {
            println(compose.onRoot(useUnmergedTree = true).printToString())
            compose.onNodeWithText("Hora da oração").assertExists()
            compose.onNodeWithText(ProgramData.day(10).title, substring = true).assertExists()
            compose.onNodeWithText(ProgramData.day(10).text, substring = true).assertExists()
            assertTrue(shadowOf(context.getSystemService(Vibrator::class.java)).isVibrating)
        }
    }
}

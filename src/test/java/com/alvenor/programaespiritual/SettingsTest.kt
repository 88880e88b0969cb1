/*
 * Checks the settings screen, opened through its gear button before every test, against what it
 * drives: Prefs values, alarms in the shadow AlarmManager, shadow media players for the ringtone
 * preview, and the permission requests and intents the activity sends. The helpers scroll each
 * node into view before returning it. Recreating the activity shows that a value was read back
 * from storage.
 */
package com.alvenor.programaespiritual

import android.Manifest
import android.app.AlarmManager
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class SettingsTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    /**
     * A getter, so each read builds Prefs on the current activity, including the one made by
     * recreate().
     */
    private val prefs get() = Prefs(rule.activity)
    private val alarms get() = shadowOf(rule.activity.getSystemService(AlarmManager::class.java))

    @Before fun openSettings() {
        rule.onNodeWithContentDescription("Configurações").performClick()
    }

    private fun text(label: String): SemanticsNodeInteraction = rule.onNodeWithText(label).performScrollTo()
    /**
     * Matches the toggleable node whose merged text holds the label, so a switch is found through
     * its row text.
     */
    private fun switch(label: String) = rule.onNode(isToggleable() and hasText(label)).performScrollTo()

    /**
     * Accepting the time dialog unchanged gives the 07:00 the test below expects.
     */
    private fun addDefaultTime() {
        text("Adicionar horário").performClick()
        rule.onNodeWithText("OK").performClick()
    }

    @Test fun addRemoveAndSwitchOffFollowTheAlarms() {
        addDefaultTime()
        text("07:00").assertExists()
        // Exactly one alarm is pending, at the time AlarmScheduler computes for the next 07:00.
        assertEquals(listOf(AlarmScheduler.nextOccurrence(AlarmTime(7, 0))), alarms.scheduledAlarms.map { it.triggerAtTime })
        rule.onNodeWithContentDescription("Remover").performClick()
        rule.onNodeWithText("Nenhum horário definido.").assertExists()
        assertTrue(alarms.scheduledAlarms.isEmpty())

        addDefaultTime()
        // Switching reminders off cancels every alarm but keeps the stored times.
        switch("Ativar lembretes").performClick()
        assertFalse(prefs.getAlarmsEnabled())
        assertEquals(listOf(AlarmTime(7, 0)), prefs.getAlarmTimes())
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test fun alarmOptionsAreKept() {
        // Each click flips a switch. These three go from on to off and the follow-up switch goes
        // from off to on, which gives the false, false, false, true read back below.
        for (label in listOf("Som de alarme", "Toque: “Jesus, Alegria dos Homens” (Bach)", "Vibrar")) switch(label).performClick()
        switch("Lembrar de novo em 2 h se ainda não orei").performClick()
        rule.activityRule.scenario.recreate()
        switch("Vibrar").assertIsOff()
        text("Usando o toque de alarme do sistema.").assertExists()
        assertEquals(listOf(false, false, false, true),
            with(prefs) { listOf(getSoundEnabled(), getUseJesuRingtone(), getVibrateEnabled(), getFollowUpEnabled()) })
    }

    @Test fun previewPlaysStopsAndStopsOnLeaving() {
        // Every data source gets a 1000 ms duration and no preparation delay, so preview players
        // can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val states = mutableListOf<ShadowMediaPlayer>()
        // Shadows are collected in creation order: states[0] is the first preview's player and
        // states[1] the second's.
        ShadowMediaPlayer.setCreateListener { _, shadow -> states += shadow }
        text("Ouvir toque").performClick()
        text("Parar toque").performClick()
        // END is the released state, so stopping the preview released its player.
        assertEquals(ShadowMediaPlayer.State.END, states[0].state)
        text("Ouvir toque").performClick()
        assertEquals(ShadowMediaPlayer.State.STARTED, states[1].state)
        rule.onNodeWithContentDescription("Voltar").performScrollTo().performClick()
        // Lets the work done on leaving the screen finish before the second player's state is
        // read.
        rule.waitForIdle()
        assertEquals(ShadowMediaPlayer.State.END, states[1].state)
    }

    @Test fun testAlarmIsDueIn30Seconds() {
        val before = System.currentTimeMillis()
        text("Agendar alarme de teste (30 s)").performClick()
        text("Alarme de teste em 30 s — trava agora").assertExists()
        val at = alarms.scheduledAlarms.single().triggerAtTime
        // The one-second margin covers the time between reading the clock and the click that
        // schedules the alarm.
        assertTrue(at - before in 30_000L..31_000L)
    }

    @Test fun permissionRowsShowAndAsk() {
        // The row's content description reports the permission state; tapping it while not granted
        // requests POST_NOTIFICATIONS.
        rule.onNode(hasText("Notificações") and hasContentDescription("Não concedida")).performScrollTo().performClick()
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
            shadowOf(rule.activity).lastRequestedPermission.requestedPermissions.single())
        // Robolectric shows no permission dialog, so the test grants the permission and delivers
        // the result itself, with the same request code.
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        rule.activity.onRequestPermissionsResult(
            shadowOf(rule.activity).lastRequestedPermission.requestCode,
            arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_GRANTED)
        )
        rule.onNode(hasText("Notificações") and hasContentDescription("Concedida")).assertExists()
        text("Alarmes exatos").performClick()
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(rule.activity).nextStartedActivity.action)
    }

    @Test fun resetNeedsTwoConfirmations() {
        prefs.setStartDate(LocalDate.now())
        prefs.setDone(1, true)
        // Reset goes through two dialogs, Continuar and then Zerar. Afterwards both the start date
        // and the done days are gone.
        text("Zerar progresso").performClick()
        rule.onNodeWithText("Continuar").performClick()
        rule.onNodeWithText("Zerar").performClick()
        assertNull(prefs.getStartDate())
        assertTrue(prefs.getDoneDays().isEmpty())
        rule.onNodeWithContentDescription("Voltar").performScrollTo().performClick()
        rule.onNodeWithText("Começar hoje mesmo", substring = true).assertExists()
    }
}

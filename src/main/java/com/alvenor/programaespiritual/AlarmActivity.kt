/*
 * Rings an alarm and shows the day's prayer over it. onCreate reads the day from the launching
 * intent, starts a looping tone and a repeating vibration as Prefs allows, and then renders
 * AlarmScreen, whose three callbacks lead back into the activity. The tone state lives in three
 * MutableState holders that are handed to both playTone and stopRingtonePreview, so stopping acts
 * on what starting stored. Each button goes through close(), and onDestroy stops the alarm again
 * for any other way out. AlarmScreen itself holds no state and only lays out the card and the
 * buttons.
 */
package com.alvenor.programaespiritual

import android.content.Intent
import android.media.MediaPlayer
import android.media.Ringtone
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import com.alvenor.programaespiritual.ui.AppTheme
import com.alvenor.programaespiritual.ui.ChurchBackground
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvenor.programaespiritual.ui.GoldLight
import com.alvenor.programaespiritual.ui.SerifFamily
import com.alvenor.programaespiritual.ui.Parchment
import com.alvenor.programaespiritual.ui.Gold
import com.alvenor.programaespiritual.ui.Navy

/**
 * Opens over the lock screen when an alarm rings (the manifest sets showWhenLocked and
 * turnScreenOn), plays and vibrates as the settings say, and shows the day of the notification.
 */
class AlarmActivity : ComponentActivity() {
    /**
     * These holders belong to this activity and are passed to the shared tone helpers rather than
     * read here, so whatever playTone keeps in them is what stopRingtonePreview later finds.
     */
    private val player = mutableStateOf<MediaPlayer?>(null)
    private val ringtone = mutableStateOf<Ringtone?>(null)
    private val playing = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to day 1 when the intent carries no day extra.
        val day = intent.getIntExtra(Notifications.EXTRA_DAY, 1)
        val prefs = Prefs(this)
        // loop = true keeps the tone going until stopAlarm runs, since nothing else in this class
        // ends it.
        if (prefs.getSoundEnabled()) playTone(this, player, ringtone, playing, loop = true)
        if (prefs.getVibrateEnabled()) {
            // Timings alternate off and on, starting with off: 0 ms wait, 800 ms buzz, 700 ms
            // pause. Repeat index 0 restarts the pattern from the beginning, giving a 1.5 s cycle
            // until Vibrator.cancel().
            getSystemService(Vibrator::class.java).vibrate(VibrationEffect.createWaveform(longArrayOf(0, 800, 700), 0))
        }
        setContent {
            AppTheme {
                ChurchBackground {
                    // The primary callback opens MainActivity on the same day with NEW_TASK and
                    // CLEAR_TOP, so an existing MainActivity in the task is brought forward
                    // instead of stacked. The secondary callback snoozes and then closes, and the
                    // tertiary one only closes.
                    AlarmScreen(
                        ProgramData.day(day),
                        onPrimaryClick = {
                            startActivity(
                                Intent(this, MainActivity::class.java).putExtra(Notifications.EXTRA_DAY, day)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            )
                            close()
                        },
                        onSecondaryClick = { AlarmScheduler.snooze(this); close() },
                        onTertiaryClick = { close() }
                    )
                }
            }
        }
    }

    /**
     * A button press runs this twice: once from close() and again from onDestroy after finish().
     */
    private fun stopAlarm() {
        stopRingtonePreview(player, ringtone, playing)
        getSystemService(Vibrator::class.java).cancel()
    }

    /** Every button stops the tone and the vibration, clears the notification and closes. */
    private fun close() {
        // Sound and vibration are stopped before the notification is cleared and the activity
        // finishes, so nothing keeps ringing once the screen is gone.
        stopAlarm()
        Notifications.cancel(this)
        finish()
    }

    /**
     * Covers leaving without a button, such as Back, so the looping tone and vibration never
     * outlive the activity.
     */
    override fun onDestroy() {
        stopAlarm()
        super.onDestroy()
    }
}

@Composable
internal fun AlarmScreen(
    day: Day,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onTertiaryClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding()
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val config = LocalConfiguration.current
        // In portrait the gap is 30% of the screen height, so an 800 dp tall screen gets a 240 dp
        // spacer. In landscape or on a square screen it is a fixed 40 dp, because the height is
        // short there.
        val topSpace = if (config.screenHeightDp > config.screenWidthDp) (config.screenHeightDp * 0.30f).dp else 40.dp
        Spacer(Modifier.height(topSpace))

        // Card com o versículo
        Card(
            modifier = Modifier.fillMaxWidth().widthIn(max = 640.dp),
            shape = RoundedCornerShape(22.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xD0121F3E))
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 22.dp, vertical = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("✝", color = GoldLight, fontSize = 40.sp)
                Text(
                    text = "Hora da oração",
                    color = GoldLight,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = SerifFamily,
                    textAlign = TextAlign.Center
                )
                // The total of 9 weeks is fixed in the label, and only day.week varies.
                Text(
                    text = "${day.title} · Semana ${day.week} de 9",
                    color = Parchment.copy(alpha = 0.85f),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(20.dp))
                Text(
                    text = "“${day.text}”",
                    color = Parchment,
                    fontSize = 20.sp,
                    fontStyle = FontStyle.Italic,
                    fontFamily = SerifFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 30.sp
                )
                // The attribution line and its spacer appear only when the day has an author.
                day.author?.let {
                    Spacer(Modifier.height(8.dp))
                    Text("— $it", color = Gold, fontSize = 15.sp)
                }
            }
        }

        Spacer(Modifier.height(20.dp))

        Button(
            onClick = onPrimaryClick,
            modifier = Modifier
                .fillMaxWidth()
                .widthIn(max = 640.dp)
                .height(56.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Gold,
                contentColor = Navy
            )
        ) {
            Text("Orar agora", fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        }

        Spacer(Modifier.height(12.dp))

        // Both outlined buttons carry weight 1f, so they split the row equally inside the same 640
        // dp cap as the card and the primary button.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .widthIn(max = 640.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            OutlinedButton(
                onClick = onSecondaryClick,
                modifier = Modifier.weight(1f).height(50.dp)
            ) {
                // The duration in this label is plain text. The real delay is whatever
                // AlarmScheduler.snooze schedules.
                Text("Adiar 10 min", fontSize = 15.sp)
            }
            OutlinedButton(
                onClick = onTertiaryClick,
                modifier = Modifier.weight(1f).height(50.dp)
            ) {
                Text("Desligar", fontSize = 15.sp)
            }
        }
    }
}

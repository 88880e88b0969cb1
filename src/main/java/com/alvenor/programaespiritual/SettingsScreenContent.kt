/*
 * Renders the reminder settings section: an on/off switch, the saved alarm times with delete
 * buttons, an add button, switches for sound, ringtone, vibration and a follow-up reminder, and a
 * test-alarm button. Every toggle writes straight to Prefs and then calls refresh. Most switch
 * values are read through remember(key), so they are re-read from Prefs only when key changes.
 * Adding a time only sets the shared showPicker state; whatever observes that state shows the
 * picker.
 */
package com.alvenor.programaespiritual

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Alarm
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Science
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvenor.programaespiritual.ui.Gold
import com.alvenor.programaespiritual.ui.Parchment

/**
 * The enabled flag and the times list arrive already read, while the sound, ringtone, vibrate and
 * follow-up flags are read from prefs inside Content.
 */
internal class SettingsScreenContent(
    private val enabled: Boolean,
    private val prefs: Prefs,
    private val refresh: () -> Unit,
    private val times: List<AlarmTime>,
    private val key: Int,
    private val context: Context,
    private val showPicker: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        SwitchRow(
            label = "Ativar lembretes",
            checked = enabled,
            onCheckedChange = { prefs.setAlarmsEnabled(it); refresh() }
        )

        HorizontalDivider(color = Gold.copy(alpha = 0.2f))

        // List of times
        times.forEach { t ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(Icons.Filled.Alarm, null, tint = Gold)
                Spacer(Modifier.width(12.dp))
                Text(
                    t.label(),
                    modifier = Modifier.weight(1f),
                    color = Parchment,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold
                )
                // Subtracting t removes only the first element equal to it, so with duplicates one
                // tap deletes one entry; for example, [07:00, 07:00, 12:00] becomes [07:00,
                // 12:00].
                IconButton(onClick = { prefs.setAlarmTimes(times - t); refresh() }) {
                    Icon(Icons.Filled.Delete, "Remover", tint = Parchment.copy(alpha = 0.7f))
                }
            }
        }
        // Shown only when the loop above drew nothing, so this hint and the delete rows never
        // appear together.
        if (times.isEmpty()) {
            Text("Nenhum horário definido.", color = Parchment.copy(alpha = 0.6f), fontSize = 13.sp)
        }

        Spacer(Modifier.height(6.dp))
        // This only sets showPicker to true; resetting it and saving a new time happen wherever
        // that state is read.
        OutlinedButton(
            onClick = { setFlag(showPicker, true) },
            modifier = Modifier.fillMaxWidth()
        ) {
            Icon(Icons.Filled.Add, null)
            Spacer(Modifier.width(8.dp))
            Text("Adicionar horário")
        }

        // Sound
        Spacer(Modifier.height(10.dp))
        // The value is cached across recompositions and refreshed only when key changes, which is
        // why each setter here is followed by refresh().
        val sound = remember(key) { prefs.getSoundEnabled() }
        SwitchRow("Som de alarme", sound) { prefs.setSoundEnabled(it); refresh() }

        // Ringtone: built-in Bach, or the system alarm tone.
        val jesu = remember(key) { prefs.getUseJesuRingtone() }
        SwitchRow(
            "Toque: “Jesus, Alegria dos Homens” (Bach)",
            jesu
        ) { prefs.setUseJesuRingtone(it); refresh() }
        // The caption uses the same cached jesu value as the switch above, so the two always
        // change together.
        Text(
            if (jesu) "Toque embutido (Bach, BWV 147). Desligue para usar o toque de alarme do sistema."
            else "Usando o toque de alarme do sistema.",
            color = Parchment.copy(alpha = 0.6f), fontSize = 12.sp
        )
        RingtonePreviewButton()

        // Vibrate
        val vib = remember(key) { prefs.getVibrateEnabled() }
        SwitchRow("Vibrar", vib) { prefs.setVibrateEnabled(it); refresh() }

        // Follow-up reminder after 2 hours
        val followUp = remember(key) { prefs.getFollowUpEnabled() }
        SwitchRow("Lembrar de novo em 2 h se ainda não orei", followUp) {
            prefs.setFollowUpEnabled(it); refresh()
        }

        // Test
        Spacer(Modifier.height(6.dp))
        // Plain remember with no key keeps this true across refreshes while the section stays
        // composed; nothing here sets it back to false.
        var scheduled by remember { mutableStateOf(false) }
        // The 30 passed here matches the 30 s shown in both labels, so changing the delay means
        // changing those texts too.
        OutlinedButton(
            onClick = { AlarmScheduler.scheduleTest(context, 30); scheduled = true },
            modifier = Modifier.fillMaxWidth()
        ) {
            Icon(Icons.Filled.Science, null)
            Spacer(Modifier.width(8.dp))
            Text(if (scheduled) "Alarme de teste em 30 s — trava agora" else "Agendar alarme de teste (30 s)")
        }
        Text(
            "Toque, bloqueie a tela e deixe-a apagar. Em 30 s a tela de oração deve acender e aparecer sobre o bloqueio.",
            color = Parchment.copy(alpha = 0.6f), fontSize = 12.sp,
            lineHeight = 17.sp, modifier = Modifier.padding(top = 4.dp)
        )
    }

    /**
     * Assigning a MutableState makes every composable that reads it recompose, which is how the
     * picker elsewhere learns to open.
     */
    private fun setFlag(
            state: MutableState<Boolean>,
            value: Boolean
    ) {
        state.value = value
    }
}

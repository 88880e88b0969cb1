/*
 * Shows and edits the reminder settings, the permissions and the progress reset. The enabled flag
 * and the times are Compose state copied from Prefs; the time picker writes the new list to Prefs
 * first, and refresh then reloads both, bumps key and calls scheduleAll, so the alarms that are
 * set follow what is stored. Resetting the progress passes through two confirmation dialogs, and
 * only the second one calls Prefs.resetProgress.
 */
package com.alvenor.programaespiritual

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvenor.programaespiritual.ui.Gold
import com.alvenor.programaespiritual.ui.GoldLight
import com.alvenor.programaespiritual.ui.Parchment
import com.alvenor.programaespiritual.ui.SerifFamily

/** Reminders, alarm options, permissions and the reset of the progress. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SettingsScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val prefs = remember { Prefs(context) }
    var enabled by remember { mutableStateOf(prefs.getAlarmsEnabled()) }
    var times by remember { mutableStateOf(prefs.getAlarmTimes()) }
    // Passed to SettingsScreenContent; each increment gives it a new argument, so it recomposes.
    var key by remember { mutableIntStateOf(0) }
    // scheduleAll reads Prefs itself, so callers must write Prefs before they call refresh.
    val refresh = {
        enabled = prefs.getAlarmsEnabled()
        times = prefs.getAlarmTimes()
        key++
        AlarmScheduler.scheduleAll(context)
    }
    val showPicker = remember { mutableStateOf(false) }
    val confirmReset = remember { mutableStateOf(false) }
    val confirmResetFinal = remember { mutableStateOf(false) }
    // The grant result itself is ignored; only the key bump matters.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { key++ }

    Column(
        Modifier.fillMaxSize().safeDrawingPadding().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Voltar", tint = Gold) }
            Text("Configurações", color = GoldLight, fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = SerifFamily)
        }
        SettingsScreenContent(enabled, prefs, refresh, times, key, context, showPicker).Content()
        Spacer(Modifier.height(16.dp))
        Text("Permissões", color = GoldLight, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        // A new key after a request recomposes this screen, and the rows read their grants again.
        SettingsScreenPermissionsContent(context) { permissionLauncher.launch(it) }.invoke()
        Spacer(Modifier.height(16.dp))
        OutlinedButton(onClick = { confirmReset.value = true }, modifier = Modifier.fillMaxWidth()) {
            Text("Zerar progresso")
        }
        Spacer(Modifier.height(24.dp))
    }

    if (showPicker.value) {
        // Every new time starts at 07:00 in 24-hour form; the state lives only while the dialog is
        // in composition, so each opening starts there again.
        val state = rememberTimePickerState(initialHour = 7, initialMinute = 0, is24Hour = true)
        // OK appends the picked time to the list in state and writes that list; refresh then
        // reloads it and sets the alarms.
        AlertDialog(
            onDismissRequest = { showPicker.value = false },
            text = { TimePicker(state) },
            confirmButton = {
                TextButton(onClick = {
                    prefs.setAlarmTimes(times + AlarmTime(state.hour, state.minute))
                    showPicker.value = false
                    refresh()
                }) { Text("OK") }
            },
            dismissButton = { TextButton(onClick = { showPicker.value = false }) { Text("Cancelar") } }
        )
    }
    // The first dialog only passes both flags to SettingsScreenResetButton; nothing is cleared
    // from here.
    if (confirmReset.value) {
        AlertDialog(
            onDismissRequest = { confirmReset.value = false },
            title = { Text("Zerar progresso?") },
            text = { Text("A data de início e os dias marcados como orados serão apagados.") },
            confirmButton = { SettingsScreenResetButton(confirmReset, confirmResetFinal).invoke() },
            dismissButton = { TextButton(onClick = { confirmReset.value = false }) { Text("Cancelar") } }
        )
    }
    // The last step: Zerar clears the start and the marks, and any other choice closes without a
    // change.
    if (confirmResetFinal.value) {
        AlertDialog(
            onDismissRequest = { confirmResetFinal.value = false },
            title = { Text("Tem certeza?") },
            text = { Text("Isto não pode ser desfeito.") },
            confirmButton = {
                TextButton(onClick = { prefs.resetProgress(); confirmResetFinal.value = false }) { Text("Zerar") }
            },
            dismissButton = { TextButton(onClick = { confirmResetFinal.value = false }) { Text("Cancelar") } }
        )
    }
}

@Composable
internal fun SwitchRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // The whole row is the toggle and the Switch gets a null callback, so it only shows the state
    // and one tap anywhere changes it once.
    Row(
        Modifier.fillMaxWidth().toggleable(checked, role = Role.Switch, onValueChange = onCheckedChange).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, Modifier.weight(1f), color = Parchment)
        Switch(checked = checked, onCheckedChange = null)
    }
}

/** A permission and whether it is granted; a tap asks for it. */
@Composable
internal fun PermissionRow(label: String, granted: Boolean, onClick: () -> Unit) {
    // Clickable whether or not the permission is granted, so a tap can always ask again.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, Modifier.weight(1f), color = Parchment)
        if (granted) Icon(Icons.Filled.CheckCircle, "Concedida", tint = Gold)
        else Icon(Icons.Filled.ErrorOutline, "Não concedida", tint = Parchment.copy(alpha = 0.7f))
    }
}

/*
 * Renders the permissions checklist for the settings screen. For each of five system grants it
 * reads the current state during composition, builds a remembered click handler that opens the
 * matching request or system screen, and hands both to PermissionRow. A dimmed hint text follows
 * the rows. The states are plain values and are not observed, so a row shows a change only when
 * the screen recomposes for some other reason. The class implements the composable function type,
 * so an instance can fill any @Composable () -> Unit slot.
 */
package com.alvenor.programaespiritual

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvenor.programaespiritual.ui.Parchment

internal class SettingsScreenPermissionsContent(
    private val context: Context,
    private val requestPermission: (String) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val hasNotif = Notifications.hasPermission(context)
        // Keyed on requestPermission as well, because this lambda calls it; the other handlers
        // capture only context.
        val onNotifPermission = remember(requestPermission, context) {
        {
            // From API 33, posting notifications is a runtime permission, and the caller's
            // requestPermission callback handles it. Below API 33 there is no such runtime
            // permission, so the handler opens this app's notification settings page instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermission(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // The extra string is the key Settings.EXTRA_APP_PACKAGE, which tells the settings
                // screen which app's page to show.
                context.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                )
            }
        }
        }
        PermissionRow("Notificações", hasNotif, onNotifPermission)

        val canAlarm = AlarmScheduler.canScheduleExact(context)
        val onAlarmPermission = remember(context) {
        {
            // The exact-alarm settings action exists only from API 31. On older versions the click
            // does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                context.startActivity(Intent(
                    Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                    Uri.parse("package:${context.packageName}")
                ))
            }
        }
        }
        PermissionRow("Alarmes exatos", canAlarm, onAlarmPermission)

        val canFullScreen = Notifications.canUseFullScreen(context)
        val onFullScreenNotifPermission = remember(context) {
        {
            // The full-screen-intent management screen exists only from API 34. Below that, this
            // handler does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                context.startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT,
                        Uri.parse("package:${context.packageName}")
                    )
                )
            }
        }
        }
        PermissionRow("Tela cheia sobre o bloqueio", canFullScreen, onFullScreenNotifPermission)

        // The cast assumes the power service is always present. The service is looked up again on
        // every composition.
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // This checks whether this package is exempt from battery optimizations.
        val ignoringBattery = pm.isIgnoringBatteryOptimizations(context.packageName)
        val onIgnoreBatteryPermission = remember(context) {
        {
            // Unlike the handlers above, this one has no SDK check and always starts the request
            // intent.
            context.startActivity(
                Intent(
                    Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    Uri.parse("package:${context.packageName}")
                )
            )
        }
        }
        PermissionRow("Ignorar otimização de bateria", ignoringBattery, onIgnoreBatteryPermission)

        // This reads the overlay ("display over other apps") grant. The row label marks it as
        // optional.
        val canOverlay = Settings.canDrawOverlays(context)
        val onOverlayPermission = remember(context) {
        {
            context.startActivity(
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${context.packageName}")
                )
            )
        }
        }
        PermissionRow("Exibir sobre outros apps (opcional)", canOverlay, onOverlayPermission)

        // The hint uses Parchment at 60% alpha and sits 6 dp below the last row.
        Text(
            text = "Em alguns aparelhos (Xiaomi, Samsung, Motorola) também é preciso permitir " +
                "\"Início automático\" e \"Exibir em tela de bloqueio\" nas configurações do sistema.",
            color = Parchment.copy(alpha = 0.6f),
            fontSize = 12.sp,
            lineHeight = 17.sp,
            modifier = Modifier.padding(top = 6.dp)
        )
    }
}

/*
 * Hosts the two screens in Compose and switches between them with a saved flag; the back button
 * leaves settings before it leaves the app. Started with a day extra, it opens with the initial
 * prayer shown and that day queued to open after it.
 */
package com.alvenor.programaespiritual

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import com.alvenor.programaespiritual.ui.AppTheme
import com.alvenor.programaespiritual.ui.ChurchBackground

/** The launcher: the programme, and the settings behind it. An alarm's "Orar agora" opens a day's prayer. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read only on first creation, so recreating the activity does not show the prayer again;
        // 0 or a missing extra means no day.
        val prayDay = if (savedInstanceState == null) intent.getIntExtra(Notifications.EXTRA_DAY, 0) else 0
        setContent {
            AppTheme {
                ChurchBackground {
                    // Handed to ProgramScreen, which fills it from a row tap and clears it when
                    // the prayer dialog closes.
                    val pending = remember { mutableStateOf(if (prayDay > 0) ProgramData.day(prayDay) else null) }
                    val showPrayer = remember { mutableStateOf(prayDay > 0) }
                    var settings by rememberSaveable { mutableStateOf(false) }
                    BackHandler(settings) { settings = false }
                    if (settings) SettingsScreen { settings = false }
                    else ProgramScreen(pending, showPrayer) { settings = true }
                }
            }
        }
    }
}

/*
 * Renders a gold text button labelled "Marcar como orado" whose click goes straight to the
 * caller's onClosePrayer callback.
 */
package com.alvenor.programaespiritual

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.alvenor.programaespiritual.ui.Gold

@Composable
internal fun ClosePrayerButton(onClosePrayer: () -> Unit) {
    TextButton(onClick = onClosePrayer) { Text("Marcar como orado", color = Gold) }
}

/*
 * Supplies the "Continuar" button of the first reset confirmation. A click clears confirmReset and
 * sets confirmResetFinal, which moves the reset from the first prompt to the final prompt.
 */
package com.alvenor.programaespiritual

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class SettingsScreenResetButton(
    private val confirmReset: MutableState<Boolean>,
    private val confirmResetFinal: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val onContinue = remember { {
            confirmReset.value = false
            confirmResetFinal.value = true
        } }
        TextButton(onClick = onContinue) { Text("Continuar") }
    }
}

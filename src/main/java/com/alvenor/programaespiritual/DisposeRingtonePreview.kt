package com.alvenor.programaespiritual

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/**
 * onDispose result for RingtonePreviewButton: stops a running preview when leaving composition.
 */
internal class DisposeRingtonePreview(
    private val player: MutableState<*>,
    private val ringtone: MutableState<*>,
    private val playing: MutableState<*>
) : DisposableEffectResult {
    /**
     * Runs when the effect leaves composition, so the preview stops instead of playing on after
     * the button is gone.
     */
    override fun dispose() {
        stopRingtonePreview(player, ringtone, playing)
    }
}

/*
 * Wraps stopRingtonePreview as a DisposableEffectResult, so disposing the effect stops the preview
 * through the shared player, ringtone and playing states.
 */
package com.alvenor.programaespiritual

import android.media.MediaPlayer
import android.media.Ringtone
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/**
 * onDispose result for RingtonePreviewButton: stops a running preview when leaving composition.
 */
internal class DisposeRingtonePreview(
    private val player: MutableState<MediaPlayer?>,
    private val ringtone: MutableState<Ringtone?>,
    private val playing: MutableState<Boolean>
) : DisposableEffectResult {
    /**
     * Compose calls this when the effect leaves composition or its keys change.
     */
    override fun dispose() {
        stopRingtonePreview(player, ringtone, playing)
    }
}

/*
 * Plays and stops the alarm tone for the settings preview, keeping the player, the ringtone and a
 * playing flag in Compose state so the button's icon and label follow them. playTone and
 * stopRingtonePreview take those three states from their caller, so any screen that holds its own
 * trio can use them. A single playTone call fills only one of the two sources, chosen by the tone
 * setting.
 */
package com.alvenor.programaespiritual

import android.content.Context
import android.media.MediaPlayer
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/**
 * Plays the tone that the settings choose: the built-in Bach through MediaPlayer, or the system's
 * alarm tone through RingtoneManager. playing is true only when one of them started.
 */
internal fun playTone(
    context: Context,
    player: MutableState<MediaPlayer?>,
    ringtone: MutableState<Ringtone?>,
    playing: MutableState<Boolean>,
    loop: Boolean
) {
    if (Prefs(context).getUseJesuRingtone()) {
        // MediaPlayer.create returns null when the resource cannot be prepared, which leaves
        // player null.
        player.value = MediaPlayer.create(context, R.raw.jesu_alegria)?.apply { isLooping = loop; start() }
    } else {
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        ringtone.value = RingtoneManager.getRingtone(context, uri)?.apply {
            // Ringtone looping exists only from Android 9; earlier versions play the tone once
            // whatever loop says.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) isLooping = loop
            play()
        }
    }
    // False when neither source was created, so the button stays ready to play.
    playing.value = player.value != null || ringtone.value != null
}

/** Stops and releases whatever playTone started. */
internal fun stopRingtonePreview(
    player: MutableState<MediaPlayer?>,
    ringtone: MutableState<Ringtone?>,
    playing: MutableState<Boolean>
) {
    // The MediaPlayer is released as well as stopped; a Ringtone only needs stop.
    player.value?.run { stop(); release() }
    ringtone.value?.stop()
    // Clearing both states lets the next playTone start from nothing and keeps a released player
    // from being used again.
    player.value = null
    ringtone.value = null
    playing.value = false
}

/** Plays the chosen tone once; a second tap stops it, and so does leaving the screen. */
@Composable
internal fun RingtonePreviewButton() {
    val context = LocalContext.current
    val player = remember { mutableStateOf<MediaPlayer?>(null) }
    val ringtone = remember { mutableStateOf<Ringtone?>(null) }
    val playing = remember { mutableStateOf(false) }
    DisposableEffect(Unit) { DisposeRingtonePreview(player, ringtone, playing) }
    OutlinedButton(
        onClick = {
            if (playing.value) stopRingtonePreview(player, ringtone, playing)
            else playTone(context, player, ringtone, playing, loop = false)
        },
        modifier = Modifier.fillMaxWidth()
    ) {
        Icon(if (playing.value) Icons.Filled.Stop else Icons.Filled.PlayArrow, null)
        Spacer(Modifier.width(8.dp))
        Text(if (playing.value) "Parar toque" else "Ouvir toque")
    }
}

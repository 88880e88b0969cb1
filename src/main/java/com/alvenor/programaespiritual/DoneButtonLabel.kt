/*
 * Gold button label that reads "Desmarcar" for a done item and "Marcar como orado" otherwise.
 */
package com.alvenor.programaespiritual

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.alvenor.programaespiritual.ui.Gold

@Composable
internal fun RowScope.DoneButtonLabel(done: Boolean) {
    Text(if (done) "Desmarcar" else "Marcar como orado", color = Gold)
}

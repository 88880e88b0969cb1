/*
 * Builds the label for the option to start on a given Sunday. The date is formatted as dd/MM,
 * which zero-pads, so day 7 of month 3 shows as "07/03". It takes a RowScope so it can be called
 * from a row content slot.
 */
package com.alvenor.programaespiritual

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.alvenor.programaespiritual.ui.Parchment
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class WelcomeCardStartSundayText(
    private val sunday: LocalDate,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            "Começar no domingo ${sunday.format(DateTimeFormatter.ofPattern("dd/MM"))}",
            color = Parchment
        )
    }
}

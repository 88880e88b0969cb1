/*
 * Builds the label for the option to start today. It appends "(domingo)" when today equals the
 * given Sunday, which LocalDate decides by comparing year, month and day.
 */
package com.alvenor.programaespiritual

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import java.time.LocalDate

internal class WelcomeCardStartTodayText(
    private val sunday: LocalDate,
    private val today: LocalDate,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(if (sunday == today) "Começar hoje mesmo (domingo)" else "Começar hoje mesmo")
    }
}

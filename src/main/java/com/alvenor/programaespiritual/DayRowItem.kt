/*
 * Builds one row of the days list: it derives the row state and subtitle from the day, the current
 * day number and the done set, then passes them with a remembered click action to ListRow.
 */
package com.alvenor.programaespiritual

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Item content for the days list in ProgramScreen: one row per day, followed by a spacer.
 */
internal class DayRowItem(
    private val items: List<Day>,
    private val current: Int?,
    private val doneSet: Set<Int>,
    private val pendingDayAfterPrayer: MutableState<Day?>,
    private val showPrayer: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val day = items[i]
        val isUnlocked = current != null && day.number <= current
        // Order matters because done wins over today: with current 3, day 3 not done is TODAY, day
        // 2 is OPEN and day 5 is LOCKED, and a null current locks every day not done.
        val curState = when {
            day.number in doneSet -> RowState.DONE
            current != null && current == day.number -> RowState.TODAY
            isUnlocked -> RowState.OPEN
            else -> RowState.LOCKED
        }
        val title = day.title
        val subtitle = if (isUnlocked) {
            // The preview is capped at 70 characters, with an ellipsis only when text was cut.
            val t = day.text.take(70)
            if (day.text.length > 70) "$t…" else t
        } else {
            "Disponível no ${day.number}º dia"
        }
        val onClick = remember(isUnlocked, day) {
            DayClickAction(isUnlocked, day, pendingDayAfterPrayer, showPrayer)
        }
        ListRow(
            title = title,
            subtitle = subtitle,
            state = curState,
            onClick = onClick
        )
        Spacer(Modifier.height(6.dp))
    }
}

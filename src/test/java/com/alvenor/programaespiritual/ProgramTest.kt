/*
 * Drives MainActivity's home screen and day view through the Compose test rule and checks both the
 * screen and what Prefs stores. Tests tap the start button with startToday, reach day rows through
 * openRow, and click past the opening prayer before a day's text shows. The last test calls
 * currentDay directly, without the UI.
 */
package com.alvenor.programaespiritual

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters

@RunWith(AndroidJUnit4::class)
class ProgramTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val day1 = ProgramData.day(1)

    /**
     * substring = true because the button label holds more text than this phrase.
     */
    private fun startToday() = rule.onNodeWithText("Começar hoje mesmo", substring = true).performClick()

    private fun openRow(title: String) {
        // Scrolls the scrollable container until a node with the title exists, so rows below the
        // first screen can be found and clicked.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(title))
        rule.onNodeWithText(title).performClick()
    }

    @Test fun startTodayUnlocksOnlyDayOne() {
        val today = LocalDate.now()
        // nextOrSame gives today itself when today is Sunday, otherwise the coming Sunday; the
        // button shows that date as dd/MM.
        val sunday = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
        rule.onNodeWithText("Começar no domingo ${sunday.format(DateTimeFormatter.ofPattern("dd/MM"))}").assertExists()
        startToday()
        assertEquals(today, Prefs(rule.activity).getStartDate())
        rule.onNodeWithText("Começar hoje mesmo", substring = true).assertDoesNotExist()
        rule.onNodeWithText("Hoje").assertExists()
        // Only day 1 opens after starting today; day 2's row still carries the locked label.
        rule.onNodeWithText("Disponível no 2º dia").assertExists()
    }

    @Test fun unlockedDayShowsPrayerThenDay() {
        startToday()
        openRow(ProgramData.day(2).title)
        rule.onNodeWithText("Oração inicial").assertDoesNotExist()
        openRow(day1.title)
        rule.onNodeWithText(ProgramData.ORACAO_INICIAL_2).assertExists()
        rule.onNodeWithText("Marcar como orado").performClick()
        rule.onNodeWithText("“${day1.text}”").assertExists()
        rule.onNodeWithText("— Jesus").assertExists()
        rule.onNodeWithText(ProgramData.WEEK_INTRO.getValue(1)).assertExists()
    }

    @Test fun markSurvivesRestartAndUndoes() {
        startToday()
        openRow(day1.title)
        rule.onNodeWithText("Marcar como orado").performClick()
        // The first click passes the opening prayer and the second marks day 1 as done, which
        // turns the button into Desmarcar.
        rule.onNodeWithText("Marcar como orado").performClick()
        rule.onNodeWithText("Desmarcar").assertExists()
        // Recreating the activity drops in-memory state, so the Orado mark below has to come from
        // Prefs.
        rule.activityRule.scenario.recreate()
        // DONE wins over TODAY on the current day.
        rule.onNodeWithContentDescription("Orado").assertExists()
        rule.onNodeWithText("Hoje").assertDoesNotExist()
        openRow(day1.title)
        rule.onNodeWithText("Marcar como orado").performClick()
        rule.onNodeWithText("Desmarcar").performClick()
        assertEquals(emptySet<Int>(), Prefs(rule.activity).getDoneDays())
    }

    @Test fun textsOpen() {
        for ((button, text) in listOf(
            "Apresentação" to ProgramData.APRESENTACAO[0],
            "Instruções" to ProgramData.INSTRUCOES,
            "Conclusão" to ProgramData.CONCLUSAO
        )) {
            rule.onNodeWithText(button).performClick()
            rule.onNodeWithText(text).assertExists()
            rule.onNodeWithText("Fechar").performClick()
        }
    }

    @Test fun currentDayFollowsTheStart() {
        val start = LocalDate.of(2026, 3, 1)
        // Expected: null with no start or before it; day 1 on the start date; start plus 62 days
        // is day 63, and start plus 400 days stays at 63, so the count is capped.
        assertNull(currentDay(null, start))
        assertNull(currentDay(start, start.minusDays(1)))
        assertEquals(1, currentDay(start, start))
        assertEquals(63, currentDay(start, start.plusDays(62)))
        assertEquals(63, currentDay(start, start.plusDays(400)))
    }
}

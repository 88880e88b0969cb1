package com.alvenor.programaespiritual

/**
 * One day of the programme: its affirmation, the author where one is named and the closing note
 * that ends some weeks.
 */
data class Day(
    val number: Int,
    val text: String,
    val author: String? = null,
    val note: String? = null
) {
    /** Day 1 falls on a Sunday, as INSTRUCOES asks: day 10 is "Dia 10 · Terça-feira". */
    val title: String get() = "Dia $number · ${ProgramData.WEEKDAYS[(number - 1) % 7]}"

    /** 1-based week: days 1-7 are week 1, day 15 is week 3. */
    val week: Int get() = (number - 1) / 7 + 1
}

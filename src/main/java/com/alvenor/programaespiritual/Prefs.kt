/*
 * Keeps all app state in one private SharedPreferences file and works out the programme day from
 * the stored start. Lists are flattened into strings: done days as a string set, times as
 * hour:minute pairs joined by commas. Every setter writes with apply, so the value is readable at
 * once and reaches disk later.
 */
package com.alvenor.programaespiritual

import android.content.Context
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** A daily reminder time. */
data class AlarmTime(val hour: Int, val minute: Int) {
    /**
     * Zero-padded: 7:05 shows as 07:05.
     */
    fun label(): String = "%02d:%02d".format(hour, minute)
}

/**
 * The current programme day: the days since the start plus one, at most TOTAL_DAYS; null with no
 * start or before it.
 */
internal fun currentDay(start: LocalDate?, today: LocalDate = LocalDate.now()): Int? =
    if (start == null || today.isBefore(start)) null
    else minOf(ChronoUnit.DAYS.between(start, today).toInt() + 1, ProgramData.TOTAL_DAYS)

/** Everything the app keeps: the start, the days prayed, the reminder times and options. */
internal class Prefs(context: Context) {
    private val sp = context.getSharedPreferences("programa", Context.MODE_PRIVATE)

    fun getStartDate(): LocalDate? = sp.getString(START, null)?.let(LocalDate::parse)
    fun setStartDate(date: LocalDate) = sp.edit().putString(START, date.toString()).apply()

    // Decodes a new set on each call, so a caller's copy does not change with later writes.
    fun getDoneDays(): Set<Int> = sp.getStringSet(DONE, emptySet())!!.map(String::toInt).toSet()
    fun setDone(day: Int, done: Boolean) {
        // Adding a day already marked, or removing one not marked, leaves the set as it was.
        val days = if (done) getDoneDays() + day else getDoneDays() - day
        sp.edit().putStringSet(DONE, days.map(Int::toString).toSet()).apply()
    }

    /** Clears the start and the marks; the reminders stay as they are. */
    fun resetProgress() = sp.edit().remove(START).remove(DONE).apply()

    fun getAlarmsEnabled() = sp.getBoolean("alarms", true)
    fun setAlarmsEnabled(value: Boolean) = sp.edit().putBoolean("alarms", value).apply()

    fun getAlarmTimes() = readTimes("times")
    fun setAlarmTimes(times: List<AlarmTime>) = writeTimes("times", times)

    /** The times whose alarms are set now, so that AlarmScheduler can cancel them. */
    fun getScheduledTimes() = readTimes("scheduled")
    fun setScheduledTimes(times: List<AlarmTime>) = writeTimes("scheduled", times)

    fun getSoundEnabled() = sp.getBoolean("sound", true)
    fun setSoundEnabled(value: Boolean) = sp.edit().putBoolean("sound", value).apply()
    fun getUseJesuRingtone() = sp.getBoolean("jesu", true)
    fun setUseJesuRingtone(value: Boolean) = sp.edit().putBoolean("jesu", value).apply()
    fun getVibrateEnabled() = sp.getBoolean("vibrate", true)
    fun setVibrateEnabled(value: Boolean) = sp.edit().putBoolean("vibrate", value).apply()
    fun getFollowUpEnabled() = sp.getBoolean("followUp", false)
    fun setFollowUpEnabled(value: Boolean) = sp.edit().putBoolean("followUp", value).apply()

    // A missing or empty value splits into one empty piece that the filter drops, giving an empty
    // list; "7:30,21:0" gives 07:30 and 21:00.
    private fun readTimes(key: String): List<AlarmTime> =
        sp.getString(key, "")!!.split(",").filter(String::isNotEmpty).map {
            val (h, m) = it.split(":")
            AlarmTime(h.toInt(), m.toInt())
        }

    private fun writeTimes(key: String, times: List<AlarmTime>) =
        sp.edit().putString(key, times.joinToString(",") { "${it.hour}:${it.minute}" }).apply()

    private companion object {
        const val START = "start"
        const val DONE = "done"
    }
}

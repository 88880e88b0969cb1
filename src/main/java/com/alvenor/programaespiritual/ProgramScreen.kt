/*
 * Draws the programme list and the dialogs that open from it. ProgramScreen copies the start date
 * and the done days from Prefs into Compose state, derives today's programme day and builds each
 * row through DayRowItem with the shared pending-day and show-prayer states. Opening an unlocked
 * day takes two steps: DayClickAction queues the day and shows the initial prayer, and closing
 * that prayer moves the queued day into openDay, which shows its text and the done toggle. Marking
 * a day writes Prefs first and then reloads the set, so the list and the dialog match what is
 * stored.
 */
package com.alvenor.programaespiritual

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvenor.programaespiritual.ui.NavyDeep
import com.alvenor.programaespiritual.ui.NavyLight
import com.alvenor.programaespiritual.ui.Gold
import com.alvenor.programaespiritual.ui.GoldLight
import com.alvenor.programaespiritual.ui.Navy
import com.alvenor.programaespiritual.ui.Parchment
import com.alvenor.programaespiritual.ui.SerifFamily
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

internal enum class RowState { DONE, TODAY, OPEN, LOCKED }

/** One day of the list; each state has its own colour and mark. */
@Composable
internal fun ListRow(title: String, subtitle: String, state: RowState, onClick: () -> Unit) {
    // Every fill is translucent, so the background behind the list shows through each card.
    val container = when (state) {
        RowState.DONE -> Gold.copy(alpha = 0.30f)
        RowState.TODAY -> GoldLight.copy(alpha = 0.45f)
        RowState.OPEN -> NavyLight.copy(alpha = 0.85f)
        RowState.LOCKED -> NavyDeep.copy(alpha = 0.75f)
    }
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = container)
    ) {
        Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, color = GoldLight, fontWeight = FontWeight.Bold, fontFamily = SerifFamily)
                // Locked rows dim the subtitle to half strength; the other states keep it at 0.9.
                Text(subtitle, color = Parchment.copy(alpha = if (state == RowState.LOCKED) 0.5f else 0.9f), fontSize = 13.sp)
            }
            when (state) {
                RowState.DONE -> Icon(Icons.Filled.CheckCircle, "Orado", tint = Gold)
                RowState.TODAY -> Text("Hoje", color = Gold, fontWeight = FontWeight.Bold)
                // Open days show no mark at all.
                RowState.OPEN -> {}
                RowState.LOCKED -> Icon(Icons.Filled.Lock, "Bloqueado", tint = Parchment.copy(alpha = 0.5f))
            }
        }
    }
}

/** A row's click: an unlocked day waits behind the initial prayer; a locked one does nothing. */
internal class DayClickAction(
    private val isUnlocked: Boolean,
    private val day: Day,
    private val pendingDayAfterPrayer: MutableState<Day?>,
    private val showPrayer: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A locked day neither queues nor shows the prayer, so a tap on it changes nothing.
        if (!isUnlocked) return
        // The day is stored before the prayer is shown; the prayer's close button reads it back.
        pendingDayAfterPrayer.value = day
        showPrayer.value = true
    }
}

/**
 * The programme: title, the welcome card until a start is chosen, the 63 days, the prayer before
 * each day and the three texts.
 */
@Composable
internal fun ProgramScreen(
    pendingDayAfterPrayer: MutableState<Day?>,
    showPrayer: MutableState<Boolean>,
    onSettings: () -> Unit
) {
    val context = LocalContext.current
    val prefs = remember { Prefs(context) }
    // Plain remember, not rememberSaveable: these are reloaded from Prefs whenever the screen
    // enters composition.
    var start by remember { mutableStateOf(prefs.getStartDate()) }
    var done by remember { mutableStateOf(prefs.getDoneDays()) }
    var openDay by remember { mutableStateOf<Day?>(null) }
    var openText by remember { mutableStateOf<String?>(null) }
    // Read on every recomposition, so the current day moves on if the screen recomposes after
    // midnight.
    val today = LocalDate.now()
    // Null with no start or before it, else 1..TOTAL_DAYS: a start two days ago gives day 3.
    val current = currentDay(start, today)
    val days = ProgramData.DAYS
    val dayRow = DayRowItem(days, current, done, pendingDayAfterPrayer, showPrayer)
    val dayKey = remember { ItemKeyLambda<Day>(Day::number, days) }

    LazyColumn(Modifier.fillMaxSize().safeDrawingPadding().padding(horizontal = 16.dp)) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f).padding(vertical = 16.dp)) {
                    Text(ProgramData.TITLE, color = GoldLight, fontSize = 28.sp, fontWeight = FontWeight.Bold, fontFamily = SerifFamily)
                    Text(ProgramData.SUBTITLE, color = Parchment, fontStyle = FontStyle.Italic, fontFamily = SerifFamily)
                }
                IconButton(onClick = onSettings) { Icon(Icons.Filled.Settings, "Configurações", tint = Gold) }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                listOf("Apresentação", "Instruções", "Conclusão").forEach {
                    TextButton(onClick = { openText = it }) { Text(it, color = Gold) }
                }
            }
            // Choosing a start saves it and also sets the local state, so the card disappears at
            // once.
            if (start == null) {
                WelcomeCard(today) { prefs.setStartDate(it); start = it }
            }
            Spacer(Modifier.height(8.dp))
        }
        // One item per entry of DAYS, after the single header item.
        items(days.size, key = { dayKey(it)!! }, contentType = ItemContentTypeLambda(DefaultItemKey, days)) {
            dayRow(this, it)
        }
    }

    // Dismissing by tapping outside only hides the prayer and leaves the queued day, which the
    // next row tap overwrites.
    if (showPrayer.value) {
        AlertDialog(
            onDismissRequest = { showPrayer.value = false },
            title = { Text("Oração inicial", fontFamily = SerifFamily) },
            text = { Paragraphs(listOf(ProgramData.ORACAO_INICIAL_1, ProgramData.ORACAO_INICIAL_2)) },
            confirmButton = {
                ClosePrayerButton {
                    showPrayer.value = false
                    // Null when the prayer was shown with no day queued, and then no day dialog
                    // opens.
                    openDay = pendingDayAfterPrayer.value
                    pendingDayAfterPrayer.value = null
                }
            }
        )
    }
    // isDone follows the done state, so after a toggle reloads it the button label flips.
    openDay?.let { day ->
        val isDone = day.number in done
        // listOfNotNull drops the week intro, the author line or the note whenever one of them is
        // null, so only the parts a day has are shown.
        AlertDialog(
            onDismissRequest = { openDay = null },
            title = { Text(day.title, fontFamily = SerifFamily) },
            text = {
                Paragraphs(
                    listOfNotNull(ProgramData.WEEK_INTRO[day.week], "“${day.text}”", day.author?.let { "— $it" }, day.note)
                )
            },
            confirmButton = {
                TextButton(onClick = { prefs.setDone(day.number, !isDone); done = prefs.getDoneDays() }) {
                    DoneButtonLabel(isDone)
                }
            },
            dismissButton = { TextButton(onClick = { openDay = null }) { Text("Fechar") } }
        )
    }
    // The name is one of the three button labels; anything other than the first two falls to the
    // conclusion and its image.
    openText?.let { name ->
        AlertDialog(
            onDismissRequest = { openText = null },
            title = { Text(name, fontFamily = SerifFamily) },
            text = {
                when (name) {
                    "Apresentação" -> Paragraphs(ProgramData.APRESENTACAO)
                    "Instruções" -> Paragraphs(listOf(ProgramData.INSTRUCOES))
                    else -> Paragraphs(listOf(ProgramData.CONCLUSAO), image = R.drawable.conclusion_bg)
                }
            },
            confirmButton = { TextButton(onClick = { openText = null }) { Text("Fechar") } }
        )
    }
}

/** Start today, or on Sunday: today when today is a Sunday, else the coming one. */
@Composable
private fun WelcomeCard(today: LocalDate, onStart: (LocalDate) -> Unit) {
    // nextOrSame: on a Sunday both buttons give today; on a Wednesday the Sunday is four days
    // ahead.
    val sunday = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
    Card(colors = CardDefaults.cardColors(containerColor = Navy.copy(alpha = 0.85f))) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Bem-vindo(a)! Quando deseja começar?", color = Parchment, fontFamily = SerifFamily)
            Button(
                onClick = { onStart(today) },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = Gold, contentColor = Navy)
            ) { WelcomeCardStartTodayText(sunday, today)(this) }
            OutlinedButton(onClick = { onStart(sunday) }, modifier = Modifier.fillMaxWidth()) {
                WelcomeCardStartSundayText(sunday)(this)
            }
        }
    }
}

/**
 * Scrolls its own column so long texts fit inside a dialog; the optional image sits above the
 * paragraphs, cropped to 140dp high.
 */
@Composable
private fun Paragraphs(texts: List<String>, image: Int? = null) {
    // spacedBy puts 12dp between paragraphs only, none before the first or after the last.
    Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        image?.let {
            Image(painterResource(it), null, Modifier.fillMaxWidth().height(140.dp), contentScale = ContentScale.Crop)
        }
        texts.forEach { Text(it, fontSize = 16.sp, lineHeight = 23.sp) }
    }
}

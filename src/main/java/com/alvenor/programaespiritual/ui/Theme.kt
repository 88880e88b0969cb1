/*
 * Sets up a dark navy-and-gold palette, a Material 3 color scheme built from it, and a full-screen
 * background that paints a church interior beneath the app's content. ChurchBackground stacks a
 * Canvas under the content, and the Canvas calls drawChurch. drawChurch paints its layers from
 * back to front, so each later layer covers the earlier ones. Every position and size is a
 * fraction of the canvas width or height, so the scene scales with the screen.
 */
package com.alvenor.programaespiritual.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.text.font.FontFamily
import kotlin.math.max
import kotlin.math.min

// Paleta de Igreja — divino, dourado sobre azul-noite.
val Navy = Color(0xFF0E1A33)
val NavyDeep = Color(0xFF080F20)
val NavyLight = Color(0xFF1C2E57)
val Gold = Color(0xFFD9A441)
val GoldLight = Color(0xFFF2D48A)
val Parchment = Color(0xFFF6EFE0)
val Wine = Color(0xFF6B1E2E)

// Cores dos vitrais
val Glass1 = Color(0xFF3B5BA9)
val Glass2 = Color(0xFF8E2A3A)
val Glass3 = Color(0xFF2E7D5B)
val Glass4 = Color(0xFFC98A2B)

val SerifFamily = FontFamily.Serif

/**
 * darkColorScheme fills every role not named here with Material's dark defaults.
 */
private val scheme = darkColorScheme(
    primary = Gold,
    onPrimary = Navy,
    secondary = GoldLight,
    background = Navy,
    onBackground = Parchment,
    surface = Color(0xFF16254A),
    onSurface = Parchment,
    surfaceVariant = Color(0xFF1E3161),
    onSurfaceVariant = Parchment.copy(alpha = 0.8f),
    error = Color(0xFFE57373),
    outline = Gold.copy(alpha = 0.5f),
)

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Only colors are overridden; typography and shapes keep the MaterialTheme defaults.
    MaterialTheme(colorScheme = scheme, content = content)
}

/**
 * Plano de fundo: interior de igreja em azul-noite e dourado — raios de luz
 * divina, vitral em arco com rosácea e cruz, colunas laterais, lampadários
 * e base escura, tudo abaixo do conteúdo.
 */
@Composable
fun ChurchBackground(content: @Composable () -> Unit) {
    // Inside the Box the Canvas is emitted before content(), so it is drawn first and the content
    // sits on top of it.
    Box(modifier = Modifier.fillMaxSize().background(NavyDeep)) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawChurch()
        }
        content()
    }
}

/**
 * Draws the scene in this order: vault gradient, light rays, window halo, clipped stained glass
 * with rose window and cross, window frame, columns, lamps, and finally the floor shade.
 */
private fun DrawScope.drawChurch() {
    val w = size.width
    val h = size.height

    // --- Abóbada: gradiente vertical ---
    drawRect(
        brush = Brush.verticalGradient(
            listOf(NavyLight, Navy, NavyDeep),
            startY = 0f,
            endY = h,
        ),
    )

    // --- Raios de luz divina caindo da janela ---
    val cx = w / 2f
    val topY = h * 0.05f
    val rays = 9
    for (i in 0 until rays) {
        // rays / 2 is integer division (4), so for i = 0..8 the spread runs -36, -27 … 36 degrees;
        // subtracting 90 gives angles from -126 to -54.
        val spread = (i - rays / 2) * 9.0 // graus para os lados
        val ang = Math.toRadians(spread - 90.0)
        val len = h * 1.1f
        val ex = cx + (len * kotlin.math.cos(ang)).toFloat()
        // The y term is subtracted, so a -90° angle (sin = -1) gives ey = topY + len and the ray
        // points straight down. Each ray is a thin triangle from the apex to a base 5% of the
        // width wide.
        val ey = topY - (len * kotlin.math.sin(ang)).toFloat()
        val halfW = w * 0.025f
        val path = Path().apply {
            moveTo(cx, topY)
            lineTo(ex - halfW, ey)
            lineTo(ex + halfW, ey)
            close()
        }
        drawPath(
            path,
            Brush.verticalGradient(
                listOf(Gold.copy(alpha = 0.10f), Gold.copy(alpha = 0f)),
                startY = topY,
                endY = h * 0.9f,
            ),
        )
    }

    // --- Janela em arco de vitrais ---
    val winW = min(w * 0.56f, h * 0.48f)
    val winH = max(h * 0.42f, winW * 1.25f)
    val left = cx - winW / 2f
    val archTop = h * 0.06f
    val archBottom = archTop + winH
    val archPath = Path().apply {
        moveTo(left, archBottom)
        lineTo(left, archTop + winW / 2f)
        // The arc starts at 180° and sweeps 180° clockwise over a winW square, which traces the
        // upper half-circle from the left side to the right. The preceding lineTo ends exactly at
        // the arc's start point.
        arcTo(
            Rect(left, archTop, left + winW, archTop + winW),
            180f, 180f, false,
        )
        lineTo(left + winW, archBottom)
        close()
    }
    // halo da janela
    drawCircle(
        Brush.radialGradient(
            listOf(Gold.copy(alpha = 0.22f), Color.Transparent),
            center = Offset(cx, archTop + winH * 0.45f),
            radius = winW * 0.9f,
        ),
        radius = winW * 0.9f,
        center = Offset(cx, archTop + winH * 0.45f),
    )
    // The pane grid fills the whole winW by winH rectangle; the clip trims away the corners above
    // the semicircle.
    clipPath(archPath) {
        val cols = 6
        val rows = 9
        val cellW = winW / cols
        val cellH = winH / rows
        val glassColors = listOf(Glass1, Glass2, Glass3, Glass4, Glass1, Wine)
        // vitrais: células translúcidas com tons variados
        for (r in 0 until rows) {
            for (c in 0 until cols) {
                // (r*2 + c) % 6 shifts the pattern two colors per row; e.g. r=1, c=0 picks index 2
                // (Glass3). Glass1 appears twice in the list, so it appears more often.
                val paneColor = glassColors[(r * 2 + c) % glassColors.size]
                drawRect(
                    color = paneColor.copy(alpha = 0.55f),
                    topLeft = Offset(left + c * cellW, archTop + r * cellH),
                    size = Size(cellW, cellH),
                )
            }
        }
        // rosácea de luz no coração do vitral
        val roseCenter = Offset(cx, archTop + winW / 2f * 0.95f)
        val roseR = winW * 0.22f
        // círculo central claro
        drawCircle(
            color = GoldLight.copy(alpha = 0.35f),
            radius = roseR,
            center = roseCenter,
        )
        // raios da rosácea
        for (i in 0 until 12) {
            // 12 spokes at 30° steps cover a full turn.
            val ang = Math.toRadians((i * 30).toDouble())
            drawLine(
                color = Gold.copy(alpha = 0.6f),
                start = roseCenter,
                end = Offset(
                    roseCenter.x + (roseR * kotlin.math.cos(ang)).toFloat(),
                    roseCenter.y + (roseR * kotlin.math.sin(ang)).toFloat(),
                ),
                strokeWidth = 2f,
            )
        }
        drawCircle(
            color = Gold.copy(alpha = 0.8f),
            radius = roseR,
            center = roseCenter,
            style = Stroke(width = 3f),
        )
        drawCircle(
            color = Gold.copy(alpha = 0.8f),
            radius = roseR * 0.45f,
            center = roseCenter,
            style = Stroke(width = 2f),
        )
        // cruz latina dourada abaixo da rosácea
        val crossW = winW * 0.10f
        val crossH = winH * 0.42f
        // The cross starts 1.15 radii below the rose center, which leaves a small gap under the
        // circle. The crossbar is 3.2 bar widths long, centered on cx, and sits 28% of the way
        // down the stem.
        val crossTop = roseCenter.y + roseR * 1.15f
        // haste
        drawRect(
            color = GoldLight.copy(alpha = 0.9f),
            topLeft = Offset(cx - crossW / 2f, crossTop),
            size = Size(crossW, crossH),
        )
        // travessa
        drawRect(
            color = GoldLight.copy(alpha = 0.9f),
            topLeft = Offset(cx - crossW * 1.6f, crossTop + crossH * 0.28f),
            size = Size(crossW * 3.2f, crossW),
        )
        // chumbo (divisões do vitral)
        for (c in 1 until cols) {
            drawLine(
                NavyDeep.copy(alpha = 0.7f),
                Offset(left + c * cellW, archTop),
                Offset(left + c * cellW, archBottom),
                strokeWidth = 3f,
            )
        }
        for (r in 1 until rows) {
            drawLine(
                NavyDeep.copy(alpha = 0.7f),
                Offset(left, archTop + r * cellH),
                Offset(left + winW, archTop + r * cellH),
                strokeWidth = 3f,
            )
        }
    }
    // moldura dourada da janela (arco)
    drawPath(archPath, Gold.copy(alpha = 0.85f), style = Stroke(width = 6f))
    drawPath(archPath, NavyDeep.copy(alpha = 0.6f), style = Stroke(width = 14f))
    drawPath(archPath, Gold.copy(alpha = 0.9f), style = Stroke(width = 4f))

    // --- Colunas laterais da nave ---
    val colW = min(w * 0.07f, topY)
    // The columns are placed symmetrically: the left one's right edge and the right one's left
    // edge are each 0.95·winW from the center.
    val colXs = listOf(cx - winW * 0.95f - colW, cx + winW * 0.95f)
    for (x in colXs) {
        drawRect(
            Brush.horizontalGradient(
                listOf(NavyLight.copy(alpha = 0.9f), Navy.copy(alpha = 0.4f), NavyLight.copy(alpha = 0.9f)),
                startX = x,
                endX = x + colW,
            ),
            topLeft = Offset(x, h * 0.02f),
            size = Size(colW, h * 0.55f),
        )
        // The gold capital is 1.3 column widths wide, shifted 0.15 widths left, so it overhangs
        // both sides equally.
        drawRect(
            Gold.copy(alpha = 0.35f),
            topLeft = Offset(x - colW * 0.15f, h * 0.02f),
            size = Size(colW * 1.3f, h * 0.012f),
        )
    }

    // --- 7 lampadários abaixo da janela ---
    val baseline = archBottom + h * 0.01f
    for (i in 0 until 7) {
        // Spacing 0.14·winW from an offset of 0.08·winW puts lamp 6 at 0.92·winW, so the row is
        // centered under the window.
        val lx = left + winW * 0.08f + i * (winW * 0.14f)
        // brilho da chama
        drawCircle(
            Brush.radialGradient(
                listOf(GoldLight.copy(alpha = 0.55f), Color.Transparent),
                center = Offset(lx, baseline),
                radius = w * 0.05f,
            ),
            radius = w * 0.05f,
            center = Offset(lx, baseline),
        )
        // Solid flame point, with a candle body drawn just below it.
        drawCircle(color = GoldLight, radius = w * 0.008f, center = Offset(lx, baseline))
        drawRect(
            Parchment.copy(alpha = 0.7f),
            topLeft = Offset(lx - w * 0.006f, baseline + w * 0.01f),
            size = Size(w * 0.012f, h * 0.025f),
        )
    }

    // --- Base escura: assoalho da igreja ---
    drawRect(
        Brush.verticalGradient(
            listOf(Color.Transparent, NavyDeep.copy(alpha = 0.55f), NavyDeep.copy(alpha = 0.92f)),
            startY = h * 0.30f,
            endY = h,
        ),
    )
}

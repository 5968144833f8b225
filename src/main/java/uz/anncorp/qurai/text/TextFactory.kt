/*
 * Turns SVG path strings into 24dp outline vectors. Each string becomes one black stroked path
 * with round caps and joins and no fill. create is the public entry and forwards to buildText.
 */
package uz.anncorp.qurai.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp

object TextFactory {

    /** Builds a 24dp outlined vector, one stroked path per SVG path string. */
    fun create(name: String, vararg paths: String): ImageVector = buildText(name, *paths)

    private fun buildText(name: String, vararg paths: String): ImageVector {
        // The viewport matches the 24dp default size, so one path unit draws as one dp.
        val builder = ImageVector.Builder(
            name = name,
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        )
        // Paths are added in argument order, so later strings draw over earlier ones.
        for (d in paths) builder.addPath(
            pathData = addPathNodes(d),
            pathFillType = PathFillType.NonZero,
            fill = null,
            fillAlpha = 1f,
            stroke = SolidColor(Color.Black),
            strokeAlpha = 1f,
            strokeLineWidth = 2f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4f,
        )
        // With no path strings, the result is an empty 24dp vector.
        return builder.build()
    }
}

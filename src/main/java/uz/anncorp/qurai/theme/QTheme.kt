/*
 * Gives composables one place to read theme values: colours and layout come from the composition
 * locals QuraiTheme provides, and shapes and typography from MaterialTheme. Each getter is a
 * read-only composable, so it can be read only during composition, and each second name returns
 * the same object as the first.
 */
package uz.anncorp.qurai.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

internal object QTheme {
    val colors: ThemeColors
        @Composable @ReadOnlyComposable get() = colorsLocal.current
    val layout: QLayout
        @Composable @ReadOnlyComposable get() = layoutLocal.current
    val shape: Shapes
        @Composable @ReadOnlyComposable get() = MaterialTheme.shapes
    val type: Typography
        @Composable @ReadOnlyComposable get() = MaterialTheme.typography
    val typography: Typography
        @Composable @ReadOnlyComposable get() = type
    val shapes: Shapes
        @Composable @ReadOnlyComposable get() = shape
    val dimens: QLayout
        @Composable @ReadOnlyComposable get() = layout
    val spacing: QLayout
        @Composable @ReadOnlyComposable get() = layout
}

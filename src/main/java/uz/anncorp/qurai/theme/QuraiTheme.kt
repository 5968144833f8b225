/*
 * Builds the app theme: a palette picked by the dark flag feeds both a Material colour scheme and
 * a ThemeColors object, and the measured width becomes a QLayout. QuraiTheme installs the scheme,
 * shapes and typography in MaterialTheme, then provides colours and layout through composition
 * locals for QTheme to read. The extension properties on Shapes and Typography give components
 * fixed names for Material slots.
 */
package uz.anncorp.qurai.theme

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Surface
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uz.anncorp.smeta.core.palette.QuraiPalette
import uz.anncorp.smeta.core.palette.QuraiPalettes

/**
 * These defaults apply only to reads outside a QuraiTheme: a dark palette, and a 1280 dp width,
 * which QLayout counts as tablet.
 */
val colorsLocal = compositionLocalOf { ThemeColors(QuraiPalettes.dark(), true) }
val layoutLocal = compositionLocalOf { QLayout(1280f) }

/**
 * Corner radii grow from 3 dp to 12 dp, and the slots left unset keep Material's defaults.
 */
private val shapes = Shapes(
    extraSmall = RoundedCornerShape(3.dp),
    small = RoundedCornerShape(6.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(12.dp),
)

// The shape names the components read.
val Shapes.control: Shape get() = small
/**
 * These read the receiver, so inside QuraiTheme they give the radii above: card 12 dp, item 8 dp
 * and chip 3 dp.
 */
val Shapes.card: Shape get() = large
val Shapes.chip: Shape get() = extraSmall
val Shapes.item: Shape get() = medium

// Font families — platform defaults.
private val bodyFont: FontFamily = FontFamily.Default
private val headingFont: FontFamily = FontFamily.SansSerif

/**
 * Every style goes through s, so all of them share bodyFont; for example, titleLarge is 19 sp
 * SemiBold text on a 24 sp line.
 */
private val typography = Typography(
    displaySmall = s(26, 32, FontWeight.SemiBold),
    headlineMedium = s(22, 28, FontWeight.SemiBold),
    headlineSmall = s(19, 24, FontWeight.SemiBold),
    titleLarge = s(19, 24, FontWeight.SemiBold),
    titleMedium = s(15, 22, FontWeight.SemiBold),
    titleSmall = s(13, 18, FontWeight.SemiBold),
    bodyLarge = s(14, 20),
    bodyMedium = s(13, 18),
    bodySmall = s(12, 16),
    labelLarge = s(13, 18, FontWeight.Medium),
    labelMedium = s(12, 16, FontWeight.Medium),
    labelSmall = s(11, 16, FontWeight.SemiBold),
)

// The style names the components read.
val Typography.body: TextStyle get() = bodyMedium
val Typography.caption: TextStyle get() = bodySmall
val Typography.label: TextStyle get() = labelMedium
val Typography.title: TextStyle get() = titleMedium
val Typography.subtitle: TextStyle get() = titleSmall
val Typography.headline: TextStyle get() = headlineSmall
val Typography.display: TextStyle get() = displaySmall
val Typography.overline: TextStyle get() = labelSmall
val Typography.button: TextStyle get() = labelLarge
/**
 * cardTitle and pageTitle repeat title and headline, so they change together unless they are
 * pointed at other slots.
 */
val Typography.cardTitle: TextStyle get() = titleMedium
val Typography.pageTitle: TextStyle get() = headlineSmall
val Typography.small: TextStyle get() = labelSmall
val Typography.itemTitle: TextStyle get() = titleSmall
/**
 * Keeps bodyMedium's 13 sp size and 18 sp line and swaps only the font family.
 */
val Typography.mono: TextStyle get() = bodyMedium.copy(fontFamily = FontFamily.Monospace)

private fun s(size: Int, line: Int, weight: FontWeight = FontWeight.Normal) =
    TextStyle(
        fontSize = size.sp,
        fontWeight = weight,
        fontFamily = bodyFont,
        lineHeight = line.sp,
    )

/**
 * Reads the Long as a packed ARGB value through Compose's Color(Long).
 */
private fun Long.toColor(): Color = Color(this)

/**
 * Starts from Material's default dark or light scheme, so roles not set here keep its values;
 * errorContainer is dangerSoft at 22% alpha, and onAccent serves onPrimary, onSecondary and
 * onError.
 */
private fun buildScheme(p: QuraiPalette, dark: Boolean): ColorScheme {
    val base = if (dark) darkColorScheme() else lightColorScheme()
    return base.copy(
        primary = p.accent.toColor(),
        onPrimary = p.onAccent.toColor(),
        primaryContainer = p.surface3.toColor(),
        onPrimaryContainer = p.accentText.toColor(),
        secondary = p.ok.toColor(),
        onSecondary = p.onAccent.toColor(),
        secondaryContainer = p.surface3.toColor(),
        onSecondaryContainer = p.text.toColor(),
        tertiary = p.warn.toColor(),
        background = p.bg.toColor(),
        onBackground = p.text.toColor(),
        surface = p.bg.toColor(),
        onSurface = p.text.toColor(),
        surfaceVariant = p.surface2.toColor(),
        onSurfaceVariant = p.textDim.toColor(),
        error = p.danger.toColor(),
        onError = p.onAccent.toColor(),
        errorContainer = p.dangerSoft.toColor().copy(alpha = 0.22f),
        onErrorContainer = p.danger.toColor(),
        outline = p.borderStrong.toColor(),
        outlineVariant = p.border.toColor(),
        surfaceContainerHigh = p.surface.toColor(),
        surfaceContainerHighest = p.surface2.toColor(),
        surfaceContainerLow = p.surface3.toColor(),
        surfaceContainerLowest = p.surface.toColor(),
        surfaceDim = p.bg.toColor(),
    )
}

@Composable
fun QuraiTheme(
    darkTheme: Boolean = true,
    content: @Composable () -> Unit,
) {
    // The scheme and ThemeColors are built from the same palette, so Material components and
    // QTheme.colors show the same colours.
    val p = if (darkTheme) QuraiPalettes.dark() else QuraiPalettes.light()
    val colors = ThemeColors(p, darkTheme)
    MaterialTheme(
        colorScheme = buildScheme(p, darkTheme),
        shapes = shapes,
        typography = typography,
    ) {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // maxWidth is read in dp: a 900 dp wide box gives a tablet layout, and a new width
            // reruns this block with a new QLayout.
            val layout = QLayout(widthDp = maxWidth.value)
            CompositionLocalProvider(
                colorsLocal provides colors,
                layoutLocal provides layout
            ) {
                // Surface paints bg and sets text as the content colour, so any text without an
                // explicit colour uses the palette's text.
                Surface(modifier = Modifier.fillMaxSize(), color = colors.bg, contentColor = colors.text) {
                    content()
                }
            }
        }
    }
}

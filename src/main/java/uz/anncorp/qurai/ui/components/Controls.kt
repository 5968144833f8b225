/*
 * Shared Compose controls: buttons, text inputs, a dropdown select, cards and small layout pieces,
 * all drawn with colours, shapes, dimensions and type from QTheme. Buttons go through QButtonSlot,
 * which maps a ButtonVariant to background, foreground and border colours and hands the foreground
 * to its content through LocalContentColor. QButton and the Primary, Secondary and Ghost shortcuts
 * only fill that slot. QSearchField is a configured QInput, and the two QSelect overloads end in
 * one implementation. The caller owns values, selection and callbacks; only focus and the menu's
 * open flag are kept locally.
 */
package uz.anncorp.qurai.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Shapes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import uz.anncorp.qurai.ui.icons.QIcons
import uz.anncorp.qurai.theme.QTheme
import uz.anncorp.qurai.theme.body
import uz.anncorp.qurai.theme.button
import uz.anncorp.qurai.theme.caption
import uz.anncorp.qurai.theme.card
import uz.anncorp.qurai.theme.cardTitle
import uz.anncorp.qurai.theme.control
import uz.anncorp.qurai.theme.label
import uz.anncorp.qurai.theme.pageTitle

/**
 * 50 percent corners give fully rounded, pill-like ends.
 */
private val pillShape = RoundedCornerShape(50)

/**
 * It reads nothing from the receiver, so every Shapes instance returns the same pillShape. This
 * lets code write shapes.pill beside the stock shapes.
 */
val Shapes.pill: Shape get() = pillShape

/**
 * Fills QButtonSlot with an optional 16 dp leading icon or spinner followed by a one-line label.
 * loading and enabled are forwarded, so the slot handles clicks and dimming.
 */
@Composable
fun QButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    variant: ButtonVariant = ButtonVariant.Secondary,
    icon: ImageVector? = null,
    enabled: Boolean = true,
    loading: Boolean = false,
    fullWidth: Boolean = false,
) {
    // The lambda runs inside the slot's providers, so LocalContentColor.current below is the
    // variant's foreground, not the surrounding colour.
    QButtonSlot(onClick, modifier, variant, enabled, loading, fullWidth) {
        val color = LocalContentColor.current
        // While loading, the spinner takes the icon's place and the text still shows. Empty text
        // gives an icon-only button.
        if (loading) QSpinner(16, color)
        else if (icon != null) Icon(icon, null, Modifier.size(16.dp), color)
        // Long labels end in an ellipsis instead of wrapping, so the button keeps a single line of
        // text.
        if (text.isNotEmpty()) Text(text, color = color, overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
}

/**
 * Draws the themed button frame around any row content. Callers supply only the inside, so every
 * button's colours, height, padding and text style come from here.
 */
@Composable
fun QButtonSlot(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    variant: ButtonVariant = ButtonVariant.Secondary,
    enabled: Boolean = true,
    loading: Boolean = false,
    fullWidth: Boolean = false,
    content: @Composable RowScope.() -> Unit,
) {
    val c = QTheme.colors
    // Ghost and Danger have transparent backgrounds. Danger is marked only by its border and text
    // colour.
    val (bg, fg, border) = when (variant) {
        ButtonVariant.Primary -> Triple(c.accent, c.onAccent, c.accent)
        ButtonVariant.Secondary -> Triple(c.surface, c.text, c.border)
        ButtonVariant.Ghost -> Triple(Color.Transparent, c.textSecondary, Color.Transparent)
        ButtonVariant.Danger -> Triple(Color.Transparent, c.danger, c.danger)
    }
    // Clicks are blocked while loading, but the button only dims when disabled, so a loading
    // button keeps full opacity and just ignores taps.
    val clickEnabled = enabled && !loading
    // fillMaxWidth is appended to the end of the caller's chain instead of replacing it.
    val base = if (fullWidth) modifier.fillMaxWidth() else modifier
    // alpha comes before background and border, so the fill and outline dim too. clickable comes
    // before padding, so the padded area is also tappable.
    Row(
        base.heightIn(min = QTheme.dimens.controlHeight)
            .alpha(if (enabled) 1f else 0.45f)
            .background(bg, QTheme.shapes.control)
            .border(BorderStroke(1.dp, border), QTheme.shapes.control)
            .clickable(enabled = clickEnabled, role = Role.Button, onClick = onClick)
            .padding(horizontal = if (QTheme.dimens.compact) 12.dp else 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Content reads LocalContentColor, as QButton does, so it picks up the variant's
        // foreground colour.
        CompositionLocalProvider(LocalContentColor provides fg) {
            // Primary labels are SemiBold and all other variants Medium. The rest of the text
            // style comes from the theme's button style.
            ProvideTextStyle(
                QTheme.typography.button.copy(
                    fontWeight = if (variant == ButtonVariant.Primary) FontWeight.SemiBold else FontWeight.Medium,
                ),
            ) { content() }
        }
    }
}

/**
 * These shortcuts never pass loading or fullWidth, so they always use the defaults.
 */
@Composable fun QPrimaryButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable RowScope.() -> Unit) =
    QButtonSlot(onClick, modifier, ButtonVariant.Primary, enabled, content = content)
/**
 * Secondary is also QButtonSlot's default variant, so this matches calling the slot without a
 * variant.
 */
@Composable fun QSecondaryButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable RowScope.() -> Unit) =
    QButtonSlot(onClick, modifier, ButtonVariant.Secondary, enabled, content = content)
@Composable fun QGhostButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable RowScope.() -> Unit) =
    QButtonSlot(onClick, modifier, ButtonVariant.Ghost, enabled, content = content)

/**
 * Unlike QButtonSlot, alpha follows clickable here and there is no background or border, so a
 * disabled icon button is a dimmed bare icon. The tint default is read from the theme at
 * composition. The 18 dp icon sits centred in the square.
 */
@Composable
fun QIconButton(icon: ImageVector, contentDescription: String, onClick: () -> Unit, modifier: Modifier = Modifier, tint: Color = QTheme.colors.textSecondary, enabled: Boolean = true) {
    // The box is controlHeight square, so icon buttons line up with buttons and inputs in a row.
    Box(
        modifier.size(QTheme.dimens.controlHeight)
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
            .alpha(if (enabled) 1f else 0.45f),
        contentAlignment = Alignment.Center,
    ) { Icon(icon, contentDescription, Modifier.size(18.dp), tint) }
}

/** Small icon button used inside fields (e.g. the clear button of the search field). */
@Composable
private fun QIconButtonSmall(icon: ImageVector, contentDescription: String, onClick: () -> Unit) =
    Box(
        Modifier.size(24.dp).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { Icon(icon, contentDescription, Modifier.size(14.dp), QTheme.colors.textMuted) }

/** The public entry to [QIconButtonSmall], for fields outside this file (the login password's eye). */
@Composable
fun QIconButtonSmallEntry(icon: ImageVector, contentDescription: String, onClick: () -> Unit) =
    QIconButtonSmall(icon, contentDescription, onClick)

/**
 * maxLines defaults from singleLine: 1 when single-line, otherwise unlimited.
 */
@Composable
fun QInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    errorText: String? = null,
    supportingText: String? = null,
    singleLine: Boolean = true,
    enabled: Boolean = true,
    leadingIcon: ImageVector? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    minLines: Int = 1,
    trailing: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
) {
    val colors = QTheme.colors
    // The remembered interaction source lets the decoration react to the field's focus.
    val interactionSource = remember { MutableInteractionSource() }
    // focused is Compose state, so gaining or losing focus recomposes the field and recolours its
    // border.
    val focused by interactionSource.collectIsFocusedAsState()
    // An error, from either errorText or isError, takes priority over focus. Focus turns the
    // border to the accent colour only when there is no error.
    val borderColor = if (errorText == null && !isError) {
        if (focused) colors.accent else colors.border
    } else colors.danger
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The label sits above the bordered frame, not inside it.
        if (label != null) Text(label, color = colors.textSecondary, style = QTheme.typography.label)
        // The bordered frame comes from decorationBox, so the icon, placeholder and trailing slot
        // are all part of the text field's layout. modifier goes on the outer Column, while the
        // field always fills that Column's width.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            textStyle = QTheme.typography.body.merge(TextStyle(color = colors.text)),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(colors.accent),
            decorationBox = { innerTextField ->
                Row(
                    Modifier.fillMaxWidth()
                        .heightIn(min = QTheme.dimens.controlHeight)
                        .background(colors.surface, QTheme.shapes.control)
                        .border(BorderStroke(1.dp, borderColor), QTheme.shapes.control)
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The leading icon is decorative and has no content description.
                    if (leadingIcon != null) Icon(leadingIcon, null, Modifier.size(16.dp), colors.textMuted)
                    Box(Modifier.weight(1f)) {
                        // The placeholder is drawn under the inner text field in the same box and
                        // disappears once value is non-empty. It checks the raw value, not the
                        // visually transformed text.
                        if (value.isEmpty() && placeholder != null) Text(placeholder, color = colors.textMuted, style = QTheme.typography.body)
                        innerTextField()
                    }
                    // The trailing content sits outside the weighted box, so it keeps its own
                    // width and the text area takes what remains.
                    trailing?.invoke()
                }
            },
        )
        // errorText replaces supportingText. isError alone recolours the border but shows no
        // message.
        if (errorText != null) Text(errorText, color = colors.danger, style = QTheme.typography.caption)
        else if (supportingText != null) Text(supportingText, color = colors.textMuted, style = QTheme.typography.caption)
    }
}

/**
 * A QInput with a search icon and a clear button. It keeps no text of its own, so the field always
 * shows the caller's value.
 */
@Composable
fun QSearchField(value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier, placeholder: String = "Qidirish...") {
    // The clear button exists only while there is text. Clearing works only if the caller stores
    // the empty string passed to onValueChange.
    val clearButton: (@Composable () -> Unit)? = if (value.isNotEmpty()) {
        { QIconButtonSmall(QIcons.close, "Tozalash") { onValueChange("") } }
    } else null
    // Label, error text and multi-line options stay at QInput's defaults, so the search field is
    // single-line with no label.
    QInput(
        value, onValueChange, modifier,
        placeholder = placeholder,
        leadingIcon = QIcons.search,
        trailing = clearButton,
    )
}

/**
 * A dropdown picker for any item type. The field shows labelOf(selected), or the placeholder when
 * nothing is selected, and a click opens a menu listing every item. Only the open flag is stored
 * here, so the caller must pass the chosen item back as selected.
 */
@Composable
fun <O> QSelect(
    selected: O?,
    items: List<O>,
    labelOf: (O) -> String,
    onSelect: (O) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "Tanlang",
    label: String? = null,
    enabled: Boolean = true,
    minWidth: Int = 160,
    fullWidth: Boolean = false,
) {
    val colors = QTheme.colors
    // Open state is local to this composition and is not saved across recreation.
    var expanded by remember { mutableStateOf(false) }
    // modifier goes on the outer Column. fullWidth and minWidth size only the field row.
    Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        if (label != null) Text(label, color = colors.textSecondary, style = QTheme.typography.label)
        // With fullWidth, the anchor box stretches as well, so the menu anchors to the full-width
        // row.
        Box(if (fullWidth) Modifier.fillMaxWidth() else Modifier) {
            // With the default minWidth of 160, the field is at least 160 dp wide, in both the
            // fullWidth and the normal case.
            Row(
                (if (fullWidth) Modifier.fillMaxWidth() else Modifier)
                    .widthIn(min = toDp(minWidth))
                    .heightIn(min = QTheme.dimens.controlHeight)
                    .background(colors.surface, QTheme.shapes.control)
                    .border(BorderStroke(1.dp, colors.border), QTheme.shapes.control)
                    .clickable(enabled = enabled) { expanded = true }
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // labelOf is called only for a non-null selection. The colour test below greys the
                // placeholder.
                val shown = selected?.let(labelOf) ?: placeholder
                // weight(1f, fill = false) lets a long label shrink and ellipsize instead of
                // pushing the chevron out, while a short label keeps its natural width.
                Text(
                    shown,
                    Modifier.weight(1f, fill = false),
                    color = if (selected == null) colors.textMuted else colors.text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = QTheme.typography.body,
                )
                // The chevron is decorative and does not change with the open state.
                Icon(QIcons.chevronDown, null, Modifier.size(16.dp), colors.textMuted)
            }
            // Placed in the same Box as the row, the menu is anchored to the field.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                shape = QTheme.shapes.control,
                containerColor = colors.surface,
            ) {
                // With no items, a single dash entry is shown so the opened menu is not empty.
                // Tapping it only closes the menu.
                if (items.isEmpty()) {
                    DropdownMenuItem(
                        text = { Text("—", color = colors.textMuted, style = QTheme.typography.body) },
                        onClick = { expanded = false },
                    )
                }
                // Items are listed in the given order. Choosing one calls onSelect before the menu
                // closes, even if it is already selected.
                items.forEach { item ->
                    DropdownMenuItem(
                        text = { Text(labelOf(item), color = colors.text, style = QTheme.typography.body) },
                        onClick = { onSelect(item); expanded = false },
                    )
                }
            }
        }
    }
}

/** The gallery's form of [QSelect]: value, options and their label, with width as the minimum width. */
@Composable
fun <O> QSelect(
    value: O?,
    options: List<O>,
    optionLabel: (O) -> String,
    onValueChange: (O) -> Unit,
    modifier: Modifier = Modifier,
    width: Int = 160,
) = QSelect(value, options, optionLabel, onValueChange, modifier, minWidth = width)

/**
 * Converts a plain Int to dp, so minWidth = 160 means 160.dp.
 */
private fun toDp(value: Int) = value.dp

/**
 * A bordered container: an optional header with title, subtitle and action, then a divider, above
 * the padded content.
 */
@Composable
fun QCard(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    headerAction: @Composable (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    content: @Composable () -> Unit,
) {
    val colors = QTheme.colors
    // background and border use the same card shape, so the fill and the outline share rounded
    // corners.
    val base = modifier
        .background(colors.card, QTheme.shapes.card)
        .border(BorderStroke(1.dp, colors.border), QTheme.shapes.card)
    // The card is clickable only when onClick is given. The ripple then covers the header and
    // content alike.
    val cardModifier = if (onClick != null) base.clickable(onClick = onClick) else base
    Column(cardModifier) {
        // The header row appears only when a title or a header action is given. A subtitle alone
        // is never shown.
        if (title != null || headerAction != null) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text column all the width headerAction leaves, and the
                // action keeps its own size at the row's end.
                Column(modifier = Modifier.weight(1f)) {
                    // Titles wrap to at most two lines and then ellipsize. The subtitle has no
                    // line limit.
                    if (title != null) Text(title, color = colors.text, overflow = TextOverflow.Ellipsis, maxLines = 2, style = QTheme.typography.cardTitle)
                    if (subtitle != null) Text(subtitle, color = colors.textSecondary, style = QTheme.typography.caption)
                }
                headerAction?.invoke()
            }
            // The divider is drawn only when there is a header to separate.
            QDivider()
        }
        // contentPadding applies to the body only. The header keeps its own fixed padding.
        Box(Modifier.padding(contentPadding)) { content() }
    }
}

/**
 * A 1 dp full-width strip in the border colour. The caller's modifier comes first, so it can add
 * padding around the line.
 */
@Composable
fun QDivider(modifier: Modifier = Modifier) =
    Box(modifier.fillMaxWidth().height(1.dp).background(QTheme.colors.border))

/**
 * A page header laid out like QCard's header, with title and subtitle on the left and actions at
 * the end. It uses the larger pageTitle style and has no divider or padding of its own.
 */
@Composable
fun QPageHead(title: String, modifier: Modifier = Modifier, subtitle: String? = null, actions: @Composable (() -> Unit)? = null) {
    val colors = QTheme.colors
    Row(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = colors.text, overflow = TextOverflow.Ellipsis, maxLines = 2, style = QTheme.typography.pageTitle)
            if (subtitle != null) Text(subtitle, color = colors.textSecondary, style = QTheme.typography.caption)
        }
        actions?.invoke()
    }
}

/**
 * size is in dp. QButton passes 16 so the spinner matches its 16.dp icons.
 */
@Composable
fun QSpinner(size: Int = 20, color: Color = QTheme.colors.accent) {
    // No progress value is given, so the indicator spins without end. The stroke stays 2 dp
    // whatever the size.
    CircularProgressIndicator(
        modifier = Modifier.size(size.dp),
        color = color,
        strokeWidth = 2.dp,
    )
}

/**
 * Muted caption text. modifier is passed straight to Text.
 */
@Composable
fun QHint(text: String, modifier: Modifier = Modifier) =
    Text(text, modifier, color = QTheme.colors.textMuted, style = QTheme.typography.caption)

/**
 * Always fills the width. Children stack with 8 dp gaps inside 12 dp padding on the surface
 * colour, framed by the control shape rather than the card shape.
 */
@Composable
fun QPanel(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Column(
        modifier
            .fillMaxWidth()
            .background(QTheme.colors.surface, QTheme.shapes.control)
            .border(BorderStroke(1.dp, QTheme.colors.border), QTheme.shapes.control)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) { content() }
}

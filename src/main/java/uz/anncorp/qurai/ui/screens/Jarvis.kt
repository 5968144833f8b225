/*
 * Renders an assistant chat screen in Compose: a header row, then either a chat-history list or
 * the message list, then optional prompt buttons and an input row with a send button. QJarvisChat
 * holds no chat data of its own; the caller owns messages, loading flag, input text and sidebar
 * state and gets every change back through the callbacks. Each message goes through Bubble, which
 * picks its look by QJarvisItem subtype. Sending is allowed only when canSend is true and nothing
 * is loading, and the same rule gates the Enter key, the IME send action, the send button and the
 * prompt buttons.
 */
package uz.anncorp.qurai.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import uz.anncorp.qurai.ui.components.QButton
import uz.anncorp.qurai.ui.components.QButtonVariant
import uz.anncorp.qurai.ui.components.QChip
import uz.anncorp.qurai.ui.components.QIconButton
import uz.anncorp.qurai.ui.components.QInput
import uz.anncorp.qurai.ui.components.Tone
import uz.anncorp.qurai.ui.icons.QIcons
import uz.anncorp.qurai.ui.markdown.QMarkdown
import uz.anncorp.qurai.theme.QTheme
import uz.anncorp.qurai.theme.body
import uz.anncorp.qurai.theme.caption
import uz.anncorp.qurai.theme.card
import uz.anncorp.qurai.theme.subtitle

/**
 * Each pair is a short button label first and the full prompt it stands for second, the shape
 * QJarvisChat expects for chipsTitleSuggestions.
 */
private val suggestions = listOf(
    "Obyekt summasi QQS bilan" to
        "Obyektning smeta qiymati nakrutka (ustama) va QQS bilan qancha?",
    "Bugungi ishlarim" to
        "Bugungi ishlarim: bugun qanday ishlar bor va nimani tasdiqlashim kerak?",
    "Obyekt bo'yicha fakt holati" to
        "Obyektlar bo'yicha fakt holati qanday? Nima bajarilgan va nima qolgan?"
)

/**
 * Exposes the fixed prompt list so callers can pass it as chipsTitleSuggestions.
 */
fun getSuggestions(): List<Pair<String, String>> = suggestions

/**
 * FlowRow needs the experimental layout opt-in; header items and prompt buttons wrap onto new
 * lines when the width runs out.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun QJarvisChat(
    items: List<QJarvisItem>,
    isLoading: Boolean,
    inputText: String,
    onInputChange: (String) -> Unit,
    onSend: () -> Unit,
    modifier: Modifier = Modifier,
    texts: QJarvisTexts = QJarvisTexts(),
    chatTitle: String? = null,
    chipsTitleSuggestions: List<Pair<String, String>> = emptyList(),
    onSuggestionSelect: (String) -> Unit = {},
    chatList: List<QChatListItem> = emptyList(),
    activeChatId: String? = null,
    isSidebarOpen: Boolean = false,
    onNewChat: (() -> Unit)? = null,
    onToggleSidebar: (() -> Unit)? = null,
    onChatSelect: (QChatListItem) -> Unit = {},
    headerActions: (@Composable () -> Unit)? = null,
    focusRequester: FocusRequester? = null,
    maxLength: Int = 2000,
    banner: (@Composable () -> Unit)? = null,
    chatListFooter: (@Composable () -> Unit)? = null,
    canSend: Boolean = true
) {
    val colors = QTheme.colors
    // This state is attached only to the message list, so the auto-scroll and the to-bottom button
    // never act on the sidebar list.
    val listState = rememberLazyListState()
    // Index of the last row, counting the "thinking" row while a reply is loading
    val lastIndex = if (items.isEmpty()) 0 else items.size - 1 + (if (isLoading) 1 else 0)

    // Restarts whenever the message count or the loading flag changes, so a new message or the
    // thinking row appearing scrolls into view; with 3 items and isLoading true it scrolls to
    // index 3, the thinking row. Edits to a message's text that keep the count the same do not
    // trigger it.
    LaunchedEffect(items.size, isLoading) {
        // With no items the list shows only the hint row, so there is nothing to scroll to.
        if (items.isNotEmpty()) {
            listState.animateScrollToItem(lastIndex)
        }
    }

    // One flag shared by every send path, so a reply in progress blocks a second send.
    val sendEnabled = canSend && !isLoading
    // Needed because the to-bottom button starts a suspending scroll from a click handler, outside
    // any composition effect.
    val scope = rememberCoroutineScope()

    Column(modifier = modifier.fillMaxSize()) {
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = QTheme.spacing.page, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // A caller-supplied title wins; null falls back to the default text.
            Text(
                text = chatTitle ?: texts.title,
                color = colors.text,
                style = QTheme.typography.subtitle
            )
            // Header buttons appear only when their callbacks are given, so a caller hides a
            // feature by passing null.
            if (onNewChat != null) {
                QButton(texts.newChat, onNewChat, variant = QButtonVariant.Ghost)
            }
            if (onToggleSidebar != null) {
                QButton(texts.chats, onToggleSidebar, variant = QButtonVariant.Ghost)
            }
            headerActions?.invoke()
        }

        // Sits between header and content in both sidebar and chat modes.
        banner?.invoke()

        // The sidebar replaces the message list rather than overlaying it; both take the remaining
        // height through weight(1f).
        if (isSidebarOpen) {
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = QTheme.spacing.page),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The placeholder row and the footer are separate items, so an empty history still
                // shows the footer below the placeholder.
                if (chatList.isEmpty()) {
                    item {
                        Text(
                            text = texts.noChats,
                            color = colors.textMuted,
                            style = QTheme.typography.body
                        )
                    }
                }
                // Keys are chat ids, and LazyColumn rejects duplicate keys, so ids in chatList
                // must be unique; the row matching activeChatId is tinted with the accent colour.
                items(chatList, key = { it.id }) { chat ->
                    Text(
                        text = chat.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onChatSelect(chat) }
                            .padding(vertical = 8.dp),
                        color = if (chat.id == activeChatId) colors.accent else colors.text,
                        style = QTheme.typography.body
                    )
                }
                if (chatListFooter != null) {
                    item { chatListFooter() }
                }
            }
        } else {
            // The Box lets the to-bottom button float over the bottom-right corner of the list.
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(horizontal = QTheme.spacing.page, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Shown only before the first message, so with an empty list the hint is row
                    // 0.
                    if (items.isEmpty()) {
                        item {
                            Text(
                                text = texts.hint,
                                color = colors.textMuted,
                                style = QTheme.typography.body
                            )
                        }
                    }
                    // Rows are addressed by position without keys, which lines up with lastIndex
                    // counting rows by position.
                    items(items.size) { index ->
                        Bubble(items[index], texts)
                    }
                    // The thinking row is appended after all messages, which is why lastIndex adds
                    // one while loading.
                    if (isLoading) {
                        item {
                            Text(
                                text = texts.thinking,
                                color = colors.textMuted,
                                style = QTheme.typography.body
                            )
                        }
                    }
                }

                // canScrollForward is observable state, so the button appears and disappears as
                // the user scrolls away from or back to the end.
                if (listState.canScrollForward) {
                    QButton(
                        texts.toBottom,
                        {
                            scope.launch {
                                // Uses the laid-out row count, which includes hint and thinking
                                // rows; coerceAtLeast(0) keeps the index valid when the list has
                                // no rows.
                                listState.animateScrollToItem(
                                    (listState.layoutInfo.totalItemsCount - 1).coerceAtLeast(0)
                                )
                            }
                        },
                        Modifier
                            .align(Alignment.BottomEnd)
                            .padding(8.dp),
                        icon = QIcons.ArrowDown
                    )
                }
            }
        }

        // Prompt buttons are hidden while the sidebar is open and when the caller passes no pairs.
        if (chipsTitleSuggestions.isNotEmpty() && !isSidebarOpen) {
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = QTheme.spacing.page, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Only the prompt half of the pair is passed on; a tap while sending is disabled
                // does nothing.
                chipsTitleSuggestions.forEach { (label, prompt) ->
                    QButton(
                        label,
                        { if (sendEnabled) onSuggestionSelect(prompt) },
                        variant = QButtonVariant.Ghost
                    )
                }
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = QTheme.spacing.page, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // The input takes all width left after the send button.
            val weighted = Modifier.weight(1f)
            // The focus requester is attached only when the caller supplies one, letting the
            // caller move focus into the field.
            val focused = if (focusRequester != null) weighted.focusRequester(focusRequester) else weighted
            // Enter sends the message when there is text and sending is allowed
            val fieldModifier = focused.onPreviewKeyEvent { event ->
                if (event.type == KeyEventType.KeyDown && event.key == Key.Enter &&
                    inputText.isNotBlank() && sendEnabled
                ) {
                    // Returning true consumes the key before the field sees it, so no newline is
                    // inserted when the message is sent; modifier keys are not checked, so
                    // Shift+Enter sends too.
                    onSend()
                    true
                } else {
                    // Passing the event on lets Enter insert a newline in the multi-line field
                    // when sending is not possible.
                    false
                }
            }

            // onValueChange cuts any text, typed or pasted, to maxLength characters before the
            // caller sees it; a 2500-character paste with the default 2000 reaches onInputChange
            // as its first 2000 characters.
            QInput(
                value = inputText,
                onValueChange = { onInputChange(it.take(maxLength)) },
                modifier = fieldModifier,
                placeholder = texts.input,
                singleLine = false,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                keyboardActions = KeyboardActions(
                    onSend = {
                        if (inputText.isNotBlank() && sendEnabled) {
                            // Covers soft keyboards, whose send action arrives here rather than as
                            // an Enter key event.
                            onSend()
                        }
                    }
                ),
                minLines = 1,
                maxLines = 5
            )

            // Tint and enabled state use the same check as the keyboard paths, so a blank input or
            // a pending reply greys out and disables the button.
            QIconButton(
                QIcons.Send,
                texts.send,
                onSend,
                tint = if (inputText.isNotBlank() && sendEnabled) colors.accent else colors.textMuted,
                enabled = inputText.isNotBlank() && sendEnabled
            )
        }
    }
}

/**
 * Chooses the look of one chat row from its QJarvisItem subtype: own messages to the right,
 * assistant replies to the left, and budget and problem notices full width.
 */
@Composable
private fun Bubble(
    item: QJarvisItem,
    texts: QJarvisTexts
) {
    val colors = QTheme.colors
    when (item) {
        is QJarvisItem.Mine -> Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Own messages are plain text capped at 520dp wide, on the accent colour.
            Text(
                text = item.text,
                modifier = Modifier
                    .widthIn(max = 520.dp)
                    .background(colors.accent, QTheme.shapes.card)
                    .padding(12.dp),
                color = colors.onAccent,
                style = QTheme.typography.body
            )
        }
        is QJarvisItem.Jarvis -> Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterStart
        ) {
            // Assistant replies may be wider, up to 720dp, and carry a border to set them apart
            // from the page.
            Column(
                modifier = Modifier
                    .widthIn(max = 720.dp)
                    .background(colors.surface, QTheme.shapes.card)
                    .border(BorderStroke(1.dp, colors.border), QTheme.shapes.card)
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The reply is rendered as markdown and can be selected by the user.
                SelectionContainer {
                    QMarkdown(item.text)
                }

                // Read inside the composition because CompositionLocals are not available in the
                // click lambda.
                val clipboard = LocalClipboardManager.current
                // Keyed on the text, so the copied state resets to false when the reply's text
                // changes and the button shows copy again.
                var copied by remember(item.text) { mutableStateOf(false) }
                QButton(
                    if (copied) texts.copied else texts.copy,
                    {
                        // Copies the raw markdown source, not the rendered text.
                        clipboard.setText(AnnotatedString(item.text))
                        copied = true
                    },
                    variant = QButtonVariant.Ghost,
                    icon = if (copied) QIcons.Check else QIcons.Copy
                )
            }
        }
        is QJarvisItem.Budget -> Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.infoBackground, QTheme.shapes.card)
                .border(BorderStroke(1.dp, colors.info.copy(alpha = 0.5f)), QTheme.shapes.card)
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Budget notices show a title and message and add the detail line only when it is not
            // null.
            Text(
                text = item.title,
                color = colors.info,
                style = QTheme.typography.subtitle
            )
            Text(
                text = item.message,
                color = colors.text,
                style = QTheme.typography.body
            )
            // The null check also smart-casts detail to a non-null String for the Text call.
            if (item.detail != null) {
                Text(
                    text = item.detail,
                    color = colors.textMuted,
                    style = QTheme.typography.caption
                )
            }
        }
        is QJarvisItem.Problem -> Text(
            text = item.message,
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.errorBackground, QTheme.shapes.card)
                .padding(12.dp),
            color = colors.error,
            style = QTheme.typography.body
        )
    }
}

/**
 * The gallery's form of [QJarvisChat]: a picked quick action puts its prompt into the input, and
 * the context chip and the close button sit among the header actions.
 */
@Composable
fun ChatBody(
    messages: List<QJarvisItem>,
    loading: Boolean,
    input: String,
    onInputChange: (String) -> Unit,
    onSend: () -> Unit,
    contextChip: String? = null,
    quickActions: List<Pair<String, String>> = emptyList(),
    history: List<QChatListItem> = emptyList(),
    onNewChat: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
) = QJarvisChat(
    items = messages,
    isLoading = loading,
    inputText = input,
    onInputChange = onInputChange,
    onSend = onSend,
    chipsTitleSuggestions = quickActions,
    onSuggestionSelect = onInputChange,
    chatList = history,
    onNewChat = onNewChat,
    headerActions = {
        if (contextChip != null) QChip(contextChip, tone = Tone.Info)
        if (onClose != null) QIconButton(QIcons.close, "Yopish", onClose)
    },
)

package uz.anncorp.qurai.ui.screens

import b.c.b.c.Arrangement
import b.c.b.c.Box
import b.c.b.c.Column
import b.c.b.c.fillMaxSize
import b.c.b.c.fillMaxWidth
import b.c.b.c.padding
import b.c.b.c.widthIn
import b.c.b.h.KeyboardActions
import b.c.b.h.KeyboardOptions
import b.c.b.rememberScrollState
import b.c.b.verticalScroll
import b.c.d.Text
import b.c.e.Composable
import b.c.e.mutableStateOf
import b.c.e.remember
import b.c.f.Alignment
import b.c.f.Modifier
import b.c.f.t.c.ImeAction
import b.c.f.t.c.KeyboardType
import b.c.f.t.c.PasswordVisualTransformation
import b.c.f.t.c.VisualTransformation
import b.c.f.t.f.TextAlign
import b.c.f.u.dp
import uz.anncorp.qurai.text.IconRegistry
import uz.anncorp.qurai.theme.QTheme
import uz.anncorp.qurai.ui.components.ButtonStyle
import uz.anncorp.qurai.ui.components.QButtonSlot
import uz.anncorp.qurai.ui.components.QError
import uz.anncorp.qurai.ui.components.QIconButtonSmallEntry
import uz.anncorp.qurai.ui.components.QInput

/**
 * Login screen with login and password fields, an optional error and a sign-in button.
 */
@Composable
fun QLoginScreen(
    login: String,
    onLoginChange: (String) -> Unit,
    password: String,
    onPasswordChange: (String) -> Unit,
    isLoading: Boolean,
    error: String?,
    onSignInClick: () -> Unit,
    modifier: Modifier = Modifier,
    texts: LoginTexts = LoginTexts(),
    header: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
) {
    val colors = QTheme.colors
    // Visibility is local to this screen, starts hidden, and resets whenever the screen leaves
    // composition. It is not passed back to the caller.
    val passwordVisible = remember { mutableStateOf(false) }
    // Whether content sits centred or at the top comes from the theme, not from this screen.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = if (QTheme.layout.centerContent) Alignment.Center else Alignment.TopCenter
    ) {
        // Width is capped at 420dp before filling, so wide screens get a centred 420dp column.
        // Scrolling is applied before padding, so the 24dp padding scrolls with the content.
        Column(
            modifier = Modifier
                .widthIn(max = 420.dp)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            header?.invoke()
            Text(
                text = "QURAI",
                color = colors.textPrimary,
                style = QTheme.typography.display
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Text(
                    text = texts.title,
                    color = colors.textPrimary,
                    style = QTheme.typography.title
                )
                Text(
                    text = texts.subtitle,
                    color = colors.textSecondary,
                    style = QTheme.typography.body
                )
            }
            // Both inputs lock while isLoading is true, so values cannot change during a sign-in.
            QInput(
                value = login,
                onValueChange = onLoginChange,
                modifier = Modifier.fillMaxWidth(),
                label = texts.login,
                enabled = !isLoading,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.d, imeAction = ImeAction.Next)
            )
            // The trailing icon flips between masked and plain text. The label stays
            // texts.showPassword in both states.
            QInput(
                value = password,
                onValueChange = onPasswordChange,
                modifier = Modifier.fillMaxWidth(),
                label = texts.password,
                enabled = !isLoading,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.e, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { onSignInClick() }),
                visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = {
                    QIconButtonSmallEntry(
                        icon = if (passwordVisible.value) IconRegistry.eyeOffIcon else IconRegistry.eyeIcon,
                        contentDescription = texts.showPassword,
                        onClick = { passwordVisible.value = !passwordVisible.value },
                    )
                },
            )
            // Any non-null error is shown, including an empty string.
            error?.let {
                QError(
                    message = it
                )
            }
            // The button enables only when not loading, the login has a non-whitespace character
            // and the password is non-empty, so a password of only spaces still counts.
            QButtonSlot(
                text = texts.signIn,
                onClick = onSignInClick,
                style = ButtonStyle.Primary,
                enabled = !isLoading && login.isNotBlank() && password.isNotEmpty(),
                loading = isLoading,
                modifier = Modifier.fillMaxWidth()
            )
            footer?.invoke()
            if (texts.footnote != null) {
                Text(
                    text = texts.footnote,
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.textMuted,
                    textAlign = TextAlign.Center,
                    style = QTheme.typography.caption
                )
            }
        }
    }
}

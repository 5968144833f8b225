/*
 * Draws a sign-in form whose values all live with the caller. The caller owns the login, password,
 * loading flag and error, and it receives every edit and the sign-in request through callbacks.
 * Only the password's visibility is kept here. All the wording comes from LoginTexts, while the
 * QURAI title between the optional header and footer slots is fixed. The same readiness rule gates
 * both the button and the keyboard's Done action, so the two paths to onSignInClick accept the
 * same input: not loading, a non-blank login and a non-empty password.
 */
package uz.anncorp.qurai.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uz.anncorp.qurai.text.IconRegistry
import uz.anncorp.qurai.theme.QTheme
import uz.anncorp.qurai.ui.components.ButtonStyle
import uz.anncorp.qurai.ui.components.QButton
import uz.anncorp.qurai.ui.components.QButtonSlot
import uz.anncorp.qurai.ui.components.QError
import uz.anncorp.qurai.ui.components.QIconButtonSmallEntry
import uz.anncorp.qurai.ui.components.QInput
import uz.anncorp.qurai.theme.body
import uz.anncorp.qurai.theme.caption
import uz.anncorp.qurai.theme.display
import uz.anncorp.qurai.theme.title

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
    // The theme colours are read once per composition and reused by every Text below.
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
            // The header is the first child of the scrolling column, so it scrolls with the form
            // and is held to the same 420dp width.
            header?.invoke()
            // This title is fixed text rather than a LoginTexts field, so it stays the same
            // whatever texts the caller passes.
            Text(
                text = "QURAI",
                color = colors.textPrimary,
                style = QTheme.typography.display
            )
            // The 16dp top padding adds to the column's 12dp spacing, leaving 28dp above this
            // heading pair, while the title and subtitle inside sit only 2dp apart.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // The heading uses the primary text colour and title style so it stands above the
                // lighter subtitle.
                Text(
                    text = texts.title,
                    color = colors.textPrimary,
                    style = QTheme.typography.title
                )
                // The subtitle uses textSecondary in the body style, which makes it read as a
                // supporting line.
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
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next)
            )
            // The trailing icon flips between masked and plain text. The label stays
            // texts.showPassword in both states.
            QInput(
                value = password,
                onValueChange = onPasswordChange,
                modifier = Modifier.fillMaxWidth(),
                label = texts.password,
                enabled = !isLoading,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { if (!isLoading && login.isNotBlank() && password.isNotEmpty()) onSignInClick() }),
                visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                trailing = {
                    QIconButtonSmallEntry(
                        icon = if (passwordVisible.value) IconRegistry.eyeOffIcon else IconRegistry.eyeIcon,
                        contentDescription = texts.showPassword,
                        onClick = { passwordVisible.value = !passwordVisible.value },
                    )
                },
            )
            // Any non-null error is shown, including an empty string.
            error?.let {
                // No onRetry is passed, so the error shows no retry button. The user recovers by
                // editing a field and signing in again.
                QError(
                    message = it
                )
            }
            // The button enables only when not loading, the login has a non-whitespace character
            // and the password is non-empty, so a password of only spaces still counts.
            QButton(
                text = texts.signIn,
                onClick = onSignInClick,
                variant = ButtonStyle.Primary,
                enabled = !isLoading && login.isNotBlank() && password.isNotEmpty(),
                loading = isLoading,
                modifier = Modifier.fillMaxWidth()
            )
            // The footer slot comes after the button and before the footnote, still inside the
            // scrolling, width-capped column.
            footer?.invoke()
            // When footnote is null nothing is emitted, so no empty Text and no extra 12dp gap
            // appear at the bottom.
            if (texts.footnote != null) {
                // The footnote is drawn as a muted caption, centred across the full width so it
                // lines up under the full-width button.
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

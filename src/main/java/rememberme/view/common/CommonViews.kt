/*
 * Shared Compose views of the RememberMe screens: a text button drawn in the brand colour with the
 * body style, and a plain error text whose colour and style the caller supplies.
 */
package rememberme.view.common

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import rememberme.theme.DesignTokens
import rememberme.utils.brandFillColor

@Composable
internal fun SecondaryButton(
    designTokens: DesignTokens,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The modifier goes to the button rather than the text, so callers size and place the whole
    // tap area.
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text = title, color = designTokens.brandFillColor(), style = designTokens.typography.body)
    }
}

@Composable
internal fun StandardErrorView(
    textFillColor: Color,
    textStyle: TextStyle,
    errorMessage: String,
) {
    Text(text = errorMessage, color = textFillColor, style = textStyle)
}

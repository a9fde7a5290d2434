/*
 * Bundles the RememberMe screens' colours and body text style as one injectable value; each one
 * can be overridden through the constructor.
 */
package rememberme.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

// The screen's colours and text styles; the defaults are the standard theme.
class DesignTokens(
    val brandFill: Color = Color(0xFF186AFF),
    val dangerFill: Color = Color(0xFFC62828),
    val focusedBorder: Color = Color(0xFF186AFF),
    val mutedText: Color = Color(0xFF737373),
    val pendingFill: Color = Color(0xFFE0E0E0),
    val regularText: Color = Color(0xFF1A1A1A),
    val stroke: Color = Color(0xFFBDBDBD),
    val widgetFill: Color = Color.White,
    val typography: Typography = Typography(),
) {
    /**
     * Body text defaults to 14 sp, with the other TextStyle values left unset.
     */
    class Typography(val body: TextStyle = TextStyle(fontSize = 14.sp))
}

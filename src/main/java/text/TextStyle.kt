package text

import com.checkout.components.interfaces.uicustomisation.designtoken.FontToken
import typography.TextAlignment
import typography.TextDecorationStyle

/** How a text is drawn; a null value leaves the view's own. Colours are ARGB. */
data class TextStyle(
    val color: Long? = null,
    val font: FontToken? = null,
    val textDecoration: TextDecorationStyle? = null,
    val textAlign: TextAlignment? = null,
)

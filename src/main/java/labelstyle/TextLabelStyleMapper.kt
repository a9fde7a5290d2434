/*
 * Turns a text label's style into what the view draws: its colour, font and alignment go into a
 * ViewStyle, and its text alone into a TextLabelState.
 */
package labelstyle

import com.checkout.components.ui.model.LabelAlignment
import mapping.StyleMapper
import state.TextLabelState
import style.TextStyleHolder
import text.TextStyle
import typography.TextAlignment
import view.ViewStyle

/** Maps a text label style to its view style (map) and its state (mapToState). */
class TextLabelStyleMapper : StyleMapper<TextStyleHolder, ViewStyle> {
    override fun map(style: TextStyleHolder): ViewStyle {
        // Without an else branch this when compiles only while Start and Center cover every
        // LabelAlignment.
        val align = when (style.textAlignment) {
            LabelAlignment.Start -> TextAlignment.Start
            LabelAlignment.Center -> TextAlignment.Center
        }
        return ViewStyle(TextStyle(style.textColor, style.textFont, textAlign = align))
    }

    fun mapToState(style: TextStyleHolder) = TextLabelState(style.text)
}

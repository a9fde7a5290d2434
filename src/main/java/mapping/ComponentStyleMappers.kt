/*
 * Splits one ComponentStyle two ways: ComponentViewStyleMapper builds the look of the input
 * component (text field, title, error text and padding), and ComponentStateMapper takes its title
 * and length limit.
 */
package mapping

import state.InputComponentState
import style.ComponentStyle
import text.TextStyle
import view.TextFieldViewStyle
import view.ViewStyleState

class ComponentViewStyleMapper : StyleMapper<ComponentStyle, ViewStyleState> {
    override fun map(style: ComponentStyle): ViewStyleState {
        val input = style.inputStyle
        // The border style becomes null when showBorder is false, while the border colour and
        // corner radius are passed on either way; the text colour is null when the input has no
        // colour tokens.
        return ViewStyleState(
            textFieldViewStyle = TextFieldViewStyle(
                textStyle = TextStyle(color = input.colorTokens?.colorPrimary, font = style.textStyle.fontStyle),
                borderStyle = style.textStyle.borderStyle.takeIf { input.showBorder },
                borderColor = input.borderColor.color,
                cornerRadius = input.cornerRadius,
            ),
            titleStyle = TextStyle(font = input.titleFont),
            errorStyle = TextStyle(color = style.errorColor.color, font = input.errorFont),
            padding = style.borderConfig.padding,
        )
    }
}

class ComponentStateMapper : StyleMapper<ComponentStyle, InputComponentState> {
    override fun map(style: ComponentStyle) = InputComponentState(style.inputStyle.title, style.maxLength)
}

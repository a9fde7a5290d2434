package fields

import com.checkout.components.interfaces.uicustomisation.designtoken.FontToken
import input.BorderStyle
import input.FontStyleFactory

/** Font and border of a component's text field. */
data class TextFieldConfig(val fontStyle: FontToken, val borderStyle: BorderStyle) {
    companion object Defaults {
        fun create() = TextFieldConfig(FontStyleFactory.FontStyleDefaults.bodyStyle(), BorderStyle.defaultStyle())
    }
}

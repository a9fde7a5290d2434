package style

import com.checkout.components.interfaces.uicustomisation.designtoken.ColorTokens
import com.checkout.components.interfaces.uicustomisation.designtoken.FontToken
import com.checkout.components.ui.model.BorderShape
import com.checkout.components.ui.model.LabelAlignment
import com.checkout.components.ui.model.Padding
import fields.TextFieldConfig
import res.ColorIndex

/** A text with its ARGB colour, font and alignment. */
data class TextStyleHolder(val text: String, val textColor: Long, val textFont: FontToken, val textAlignment: LabelAlignment)

/** An ARGB colour for the ColorIndex slot [index]. */
data class ColorSet(val index: Int, val color: Long)

object ColorFactory {
    fun fromColor(color: Long) = ColorSet(ColorIndex.PRIMARY_COLOR, color)
}

/** Button colours (ARGB) per state, its shape and its label. */
data class ButtonStyleSet(
    val default: Long,
    val disabled: Long,
    val pressed: Long,
    val hover: Long,
    val selected: Long,
    val borderShape: BorderShape,
    val borderShapeRadius: Int,
    val textStyle: TextStyleHolder,
)

/** The title, border and fonts of a component's input field. */
data class InputFieldStyle(
    val title: String,
    val showBorder: Boolean,
    val borderColor: ColorSet,
    val cornerRadius: Int?,
    val colorTokens: ColorTokens?,
    val titleFont: FontToken,
    val errorFont: FontToken,
)

/** The space between a component's border and its content. */
data class BorderConfig(val padding: Padding)

data class ComponentStyle(
    val inputStyle: InputFieldStyle,
    val errorColor: ColorSet,
    val maxLength: Long?,
    val textStyle: TextFieldConfig,
    val borderConfig: BorderConfig,
)

/*
 * Builds the text and component style objects of the input fields from the host's design tokens,
 * taking every colour, font and radius from Utils so that null tokens give the defaults. The three
 * public component factories differ only in the border flag, padding and text configuration they
 * pass to the private componentStyle, which fills in the shared parts.
 */
package builder

import com.checkout.components.interfaces.uicustomisation.designtoken.ColorTokens
import com.checkout.components.interfaces.uicustomisation.designtoken.DesignTokens
import com.checkout.components.interfaces.uicustomisation.designtoken.FontToken
import com.checkout.components.ui.model.LabelAlignment
import com.checkout.components.ui.model.Padding
import com.checkout.components.ui.utils.extensions.Utils
import fields.TextFieldConfig
import style.BorderConfig
import style.ColorFactory
import style.ColorSet
import style.ComponentStyle
import style.InputFieldStyle
import style.TextStyleHolder

object StyleBuilder {
    /**
     * Text defaults to empty and alignment to Start, so callers only need to give a colour and a
     * font.
     */
    fun createHolder(text: String = "", textColor: Long, textFont: FontToken, textAlignment: LabelAlignment = LabelAlignment.Start) =
        TextStyleHolder(text, textColor, textFont, textAlignment)

    /** Helper and caption text: secondary colour, footnote font. */
    fun createTextHolder(text: String, designTokens: DesignTokens?) =
        createHolder(text, Utils.secondaryColor(designTokens), Utils.footnoteFont(designTokens))

    /** An input with a border. */
    fun createComponentStyle(text: String, designTokens: DesignTokens?, textStyle: TextFieldConfig) =
        componentStyle(text, designTokens, true, Padding(), textStyle)

    /** A header without a border, [style] as its padding. */
    fun createHeaderComponentStyle(style: Padding, text: String, designTokens: DesignTokens?) =
        componentStyle(text, designTokens, false, style, TextFieldConfig.Defaults.create())

    /** A label with the border of [textStyle], [style] as its padding. */
    fun createLabelComponentStyle(text: String, designTokens: DesignTokens?, style: Padding, textStyle: TextFieldConfig) =
        componentStyle(text, designTokens, true, style, textStyle)

    /**
     * Passes its arguments unchanged, in the same order, to the InputFieldStyle constructor.
     */
    fun createInputFieldStyle(
        title: String,
        showBorder: Boolean,
        borderColor: ColorSet,
        cornerRadius: Int?,
        colorTokens: ColorTokens?,
        titleFont: FontToken,
        errorFont: FontToken,
    ) = InputFieldStyle(title, showBorder, borderColor, cornerRadius, colorTokens, titleFont, errorFont)

    /** [color] at 20% opacity, for the ColorIndex slot [index]. */
    fun tintColor(color: Long, index: Int) = ColorSet(index, color and 0xFFFFFF or 0x33000000)

    /**
     * Starts from zero padding on every side; componentStyle replaces only the padding through
     * copy, so the other BorderConfig defaults stay.
     */
    fun defaultBorderConfig() = BorderConfig(Padding())

    /**
     * The border takes the secondary colour and the error slot the error colour, while the title
     * and error text both use the label font; for example, null tokens give border 0xFF6B6B6B,
     * error 0xFFD32F2F and radius 8.
     */
    private fun componentStyle(
        text: String,
        tokens: DesignTokens?,
        showBorder: Boolean,
        padding: Padding,
        textStyle: TextFieldConfig,
    ) = ComponentStyle(
        createInputFieldStyle(
            title = text,
            showBorder = showBorder,
            borderColor = ColorFactory.fromColor(Utils.secondaryColor(tokens)),
            cornerRadius = Utils.borderFormRadius(tokens),
            colorTokens = tokens?.colorTokens,
            titleFont = Utils.labelFont(tokens),
            errorFont = Utils.labelFont(tokens),
        ),
        ColorFactory.fromColor(Utils.errorColor(tokens)),
        null,
        textStyle,
        defaultBorderConfig().copy(padding = padding),
    )
}

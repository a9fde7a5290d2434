/*
 * Builds the styling for a set of UI components (text labels, buttons, input fields, headers and
 * footnotes) from resource strings and optional design tokens, and caches it. Companion builder
 * functions each take the owning instance and read its resource provider, tokens, mappers and
 * other lazy properties. Instance properties wrap these builders in lazy, so each value is built
 * on first read and then reused. Mapped states come from running the cached ComponentStyle or
 * TextStyleHolder values through the injected mappers. Public getters either copy a cached state
 * or build a new one on each call, so no call order is required.
 */
package app.ui.styles

import builder.StyleBuilder
import com.checkout.components.interfaces.uicustomisation.designtoken.DesignTokens
import com.checkout.components.ui.model.BorderShape
import com.checkout.components.ui.model.CardScheme
import com.checkout.components.ui.model.InputComponentStyleState
import com.checkout.components.ui.model.LabelAlignment
import com.checkout.components.ui.model.Padding
import com.checkout.components.ui.model.TextLabelStyleState
import com.checkout.components.ui.utils.extensions.Utils
import fields.TextFieldConfig
import formatting.TextFormatter
import input.BorderStyle
import input.FontStyleFactory
import labels.StringKey
import labelstyle.TextLabelStyleMapper
import mapping.StyleMapper
import res.ColorIndex
import res.StringKeyIndex
import resources.StringResourceProvider
import state.InputComponentState
import style.ButtonStyleSet
import style.ColorFactory
import style.ColorSet
import style.ComponentStyle
import style.TextStyleHolder
import text.TextStyle
import typography.TextAlignment
import typography.TextDecorationStyle
import view.ViewStyle
import view.ViewStyleState

/**
 * Style values built from resourceProvider strings and the optional designTokens. Each property
 * comes from a builder through lazy. designTokens may be null; builders pass it on
 * as is, and cornerRadius and colorTokens in the footnote style become null with it.
 */
class ComponentStyles(
    private val resourceProvider: StringResourceProvider,
    val inputComponentViewStyleMapper: StyleMapper<ComponentStyle, ViewStyleState>,
    val inputComponentStateMapper: StyleMapper<ComponentStyle, InputComponentState>,
    private val textLabelStyleToViewStyleMapper: StyleMapper<TextStyleHolder, ViewStyle>,
    private val textLabelStyleToStateMapper: TextLabelStyleMapper,
    val designTokens: DesignTokens?,
) {

    /**
     * The builders sit in the companion but take the owning ComponentStyles as an argument, which
     * lets them read its private provider, mappers and lazy properties. Each builder is referenced
     * by exactly one lazy property, so it runs at most once per instance.
     */
    companion object {
        /**
         * The subheading text is looked up here, so primarySubheadingStyle keeps whatever string
         * the provider returned on its first read.
         */
        private fun buildPrimarySubheadingStyle(styles: ComponentStyles) = StyleBuilder.createHolder(
            text = styles.resourceProvider.getString(StringKey.PRIMARY_SUBHEADING_LABEL),
            textColor = Utils.primaryColor(styles.designTokens),
            textFont = Utils.subheadingFont(styles.designTokens),
        )

        /**
         * Same shape as the primary subheading but with the inverse color and its own resource
         * key; both use the subheading font.
         */
        private fun buildInverseSubheadingStyle(styles: ComponentStyles) = StyleBuilder.createHolder(
            text = styles.resourceProvider.getString(StringKey.INVERSE_SUBHEADING_LABEL),
            textColor = Utils.inverseColor(styles.designTokens),
            textFont = Utils.subheadingFont(styles.designTokens),
        )

        /**
         * No text is passed, so the holder gets createHolder's default for text and carries only
         * the action color and heading font.
         */
        private fun buildActionHeadingStyle(styles: ComponentStyles) = StyleBuilder.createHolder(
            textColor = Utils.actionColor(styles.designTokens),
            textFont = Utils.headingFont(styles.designTokens),
        )

        /**
         * Center-aligned label in the primary color and label font, with its text taken from the
         * VISA_LABEL resource.
         */
        private fun buildPrimaryLabelStyle(styles: ComponentStyles) = StyleBuilder.createHolder(
            text = styles.resourceProvider.getString(StringKey.VISA_LABEL),
            textColor = Utils.primaryColor(styles.designTokens),
            textFont = Utils.labelFont(styles.designTokens),
            textAlignment = LabelAlignment.Center,
        )

        /**
         * Source for secondaryLabelStyle; inputStateWithHint and labelStateWithText copy it and
         * only swap the text, so color or font changes here reach both.
         */
        private fun buildSecondaryLabelStyle(styles: ComponentStyles) = StyleBuilder.createHolder(
            textColor = Utils.secondaryColor(styles.designTokens),
            textFont = Utils.labelFont(styles.designTokens),
        )

        /**
         * Same color and font as the secondary label but centered; it feeds secondaryStateStyle,
         * which is the base for the helper, error and success states.
         */
        private fun buildCenteredSecondaryStyle(styles: ComponentStyles) = StyleBuilder.createHolder(
            textColor = Utils.secondaryColor(styles.designTokens),
            textFont = Utils.labelFont(styles.designTokens),
            textAlignment = LabelAlignment.Center,
        )

        /**
         * Footnote-font variant of the secondary style; getFootnoteState maps it again on every
         * call instead of caching the mapped result.
         */
        private fun buildSecondaryFootnoteStyle(styles: ComponentStyles) = StyleBuilder.createHolder(
            textColor = Utils.secondaryColor(styles.designTokens),
            textFont = Utils.footnoteFont(styles.designTokens),
        )

        /**
         * Pairs the SECONDARY_COLOR index with the secondary color derived from the tokens.
         */
        private fun buildSecondaryTextColors(styles: ComponentStyles) = ColorSet(
            ColorIndex.SECONDARY_COLOR,
            Utils.secondaryColor(styles.designTokens),
        )

        private fun buildTertiaryTextColors(styles: ComponentStyles) = ColorSet(
            ColorIndex.TERTIARY_COLOR,
            Utils.secondaryColor(styles.designTokens),
        )

        /**
         * Error color with the label font; exposed as errorLabelStyle and not mapped anywhere else
         * in this class.
         */
        private fun buildErrorLabelStyle(styles: ComponentStyles) = StyleBuilder.createHolder(
            textColor = Utils.errorColor(styles.designTokens),
            textFont = Utils.labelFont(styles.designTokens),
        )

        /**
         * Base for getInputTextState and getInputFieldTextState, which map it through both text
         * label mappers each time they are called.
         */
        private fun buildInputTextStyle(styles: ComponentStyles) = StyleBuilder.createHolder(
            textColor = Utils.primaryColor(styles.designTokens),
            textFont = Utils.inputFont(styles.designTokens),
        )

        /**
         * Maps each button interaction state to a token color and gives the button a rounded
         * border whose radius comes from the form border radius token. The label holder uses the
         * inverse color and button font, with its text read once from BUTTON_LABEL.
         */
        private fun buildButtonStyle(styles: ComponentStyles): ButtonStyleSet {
            val actionColor = Utils.actionColor(styles.designTokens)
            return ButtonStyleSet(
                default = actionColor,
                disabled = Utils.disabledColor(styles.designTokens),
                pressed = Utils.successColor(styles.designTokens),
                hover = Utils.inverseColor(styles.designTokens),
                selected = Utils.inverseColor(styles.designTokens),
                borderShape = BorderShape.RoundCorner,
                borderShapeRadius = Utils.borderFormRadius(styles.designTokens),
                textStyle = StyleBuilder.createHolder(
                    text = styles.resourceProvider.getString(StringKeyIndex.BUTTON_LABEL),
                    textColor = Utils.inverseColor(styles.designTokens),
                    textFont = Utils.buttonFont(styles.designTokens),
                ),
            )
        }

        /**
         * The text field config starts from TextFieldConfig.Defaults and replaces only the label
         * font and default border, so every other default field stays as created.
         */
        private fun buildInputComponentStyle(styles: ComponentStyles): ComponentStyle {
            return StyleBuilder.createComponentStyle(
                text = styles.resourceProvider.getString(StringKeyIndex.INPUT_LABEL),
                designTokens = styles.designTokens,
                textStyle = TextFieldConfig.Defaults.create().copy(
                    fontStyle = FontStyleFactory.FontStyleDefaults.labelStyle(),
                    borderStyle = BorderStyle.Defaults.defaultStyle(),
                ),
            )
        }

        private fun buildHeaderComponentStyle(styles: ComponentStyles): ComponentStyle {
            // The header gets 16 bottom padding and no textStyle argument, so StyleBuilder's own
            // text field default applies here.
            return StyleBuilder.createHeaderComponentStyle(
                style = Padding(bottom = 16),
                text = styles.resourceProvider.getString(StringKeyIndex.HEADER_LABEL),
                designTokens = styles.designTokens,
            )
        }

        private fun buildLabelComponentStyle(styles: ComponentStyles): ComponentStyle {
            // Label component with 4 bottom and 16 end padding and a caption font over the default
            // text field config.
            return StyleBuilder.createLabelComponentStyle(
                text = styles.resourceProvider.getString(StringKeyIndex.LABEL_TEXT),
                designTokens = styles.designTokens,
                style = Padding(
                    bottom = 4,
                    end = 16,
                ),
                textStyle = TextFieldConfig.Defaults.create().copy(
                    fontStyle = FontStyleFactory.FontStyleDefaults.captionStyle(),
                    borderStyle = BorderStyle.Defaults.defaultStyle(),
                ),
            )
        }

        private fun buildFootnoteViewStyle(styles: ComponentStyles): ComponentStyle {
            // The border color is the primary color tinted through ColorIndex.TINT, and the title
            // and error text both use the label font.
            val inputStyle = StyleBuilder.createInputFieldStyle(
                title = styles.resourceProvider.getString(StringKeyIndex.FOOTNOTE_INPUT_LABEL),
                showBorder = true,
                borderColor = StyleBuilder.tintColor(Utils.primaryColor(styles.designTokens), ColorIndex.TINT),
                cornerRadius = styles.designTokens?.borderFormRadius,
                colorTokens = styles.designTokens?.colorTokens,
                titleFont = Utils.labelFont(styles.designTokens),
                errorFont = Utils.labelFont(styles.designTokens),
            )
            // Arguments are positional up to borderConfig: the input style, an error color built
            // by ColorFactory, the UNKNOWN card scheme's cvvLength widened to Long, and a
            // body-font text field config. The default border config is copied so that only its
            // padding changes, to top 10 and end 16.
            return ComponentStyle(
                inputStyle,
                ColorFactory.fromColor(Utils.errorColor(styles.designTokens)),
                CardScheme.UNKNOWN.cvvLength.toLong(),
                TextFieldConfig(
                    fontStyle = FontStyleFactory.FontStyleDefaults.bodyStyle(),
                    borderStyle = BorderStyle.Defaults.defaultStyle(),
                ),
                borderConfig = StyleBuilder.defaultBorderConfig().copy(
                    padding = Padding(top = 10, end = 16),
                ),
            )
        }

        /**
         * Reading labelViewStyle here triggers buildLabelComponentStyle on first use.
         * InputComponentStyleState takes the state first and the view style second.
         */
        private fun buildLabelStateStyle(styles: ComponentStyles): InputComponentStyleState {
            val viewStyle = styles.inputComponentViewStyleMapper.map(styles.labelViewStyle)
            val state = styles.inputComponentStateMapper.map(styles.labelViewStyle)

            return InputComponentStyleState(state, viewStyle)
        }

        private fun buildActionStyleState(styles: ComponentStyles): InputComponentStyleState {
            val viewStyle = styles.inputComponentViewStyleMapper.map(styles.headerViewStyle)
            // The mapped header view is changed so its text field may wrap: singleLine off,
            // between 1 and 2 lines. Only the view style is changed.
            val updatedViewStyleState = viewStyle.copy(
                textFieldViewStyle = viewStyle.textFieldViewStyle.copy(
                    singleLine = false,
                    maxLines = 2,
                    minLines = 1,
                ),
            )
            // The state is mapped from the unmodified headerViewStyle, because the line limits
            // live only in the view style.
            val state = styles.inputComponentStateMapper.map(styles.headerViewStyle)
            return InputComponentStyleState(state, updatedViewStyleState)
        }

        /**
         * Same pattern as the label state, but built from inputViewStyle.
         */
        private fun buildInputDisplayStyle(styles: ComponentStyles): InputComponentStyleState {
            val viewStyle = styles.inputComponentViewStyleMapper.map(styles.inputViewStyle)
            val state = styles.inputComponentStateMapper.map(styles.inputViewStyle)

            return InputComponentStyleState(state, viewStyle)
        }

        private fun buildInputStateWithHint(styles: ComponentStyles): TextLabelStyleState {
            // copy leaves the cached secondaryLabelStyle unchanged and replaces only the text with
            // the INPUT_LABEL string.
            val holder = styles.secondaryLabelStyle.copy(
                text = styles.resourceProvider.getString(StringKeyIndex.INPUT_LABEL),
            )
            // Both mappers receive the same holder, so the view style and state come from one
            // source; TextLabelStyleState takes the view style first.
            return TextLabelStyleState(
                styles.textLabelStyleToViewStyleMapper.map(holder),
                styles.textLabelStyleToStateMapper.mapToState(holder),
            )
        }

        private fun buildLabelStateWithText(styles: ComponentStyles): TextLabelStyleState {
            // Same as the hint state, with the text replaced by the LABEL_TEXT string.
            val holder = styles.secondaryLabelStyle.copy(
                text = styles.resourceProvider.getString(StringKeyIndex.LABEL_TEXT),
            )
            return TextLabelStyleState(
                styles.textLabelStyleToViewStyleMapper.map(holder),
                styles.textLabelStyleToStateMapper.mapToState(holder),
            )
        }
    }

    /**
     * lazy uses its default synchronized mode, so each value is built at most once even if several
     * threads read it first, and it is reused for the life of this instance. Strings read inside a
     * builder are fixed at that first read.
     */
    private val inputTextStyle: TextStyleHolder by lazy { buildInputTextStyle(this) }
    val secondaryLabelStyle: TextStyleHolder by lazy { buildSecondaryLabelStyle(this) }
    val errorLabelStyle: TextStyleHolder by lazy { buildErrorLabelStyle(this) }
    private val centeredSecondaryStyle: TextStyleHolder by lazy { buildCenteredSecondaryStyle(this) }
    /**
     * Holder built from the placeholder string and tokens; its only use is to build
     * helperTextStyleState.
     */
    private val helperTextStyle: TextStyleHolder by lazy {
        StyleBuilder.createTextHolder(
            text = resourceProvider.getString(StringKey.HELPER_TEXT_PLACEHOLDER),
            designTokens = designTokens,
        )
    }
    val captionStyle: TextStyleHolder by lazy {
        StyleBuilder.createTextHolder(
            text = resourceProvider.getString(StringKey.CAPTION_LABEL),
            designTokens = designTokens,
        )
    }
    /**
     * These three ComponentStyle values are private inputs to the mapped states below, so callers
     * see only the mapped results.
     */
    private val labelViewStyle: ComponentStyle by lazy { buildLabelComponentStyle(this) }
    private val inputViewStyle: ComponentStyle by lazy { buildInputComponentStyle(this) }
    private val headerViewStyle: ComponentStyle by lazy { buildHeaderComponentStyle(this) }
    /**
     * Mapped once from helperTextStyle; getHelperTextState hands out copies of it.
     */
    private val helperTextStyleState: TextLabelStyleState by lazy {
        TextLabelStyleState(
            textLabelStyleToViewStyleMapper.map(helperTextStyle),
            textLabelStyleToStateMapper.mapToState(helperTextStyle),
        )
    }
    private val labelStateStyle: InputComponentStyleState by lazy { buildLabelStateStyle(this) }
    private val inputDisplayStyle: InputComponentStyleState by lazy { buildInputDisplayStyle(this) }
    val inputStateWithHint: TextLabelStyleState by lazy { buildInputStateWithHint(this) }
    val labelStateWithText: TextLabelStyleState by lazy { buildLabelStateWithText(this) }
    /**
     * Mapped from the centered secondary style; buildStateWithMessage copies it for every message
     * state.
     */
    private val secondaryStateStyle: TextLabelStyleState by lazy {
        TextLabelStyleState(
            textLabelStyleToViewStyleMapper.map(centeredSecondaryStyle),
            textLabelStyleToStateMapper.mapToState(centeredSecondaryStyle),
        )
    }
    private val actionStyle: InputComponentStyleState by lazy { buildActionStyleState(this) }
    val primaryLabelStyle: TextStyleHolder by lazy { buildPrimaryLabelStyle(this) }
    val buttonStyle: ButtonStyleSet by lazy { buildButtonStyle(this) }
    val footnoteViewStyle: ComponentStyle by lazy { buildFootnoteViewStyle(this) }
    val secondaryTextColors: ColorSet by lazy { buildSecondaryTextColors(this) }
    val inverseSubheadingStyle: TextStyleHolder by lazy { buildInverseSubheadingStyle(this) }
    val primarySubheadingStyle: TextStyleHolder by lazy { buildPrimarySubheadingStyle(this) }
    val actionHeadingStyle: TextStyleHolder by lazy { buildActionHeadingStyle(this) }
    val secondaryFootnoteStyle: TextStyleHolder by lazy { buildSecondaryFootnoteStyle(this) }
    val tertiaryTextColors: ColorSet by lazy { buildTertiaryTextColors(this) }

    /**
     * Builds a message state from the centered secondary base. The message goes through
     * TextFormatter.format and replaces the state's text, and the view's text style gets the
     * message decoration and alignment. Because secondaryStateStyle is copied and not changed,
     * each call returns its own result. For example, getErrorState passes the ERROR_STATE_LABEL
     * string, and everything not overridden here is kept from the mapped centeredSecondaryStyle.
     */
    private fun buildStateWithMessage(message: String): TextLabelStyleState {
        val state = secondaryStateStyle.state.copy(
            text = TextFormatter.format(message),
        )
        val viewStyle = secondaryStateStyle.viewStyle
        val textStyle = secondaryStateStyle.viewStyle.textStyle
        // TextLabelStyleState takes the view style first and the state second.
        // InputComponentStyleState is built the other way round, state first. Swapping the
        // arguments in either copy puts the wrong value in each slot.
        return secondaryStateStyle.copy(
            viewStyle.copy(
                // Falls back to a default text style when the secondary state has none
                textStyle = (textStyle ?: TextStyle()).copy(
                    textDecoration = TextDecorationStyle.Defaults.messageDecoration(),
                    textAlign = TextAlignment.Defaults.messageAlignment(),
                ),
            ),
            state,
        )
    }

    /**
     * Returns a copy of the cached action state, so the multi-line adjustment is computed only
     * once.
     */
    fun getActionStyleState(): InputComponentStyleState = actionStyle.copy()
    /**
     * The helper, error and success states differ only in their resource key, and their strings
     * are read on every call.
     */
    fun getHelperState(): TextLabelStyleState = buildStateWithMessage(resourceProvider.getString(StringKey.HELPER_STATE_LABEL))
    fun getInputDisplayState(): InputComponentStyleState = inputDisplayStyle.copy()

    /**
     * Unlike the message states, this maps secondaryFootnoteStyle fresh on each call and overrides
     * only the text with the formatted FOOTNOTE_LABEL string. The mapped decoration and alignment
     * are left as they are.
     */
    fun getFootnoteState(): TextLabelStyleState {
        val state = textLabelStyleToStateMapper.mapToState(secondaryFootnoteStyle).copy(
            text = TextFormatter.format(resourceProvider.getString(StringKey.FOOTNOTE_LABEL)),
        )
        val viewStyle = textLabelStyleToViewStyleMapper.map(secondaryFootnoteStyle)
        return TextLabelStyleState(viewStyle, state)
    }

    /**
     * Copy of the cached label state built from labelViewStyle.
     */
    fun getLabelStateView(): InputComponentStyleState = labelStateStyle.copy()

    /**
     * Builds a new pair from inputTextStyle on each call; only the holder is cached.
     */
    fun getInputTextState(): TextLabelStyleState = TextLabelStyleState(
        textLabelStyleToViewStyleMapper.map(inputTextStyle),
        textLabelStyleToStateMapper.mapToState(inputTextStyle),
    )

    fun getInputFieldTextState(): TextLabelStyleState = TextLabelStyleState(
        textLabelStyleToViewStyleMapper.map(inputTextStyle),
        textLabelStyleToStateMapper.mapToState(inputTextStyle),
    )

    /**
     * Copy of the helper text state, which is mapped only once.
     */
    fun getHelperTextState(): TextLabelStyleState = helperTextStyleState.copy()
    fun getErrorState(): TextLabelStyleState = buildStateWithMessage(resourceProvider.getString(StringKey.ERROR_STATE_LABEL))
    fun getSuccessState(): TextLabelStyleState = buildStateWithMessage(resourceProvider.getString(StringKey.SUCCESS_STATE_LABEL))
}

/*
 * Checks how ComponentStyles turns string resources and optional DesignTokens into text, button,
 * input, label and message styles. Each test builds it through styles(): once with no tokens to
 * see the built-in defaults, and once with the tokens below to see which token feeds each style.
 * The token values are small, distinct numbers, so any colour or radius in a style points back to
 * the token it came from. The same TextLabelStyleMapper instance is passed as both label mappers
 * and is reused to compute expected values, so those expectations go through the same mapping
 * ComponentStyles applied.
 */
package app.ui.styles

import com.checkout.components.interfaces.uicustomisation.designtoken.*
import com.checkout.components.ui.model.*
import input.BorderStyle
import labelstyle.TextLabelStyleMapper
import mapping.*
import org.junit.Assert.*
import org.junit.Test
import res.ColorIndex
import resources.StringResourceProvider
import state.*
import style.*
import text.TextStyle
import typography.TextAlignment.*
import typography.TextDecorationStyle

class ComponentStylesTest {
    /**
     * One FontToken fills all six font slots, so a single equality check can show that every text
     * style took its font from the tokens.
     */
    private val font = FontToken(20, 300)
    /**
     * The colours are the numbers 1 to 7, so a style's colour shows which ColorTokens position it
     * read; the button default of 1, for example, is the first.
     */
    private val tokens = DesignTokens(
        ColorTokens(1, 2, 3, 4, 5, 6, 7),
        FontTokens(font, font, font, font, font, font),
        borderFormRadius = 12,
    )
    private val labels = TextLabelStyleMapper()

    /**
     * A null t makes ComponentStyles fall back to its own defaults.
     */
    private fun styles(t: DesignTokens? = null) =
        ComponentStyles(StringResourceProvider(), ComponentViewStyleMapper(), ComponentStateMapper(), labels, labels, t)

    @Test
    fun textStylesTakeStringsAndTokensOrDefaults() {
        val d = styles()
        assertEquals(
            TextStyleHolder("Payment details", 0xFF1A1A1A, FontToken(18, 600), LabelAlignment.Start),
            d.primarySubheadingStyle,
        )
        assertEquals(TextStyleHolder("Visa", 0xFF1A1A1A, FontToken(14, 500), LabelAlignment.Center), d.primaryLabelStyle)
        assertEquals(TextStyleHolder("All fields are required", 0xFF6B6B6B, FontToken(12, 400), LabelAlignment.Start), d.captionStyle)
        assertEquals("Secure checkout", d.inverseSubheadingStyle.text)
        val t = styles(tokens)
        val all = listOf(
            t.primarySubheadingStyle, t.inverseSubheadingStyle, t.actionHeadingStyle, t.primaryLabelStyle,
            t.secondaryLabelStyle, t.errorLabelStyle, t.secondaryFootnoteStyle, t.captionStyle,
        )
        // Read the two lists position by position: the primary subheading takes colour 2, the
        // inverse subheading 4, the action heading 1, the error label 5, and the footnote and
        // caption both take 3.
        assertEquals(listOf<Long>(2, 4, 1, 2, 3, 5, 3, 3), all.map { it.textColor })
        assertTrue(all.all { it.textFont == font })
        // The tertiary text colour pairs the TERTIARY_COLOR index with token colour 3.
        assertEquals(ColorSet(ColorIndex.TERTIARY_COLOR, 3), t.tertiaryTextColors)
    }

    @Test
    fun buttonStyleUsesStateColoursFormRadiusAndLabel() {
        with(styles(tokens).buttonStyle) {
            // The order is default, disabled, pressed, hover, selected, so hover and selected
            // share colour 4.
            assertEquals(listOf<Long>(1, 6, 7, 4, 4), listOf(default, disabled, pressed, hover, selected))
            assertEquals(BorderShape.RoundCorner, borderShape)
            assertEquals(12, borderShapeRadius)
            assertEquals(TextStyleHolder("Pay", 4, font, LabelAlignment.Start), textStyle)
        }
        // Without tokens the button corner radius is expected to be 8 instead of the form radius.
        assertEquals(8, styles().buttonStyle.borderShapeRadius)
    }

    @Test
    fun componentStylesAndMappedPairs() {
        val s = styles()
        val input = s.getInputDisplayState()
        assertEquals(InputComponentState("Card number", null), input.state)
        with(input.viewStyle.textFieldViewStyle) {
            assertEquals(BorderStyle(1), borderStyle)
            assertEquals(FontToken(14, 500), textStyle.font)
            assertEquals(1, maxLines)
        }
        val label = s.getLabelStateView()
        assertEquals("Name on card", label.state.title)
        assertEquals(Padding(bottom = 4, end = 16), label.viewStyle.padding)
        assertEquals(BorderStyle(1), label.viewStyle.textFieldViewStyle.borderStyle)
        assertEquals(FontToken(12, 400), label.viewStyle.textFieldViewStyle.textStyle.font)

        val action = s.getActionStyleState()
        // Each call is expected to build a new object, not return a cached one, with equal
        // content.
        assertNotSame(action, s.getActionStyleState())
        assertEquals(action, s.getActionStyleState())
        assertEquals(InputComponentState("Card details", null), action.state)
        assertEquals(Padding(bottom = 16), action.viewStyle.padding)
        with(action.viewStyle.textFieldViewStyle) {
            // The action field is multi-line: singleLine false, up to 2 lines, at least 1.
            assertEquals(listOf(false, 2, 1), listOf(singleLine, maxLines, minLines))
        }

        with(s.footnoteViewStyle) {
            assertEquals(3L, maxLength)
            assertEquals(ColorSet(ColorIndex.PRIMARY_COLOR, 0xFFD32F2F), errorColor)
            assertEquals(Padding(top = 10, end = 16), borderConfig.padding)
            // The default security-code input style uses the 0x33 alpha over the default text
            // colour 0x1A1A1A for its tint.
            assertEquals(
                InputFieldStyle("Security code", true, ColorSet(ColorIndex.TINT, 0x331A1A1A), null, null, FontToken(14, 500), FontToken(14, 500)),
                inputStyle,
            )
        }
        // With tokens, the form radius of 12 and the whole ColorTokens object are expected to
        // reach the input style.
        with(styles(tokens).footnoteViewStyle.inputStyle) {
            assertEquals(12, cornerRadius)
            assertEquals(tokens.colorTokens, colorTokens)
            // The 0x33 alpha is kept and token colour 2 fills the low bytes, which gives
            // 0x33000002.
            assertEquals(ColorSet(ColorIndex.TINT, 0x33000002), borderColor)
        }
    }

    @Test
    fun labelStates() {
        val s = styles(tokens)
        // The expected value goes through the same mapper that ComponentStyles was given.
        val secondary = labels.map(s.secondaryLabelStyle)
        assertEquals(TextLabelStyleState(secondary, TextLabelState("Card number")), s.inputStateWithHint)
        assertEquals(TextLabelStyleState(secondary, TextLabelState("Name on card")), s.labelStateWithText)
        val text = s.getInputTextState()
        // The input text state has empty text, token colour 2, the shared font and start
        // alignment.
        assertEquals(TextLabelStyleState(labels.map(TextStyleHolder("", 2, font, LabelAlignment.Start)), TextLabelState("")), text)
        // Both getters are expected to give equal states.
        assertEquals(text, s.getInputFieldTextState())
        val helper = s.getHelperTextState()
        assertEquals("Enter the details as shown on your card", helper.state.text)
        assertNotSame(helper, s.getHelperTextState())
        val footnote = s.getFootnoteState()
        assertEquals("Payments are encrypted and secure", footnote.state.text)
        // The footnote takes token colour 3, the same as the secondary footnote style.
        assertEquals(TextStyle(3, font, textAlign = Start), footnote.viewStyle.textStyle)
    }

    @Test
    fun messageStatesChangeOnlyTextDecorationAndAlignment() {
        val s = styles()
        // All three message states are expected to share this one view style; only their text
        // differs.
        val view = TextStyle(0xFF6B6B6B, FontToken(14, 500), TextDecorationStyle.None, Start)
        mapOf(
            s.getHelperState() to "We never store your security code",
            s.getErrorState() to "Something went wrong. Please try again.",
            s.getSuccessState() to "Your card details are saved",
        ).forEach { (state, message) ->
            assertEquals(TextLabelState(message), state.state)
            assertEquals(view, state.viewStyle.textStyle)
        }
    }
}

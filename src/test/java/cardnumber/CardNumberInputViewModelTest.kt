/*
 * Drives CardNumberInputViewModel through onTextChanged and checks how its PaymentStateManager,
 * error text and scheme state respond. A local CardMetadataServer answers the metadata lookups the
 * view model starts. Tests that need a lookup to finish call type or settle, which wait until the
 * view model's coroutine children drop back to the long-running collectors. The callback and the
 * design tokens are read when vm() builds the view model, so a test sets callback before calling
 * vm(). changes counts calls to the change listener, and the server is closed after each test.
 */
package cardnumber

import android.os.Looper.getMainLooper
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import cardnumbermodel.CardNumberStyle
import cardnumbermodel.StateStyle
import cardtype.CardTypeValidator
import cardvalidation.CardValidator
import com.checkout.components.interfaces.model.CallbackResult
import com.checkout.components.interfaces.model.CardMetadata
import com.checkout.components.interfaces.uicustomisation.designtoken.ColorTokens
import com.checkout.components.interfaces.uicustomisation.designtoken.DesignTokens
import com.checkout.components.ui.model.CardScheme.*
import containerstyle.ContainerStyle
import kotlinx.coroutines.job
import metadata.CardMetaDataRepository
import metadataserver.CardMetadataServer
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import paymentstate.PaymentStateManager
import resources.StringResourceProvider
import schemechoice.SchemeChoiceUiVisibilityUseCase
import stylemapping.StyleMapper
import textfieldstate.TextFieldStateFactory
import validation.ValidationResult
import viewstyle.TextFieldViewStyle
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CardNumberInputViewModelTest {
    private val server = CardMetadataServer()
    /**
     * Must be set before vm() is called; each test that needs it assigns it first.
     */
    private var callback: ((CardMetadata) -> CallbackResult)? = null
    private var changes = 0
    /**
     * Each mapper caches one instance per key, so repeated map calls with the same key return the
     * same object, which the UI-state test checks with assertSame.
     */
    private fun mapper(make: () -> Any) = mutableMapOf<String, Any>().let { m -> StyleMapper { m.getOrPut(it, make) } }
    private val viewStyles = mapper { TextFieldViewStyle() }
    private val states = mapper { TextFieldStateFactory() }
    private val containers = mapper { ContainerStyle() }

    /**
     * The same view-style and state mappers are passed twice, so every style slot draws from one
     * cache.
     */
    private fun vm(enabled: Boolean = true, tokens: DesignTokens? = null) =
        CardNumberInputViewModel(
            viewStyles, states, viewStyles, states, containers, CardValidator(), PaymentStateManager(),
            CardNumberStyle("card", listOf(Color.Red), StateStyle("card", 0xFF00FF00, listOf(Color.Blue))),
            StringResourceProvider(), CardMetaDataRepository(server.url, enabled), SchemeChoiceUiVisibilityUseCase(),
            tokens, { changes++ }, callback, Locale.US, CardTypeValidator()
        )

    /** Types [digits] one by one, then waits until the lookups launched have finished. */
    private fun CardNumberInputViewModel.type(digits: String) {
        // Feeds growing prefixes: "424" becomes "4", "42", "424". Any step can start a lookup.
        digits.indices.forEach { onTextChanged(digits.take(it + 1)) }
        settle()
    }

    private fun CardNumberInputViewModel.settle() {
        val end = System.currentTimeMillis() + 5000
        // Any child job beyond the four collectors is a lookup still running. The loop idles the
        // main looper so posted work runs, and fails after 5 seconds.
        while (viewModelScope.coroutineContext.job.children.count() > 4) { // 4: the collectors
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(5)
            shadowOf(getMainLooper()).idle()
        }
    }

    @After
    fun stop() = server.close()

    @Test
    fun typingKeepsDigitsAndValidatesPartlyThenFully() {
        val vm = vm()
        val state = vm.paymentStateManager
        // Spaces and letters are dropped, so "3782 822a" keeps "3782822". While validation is off,
        // this 7-digit prefix passes the partial check, no error is shown, and the listener fires
        // once.
        vm.onTextChanged("3782 822a")
        assertEquals("3782822", vm.textFieldState.inputState().text.value)
        assertEquals("3782822", state.cardNumberInput.value)
        assertEquals(AMERICAN_EXPRESS, state.detectedScheme.value)
        assertEquals(listOf(15), vm.textFieldState.inputState().lengthsAfterSeparators.value)
        assertTrue(state.isCardNumberValid.value)
        assertEquals("" to 1, vm.error.value to changes)

        // Enabling validation makes the same incomplete number invalid and sets the error text.
        state.isValidationEnabled.value = true
        vm.onTextChanged("3782822")
        assertFalse(state.isCardNumberValid.value)
        assertEquals("Enter a valid card number", vm.error.value)
        // The length is right for the scheme, so only the Luhn check can reject it.
        vm.onTextChanged("378282246310006") // fails Luhn
        assertFalse(state.isCardNumberValid.value)
        vm.onTextChanged("378282246310005")
        assertTrue(state.isCardNumberValid.value)

        state.isValidationEnabled.value = false
        vm.onTextChanged("5555555555554445") // greatest length: partial check applies Luhn
        assertFalse(state.isCardNumberValid.value)
        vm.onTextChanged("5555555555554444")
        assertTrue(state.isCardNumberValid.value)
        vm.onTextChanged("ab") // empty field: full check
        assertFalse(state.isCardNumberValid.value)
    }

    @Test
    fun metadataIsLookedUpAtEightDigitsAndOnPasteAndClearedBelow() {
        var seen: CardMetadata? = null
        callback = { seen = it; CallbackResult.Accepted }
        val vm = vm()
        val state = vm.paymentStateManager
        // Seven digits start no lookup; the eighth digit starts one.
        vm.type("4242424")
        assertNull(state.cardMetadata.value)
        vm.type("42424242")
        assertEquals(CardMetadata("42424242", "visa"), state.cardMetadata.value)
        assertEquals(state.cardMetadata.value, seen)
        assertTrue(state.isCardNumberValid.value)
        // Dropping below eight digits clears the metadata at once, with no need to settle.
        vm.onTextChanged("4242424")
        assertNull(state.cardMetadata.value)

        // A number pasted whole is looked up by its first eight digits, "55555555".
        vm.onTextChanged("")
        vm.onTextChanged("5555555555554444")
        vm.settle()
        assertEquals(CardMetadata("55555555", "mastercard"), state.cardMetadata.value)
        assertEquals(MASTERCARD, state.detectedScheme.value)
    }

    @Test
    fun failedLookupIsRetriedOnceThenFallsBackLocallyUnlessDisabled() {
        // After one failure, the retry reaches the server, and the server's answer includes the
        // second scheme.
        server.failNext(1)
        var vm = vm()
        vm.type("49701234")
        assertEquals(CardMetadata("49701234", "visa", "cartes_bancaires"), vm.paymentStateManager.cardMetadata.value)

        // Two failures exhaust the retry, so metadata is built locally with only the locally
        // detected scheme.
        server.failNext(2)
        vm = vm()
        vm.type("49701234")
        assertEquals(CardMetadata("49701234", "visa"), vm.paymentStateManager.cardMetadata.value)
        assertEquals(VISA, vm.paymentStateManager.detectedScheme.value)
        assertTrue(vm.paymentStateManager.isCardNumberValid.value)

        // With lookups disabled, no metadata is produced at all.
        vm = vm(enabled = false)
        vm.type("49701234")
        assertNull(vm.paymentStateManager.cardMetadata.value)
    }

    @Test
    fun rejectionByTheCallbackFailsValidationUnderKey1005() {
        // A rejection without a message gets a message built from the scheme name.
        callback = { CallbackResult.Rejected() }
        var vm = vm()
        vm.type("42424242")
        assertEquals("Visa cards are not accepted", vm.paymentStateManager.validationMessage.value)
        assertFalse(vm.paymentStateManager.isCardNumberValid.value)
        // onCardNumberChanged returns the same rejection as an Invalid result carrying key 1005.
        val error = (vm.onCardNumberChanged("424242424") as ValidationResult.Invalid).error
        assertEquals("ValidationError:1005", error.key)

        // A message supplied by the rejection is shown as the error after the next text change.
        callback = { CallbackResult.Rejected("No debit cards") }
        vm = vm()
        vm.type("42424242")
        vm.onTextChanged("424242424")
        assertEquals("No debit cards", vm.error.value)
    }

    @Test
    fun schemeChoiceFollowsMetadataAndSelection() {
        val vm = vm()
        val state = vm.paymentStateManager
        // Metadata listing two schemes makes both supported, and the second listed one is
        // detected.
        vm.type("49701234")
        assertEquals(setOf(VISA, CARTES_BANCAIRES), vm.supportedSchemes.value)
        assertEquals(CARTES_BANCAIRES, state.detectedScheme.value)
        assertEquals(listOf(16, 19), vm.schemeLengthsState.value)

        // Selecting a scheme overrides the detected one and swaps in that scheme's allowed
        // lengths.
        vm.setSelectedScheme(VISA)
        assertEquals(VISA, state.detectedScheme.value)
        assertEquals(listOf(13, 16, 19), vm.schemeLengthsState.value)

        // While the scheme choice is visible, a text change runs the full check. That hides the
        // choice, marks the card not accepted and enables validation.
        state.schemeSelectionVisible.value = true
        vm.onTextChanged("497012345") // full check while the choice shows, which hides it
        assertFalse(state.schemeSelectionVisible.value)
        assertFalse(state.isCardNumberAccepted.value)
        assertTrue(state.isValidationEnabled.value)

        // Going back below eight digits empties the supported schemes.
        vm.type("4970123")
        assertEquals(emptySet<Any>(), vm.supportedSchemes.value)
    }

    @Test
    fun uiStateHoldsTheMappedStylesAndColours() {
        var ui = vm().getCardNumberUiState()
        // assertSame holds only because the mappers cache by key; each key is "card" plus a
        // suffix.
        assertSame(viewStyles.map("card.label"), ui.textFieldViewStyle)
        assertSame(states.map("card.label"), ui.textFieldViewState)
        assertSame(containers.map("card.container"), ui.containerStyle)
        assertEquals(listOf(Color.Red), ui.colorSet)
        // Without tokens, the preview colour defaults to 0xFF186AFF; the tokens case below shows
        // that colorAction replaces it.
        assertEquals(Color(0xFF186AFF), ui.previewColor)
        val set = ui.schemeStyleSet
        assertSame(viewStyles.map("card.focused"), set.focusedStateStyle)
        assertSame(states.map("card.unfocused"), set.unFocusedStateStyles)
        assertEquals(Color(0xFF00FF00) to listOf(Color.Blue), set.schemeStrokeColor to set.colorSet)

        ui = vm(tokens = DesignTokens(ColorTokens(colorAction = 0xFF112233))).getCardNumberUiState()
        assertEquals(Color(0xFF112233), ui.previewColor)

    }
}

/*
 * Drives the card number field: it accepts only digits, starts a card metadata lookup once eight
 * digits are present, and validates the number against the scheme held in the shared
 * PaymentStateManager. Results go into that manager's flows (detected scheme, validity,
 * acceptance, validation message, metadata) rather than into local fields, so other components
 * read the same state. A lookup result is passed through runCallbackValidation and then to
 * handleMetadataResult, which re-enters onCardNumberChanged on success or falls back to local
 * validation after a retry. applyCallbackResult sets the validation message that resolveValidation
 * later turns into an error. The init block builds the styled UI state and then launches four
 * collectors in viewModelScope.
 */
package cardnumber

import schemechoice.SchemeChoiceUiVisibilityUseCase
import paymentstate.PaymentStateManager
import resources.StringResourceProvider
import metadata.CardMetaDataRepository
import cardnumbermodel.CallbackFlags
import cardnumbermodel.CardNumberStyle
import cardnumbermodel.CardNumberUiState
import cardnumbermodel.SchemeStyleSet
import cardvalidation.CardValidator
import cardtype.CardTypeValidator
import stylemapping.StyleMapper
import baseinput.BaseInputViewModel
import validation.ValidationResult
import validationext.isValid
import validationerror.ValidationError
import textfieldstate.TextFieldStateFactory
import viewstyle.TextFieldViewStyle
import containerstyle.ContainerStyle
import schememessage.getUnsupportedCardMessage
import schememapping.getValue
import com.checkout.components.interfaces.model.CallbackResult
import com.checkout.components.interfaces.model.CardMetadata
import com.checkout.components.interfaces.uicustomisation.designtoken.DesignTokens
import com.checkout.components.ui.model.CardScheme
import android.text.TextUtils
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * ViewModel for the card number input field.
 */
public class CardNumberInputViewModel(
    styleMapper: StyleMapper,
    stateMapper: StyleMapper,
    private val labelStyleMapper: StyleMapper,
    private val labelStateMapper: StyleMapper,
    private val containerMapper: StyleMapper,
    private val cardValidator: CardValidator,
    public val paymentStateManager: PaymentStateManager,
    private val cardNumberStyle: CardNumberStyle,
    private val resourceProvider: StringResourceProvider,
    public val cardMetaDataRepository: CardMetaDataRepository,
    public val schemeChoiceUiVisibilityUseCase: SchemeChoiceUiVisibilityUseCase,
    private val designTokens: DesignTokens?,
    onChangeInvocation: () -> Unit,
    private val cardMetadataCallback: ((CardMetadata) -> CallbackResult)?,
    locale: Locale,
    private val cardTypeValidator: CardTypeValidator
) : BaseInputViewModel(
    styleMapper,
    stateMapper,
    cardNumberStyle.baseStyleKey(),
    paymentStateManager,
    resourceProvider,
    onChangeInvocation
) {
    /**
     * Assigned only in the init block, which runs after the property initializers below because it
     * comes later in the class body.
     */
    private val _cardNumberUiState: MutableState<CardNumberUiState>
    /**
     * Declared above init, so it already exists when the collectors launched in init start.
     */
    public val schemeLengthsState: MutableStateFlow<List<Int>> = MutableStateFlow(emptyList())
    internal val supportedSchemesState: MutableStateFlow<Set<CardScheme>> = MutableStateFlow(emptySet())
    /**
     * Read-only view of supportedSchemesState; writes go through the internal flow.
     */
    public val supportedSchemes: StateFlow<Set<CardScheme>> = supportedSchemesState.asStateFlow()

    /**
     * Validates the full card number input.
     */
    private fun validateCardNumber(cardNumber: String) {
        // The full check also uses the metadata scheme and local scheme, so the result depends on
        // whatever lookup last stored metadata.
        when (
            cardValidator.validateCardNumberFull(
                cardNumber,
                cardNumberType = paymentStateManager.cardMetadata.value?.scheme,
                cardAcceptedAs = paymentStateManager.cardMetadata.value?.schemeLocal
            )
        ) {
            is ValidationResult.Valid -> {
                paymentStateManager.isCardNumberAccepted.update { true }
                // Both branches clear the flag, so later calls skip this check until the flag is
                // set visible again.
                resetSchemeSelectionFlag()
            }
            is ValidationResult.Invalid -> {
                paymentStateManager.isCardNumberAccepted.update { false }
                resetSchemeSelectionFlag()
                notifyInvalid()
            }
        }
    }

    /**
     * Validates input based on current state.
     */
    private fun validateInput(cardNumber: String, isFieldEmpty: Boolean, isValidationEnabled: Boolean): ValidationResult<CardScheme> {
        // Partial validation is used only when the field has text and validation is not yet
        // enabled. An empty field always gets the full check, even with validation disabled.
        return if (isFieldEmpty.not() && isValidationEnabled.not()) {
            cardValidator.validateCardNumber(
                cardNumber,
                cardNumberType = paymentStateManager.cardMetadata.value?.scheme,
                cardAcceptedAs = paymentStateManager.cardMetadata.value?.schemeLocal
            )
        } else {
            cardValidator.validateCardNumberFull(
                cardNumber,
                cardNumberType = paymentStateManager.cardMetadata.value?.scheme,
                cardAcceptedAs = paymentStateManager.cardMetadata.value?.schemeLocal
            )
        }
    }

    /**
     * Updates validation state and returns the result.
     */
    private fun resolveValidation(result: ValidationResult<Unit>): ValidationResult<Unit> {
        // A non-empty message, set by applyCallbackResult when the callback rejects, takes
        // precedence over the number's own result.
        if (paymentStateManager.validationMessage.value.isEmpty()) {
            paymentStateManager.isCardNumberValid.update { result.isValid }
            return result
        }
        paymentStateManager.isCardNumberValid.update { false }
        // A number that passes local checks still comes back Invalid here, carrying the stored
        // message as its error text.
        return ValidationResult.Invalid(
            ValidationError(
                key = "ValidationError:1005",
                message = paymentStateManager.validationMessage.value
            )
        )
    }

    /**
     * Runs the metadata lookup, retrying once on failure when the repository allows it.
     */
    internal suspend fun runCallbackValidation(
        validation: suspend () -> Result<CardMetadata?>
    ): Pair<Result<CardMetadata?>, CallbackFlags> {
        // The lookup runs at most twice.
        var result = validation.invoke()
        var flags = CallbackFlags(isRetry = false, isRejected = false)
        // No retry happens when the repository is disabled; flags then stay false and the failure
        // is returned as it is.
        if (result.isFailure && cardMetaDataRepository.isEnabled()) {
            result = validation.invoke()
            flags = flags.copy(isRetry = true)
            // Example: fail, retry, fail with the repository still enabled gives isRetry true and
            // isRejected true. If the retry succeeds, only isRetry is true.
            if (result.isFailure && cardMetaDataRepository.isEnabled()) {
                flags = flags.copy(isRejected = true)
            }
        }
        return result to flags
    }

    /**
     * Processes the card metadata lookup result.
     */
    internal fun handleMetadataResult(
        result: Result<CardMetadata?>,
        flags: CallbackFlags,
        inputText: String,
        cardNumber: String
    ) {
        // A Result is either success or failure, so exactly one of these two blocks runs.
        if (result.isSuccess) {
            // A successful lookup may still hold null, which clears the metadata before
            // revalidating.
            paymentStateManager.cardMetadata.value = result.getOrNull()
            onCardNumberChanged(cardNumber)
        }
        if (result.isFailure) {
            if (paymentStateManager.schemeSelectionVisible.value) {
                validateCardNumber(cardNumber)
            }
            // Only after a retry does local scheme detection stand in for the failed lookup.
            if (flags.isRetry) {
                val isEnabled = paymentStateManager.isValidationEnabled.value
                when (
                    val input = validateInput(cardNumber, isFieldEmpty.value, isEnabled)
                ) {
                    is ValidationResult.Valid -> {
                        paymentStateManager.detectedScheme.update { input.value }
                        paymentStateManager.validationMessage.value = ""
                        // Digit-group lengths come from the locally detected scheme.
                        textFieldState.inputState().lengthsAfterSeparators.value =
                            input.value.lengths.toList()
                        paymentStateManager.isCardNumberValid.update { input.isValid }

                        paymentStateManager.cardMetadata.update {
                            CardMetadata(
                                scheme = input.value.getValue(),
                                bin = inputText
                            )
                        }
                    }
                    is ValidationResult.Invalid -> {
                        paymentStateManager.isCardNumberValid.update { false }
                        showError(input.error.message)
                    }
                }
            } else {
                // A failure without a retry clears the metadata. Below eight digits it is also
                // cleared; at exactly eight with null metadata a new lookup is started.
                paymentStateManager.cardMetadata.update { null }
            }
        }
    }

    /**
     * Applies the callback result to set validation messages.
     */
    internal fun applyCallbackResult(metadata: CardMetadata) {
        // A missing callback counts the same as Accepted and clears the message.
        val validationMsg = when (
            val callbackResult = cardMetadataCallback?.invoke(metadata)
        ) {
            is CallbackResult.Accepted, null -> ""
            is CallbackResult.Rejected -> {
                // A Rejected result with a null or empty message falls back to the
                // unsupported-card text for the currently detected scheme.
                callbackResult.errorMessage?.takeIf { it.isNotEmpty() }
                    ?: getUnsupportedCardMessage(
                        cardScheme = paymentStateManager.detectedScheme.value,
                        resourceProvider = resourceProvider
                    )
            }
        }
        paymentStateManager.validationMessage.value = validationMsg
    }

    override fun isAcceptedCharacter(c: Char): Boolean {
        // Any non-digit, including spaces and dashes, fails this check.
        return c.isDigit()
    }

    override fun onInputTextChanged(validInputText: String) {
        // cardNumberInput is read before it is updated below, so an empty previous value with
        // eight or more digits now means a jump from nothing, such as a paste.
        if (validInputText.length >= 8 && paymentStateManager.cardMetadata.value == null &&
            paymentStateManager.cardNumberInput.value.isEmpty()
        ) {
            viewModelScope.launch {
                loadCardMetadata(validInputText, this@CardNumberInputViewModel)
            }
        } else if (validInputText.length == 8 && paymentStateManager.cardMetadata.value == null) {
            // Typing reaches exactly eight digits one at a time, and this branch starts the lookup
            // then. Typing a ninth digit does not start another.
            viewModelScope.launch {
                loadCardMetadata(validInputText, this@CardNumberInputViewModel)
            }
        } else if (validInputText.length < 8) {
            // Dropping below eight digits clears the metadata, so a later return to eight starts a
            // fresh lookup.
            paymentStateManager.cardMetadata.update { null }
        }

        // Updates the field text and then the shared input, in that order.
        textFieldState.inputState().text.value = validInputText
        paymentStateManager.cardNumberInput.update { validInputText }
    }

    override fun onCardNumberChanged(inputText: String): ValidationResult<Unit> {
        // The full acceptance check runs only while scheme selection is visible, and it hides
        // selection again.
        if (paymentStateManager.schemeSelectionVisible.value) {
            validateCardNumber(inputText)
        }

        val isValidationEnabled = paymentStateManager.isValidationEnabled.value
        when (
            val validationResult = validateInput(inputText, isFieldEmpty.value, isValidationEnabled)
        ) {
            is ValidationResult.Valid -> {
                // Under eight digits the locally detected scheme always replaces the current one,
                // and any callback message is cleared.
                if (inputText.length < 8) {
                    paymentStateManager.detectedScheme.update { validationResult.value }
                    paymentStateManager.validationMessage.value = ""
                } else if (paymentStateManager.selectedScheme.value == CardScheme.UNKNOWN &&
                    inputText.length >= 8 && paymentStateManager.cardMetadata.value != null
                ) {
                    // From eight digits on, the detected scheme changes only when the user has
                    // picked no scheme (UNKNOWN) and metadata exists.
                    paymentStateManager.detectedScheme.update { validationResult.value }
                }

                textFieldState.inputState().lengthsAfterSeparators.value =
                    validationResult.value.lengths.toList()
                // The number is valid here, but resolveValidation can still turn it into an error
                // if a validation message is pending.
                return resolveValidation(ValidationResult.Valid(Unit))
            }
            is ValidationResult.Invalid -> {
                // resolveValidation sets this again to false, so the result is false on either of
                // its paths.
                paymentStateManager.isCardNumberValid.update { false }
                return resolveValidation(validationResult)
            }
        }
    }

    /**
     * Gets the card number UI state.
     */
    public fun getCardNumberUiState(): CardNumberUiState = _cardNumberUiState.value

    /**
     * Sets the selected card scheme.
     */
    public fun setSelectedScheme(cardScheme: CardScheme) {
        // Writes the shared flow directly. onCardNumberChanged then stops overriding
        // detectedScheme from eight digits on, because the value is no longer UNKNOWN.
        paymentStateManager.selectedScheme.value = cardScheme
    }

    /**
     * Resets the scheme selection flag.
     */
    public fun resetSchemeSelectionFlag() {
        // The guard skips the update when the flag is already false.
        if (paymentStateManager.schemeSelectionVisible.value) {
            paymentStateManager.schemeSelectionVisible.update { false }
        }
    }
    init {
        // Each mapper must return the type named in its cast, or construction fails with a
        // ClassCastException.
        val labelStyle = labelStyleMapper.map(cardNumberStyle.labelKey()) as TextFieldViewStyle
        val colorSet = cardNumberStyle.colorSet()
        val cardNumberStyles = containerMapper.map(cardNumberStyle.containerKey()) as ContainerStyle
        val labelStateStyle = labelStateMapper.map(cardNumberStyle.labelKey()) as TextFieldStateFactory

        // Default color used
        val previewColor = Color(designTokens?.colorTokens?.colorAction ?: 0xFF186AFF)

        val focusedStateStyle =
            labelStyleMapper.map(cardNumberStyle.stateStyle().focusedKey()) as TextFieldViewStyle

        val unfocusedStateStyle =
            labelStyleMapper.map(cardNumberStyle.stateStyle().unfocusedKey()) as TextFieldViewStyle

        val focusedStyle =
            labelStateMapper.map(cardNumberStyle.stateStyle().focusedKey()) as TextFieldStateFactory

        val unfocusedStyle =
            labelStateMapper.map(cardNumberStyle.stateStyle().unfocusedKey()) as TextFieldStateFactory

        // The stroke color comes from the state style's raw color value.
        val focusedStrokeColor = Color(cardNumberStyle.stateStyle().colorValue())

        val focusedColorSet = cardNumberStyle.stateStyle().colorSet()

        // Groups the focused and unfocused label styles with the state color set and stroke color,
        // for the scheme-related parts of the UI state.
        val mappedState = SchemeStyleSet(
            focusedStateStyle = focusedStateStyle,
            focusedStateStyles = focusedStyle,
            unFocusedStateStyle = unfocusedStateStyle,
            unFocusedStateStyles = unfocusedStyle,
            colorSet = focusedColorSet,
            schemeStrokeColor = focusedStrokeColor
        )

        // The UI state is fixed at construction; getCardNumberUiState only reads it.
        _cardNumberUiState = mutableStateOf(
            CardNumberUiState(
                textFieldViewStyle = labelStyle,
                textFieldViewState = labelStateStyle,
                colorSet = colorSet,
                containerStyle = cardNumberStyles,
                previewColor = previewColor,
                schemeStyleSet = mappedState
            )
        )

        // The icon area style is given the shared detectedScheme flow and a right-to-left flag
        // taken from the locale's layout direction.
        updateViewStyleState(
            viewStyleState.copy(
                textFieldStyle = viewStyleState.textFieldStyle.copy(
                    iconSpaceStyle = RightToLeftMapper(
                        observableState = paymentStateManager.detectedScheme,
                        isRightToLeft = TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL
                    )
                )
            )
        )

        // Each collector runs in its own coroutine in viewModelScope, so they run side by side and
        // stop when the scope is cancelled.
        viewModelScope.launch {
            collectStyleChanges(this@CardNumberInputViewModel)
        }

        viewModelScope.launch {
            collectSchemeLengths(this@CardNumberInputViewModel)
        }

        viewModelScope.launch {
            collectSupportedSchemes(this@CardNumberInputViewModel)
        }

        viewModelScope.launch {
            collectCardMetadata(this@CardNumberInputViewModel)
        }
    }
}

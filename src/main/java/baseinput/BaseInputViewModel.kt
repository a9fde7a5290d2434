package baseinput

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import paymentstate.PaymentStateManager
import resources.StringResourceProvider
import stylemapping.StyleMapper
import textfieldstate.TextFieldStateFactory
import validation.ValidationResult
import viewstyle.TextFieldViewStyle

/**
 * Base of the input field view models: filters typed text, stores it and shows the validation result.
 */
abstract class BaseInputViewModel(
    styleMapper: StyleMapper,
    stateMapper: StyleMapper,
    baseStyleKey: String,
    private val paymentStateManager: PaymentStateManager,
    resourceProvider: StringResourceProvider,
    private val onChangeInvocation: () -> Unit
) : ViewModel() {
    val isFieldEmpty: MutableState<Boolean> = mutableStateOf(true)
    val textFieldState = stateMapper.map(baseStyleKey) as TextFieldStateFactory
    var viewStyleState = styleMapper.map(baseStyleKey) as TextFieldViewStyle
        private set

    /** The error shown under the field, empty when there is none. */
    val error: MutableState<String> = mutableStateOf("")

    abstract fun isAcceptedCharacter(c: Char): Boolean

    abstract fun onInputTextChanged(validInputText: String)

    abstract fun onCardNumberChanged(inputText: String): ValidationResult<Unit>

    /** Text-change entry: keeps the accepted characters, stores and validates them, then tells the host. */
    fun onTextChanged(text: String) {
        val input = text.filter(::isAcceptedCharacter)
        isFieldEmpty.value = input.isEmpty()
        onInputTextChanged(input)
        error.value = (onCardNumberChanged(input) as? ValidationResult.Invalid)?.error?.message.orEmpty()
        onChangeInvocation()
    }

    fun updateViewStyleState(style: TextFieldViewStyle) {
        viewStyleState = style
    }

    /** Turns on full validation, so that every later change shows its error. */
    fun notifyInvalid() {
        paymentStateManager.isValidationEnabled.value = true
    }

    fun showError(message: String) {
        error.value = message
    }
}

/*
 * Drives the six-digit OTP screen. Without a verified code it asks the sign-in service to send one
 * and counts down a resend timer. Each digit entered updates the state, and once all six are set
 * the code is checked; when the service reports no error, the code is stored in the preference. A
 * code that was already verified is shown with input disabled.
 */
package rememberme.view.otp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import rememberme.data.DataStorePreference
import rememberme.signin.SignInService
import rememberme.utils.OTPErrorType

private const val RESEND_SECONDS = 30

/**
 * A slot holding -1 is empty; the code is complete only when no slot is -1.
 */
internal data class OTPViewState(
    val otpCodes: List<Int> = List(6) { -1 },
    val errorType: OTPErrorType? = null,
    val isEnabled: Boolean = true,
    val showLoader: Boolean = false,
    val resendTimer: Int = 0,
)

// The OTP screen's state for the preference's e-mail; a verified code is stored in the preference.
internal class OTPViewModel(
    private val signInService: SignInService,
    private val preference: DataStorePreference,
) : ViewModel() {
    private val email = preference.getUserEmailFlow().value
    private val verifiedCode = preference.getOtpCodeFlow().value
    // A stored code fills the fields and keeps input disabled. Example: "123456" gives [1, 2, 3,
    // 4, 5, 6].
    private val state = MutableStateFlow(
        OTPViewState(
            otpCodes = verifiedCode.map { it.digitToInt() }.ifEmpty { List(6) { -1 } },
            isEnabled = verifiedCode.isEmpty(),
        )
    )
    val viewState: StateFlow<OTPViewState> = state

    init {
        if (verifiedCode.isEmpty()) resendChallenge()
    }

    // Sets (or, for "", clears) the digit at index; true when a digit was entered.
    fun updateOTPCode(index: Int, value: String): Boolean {
        // Empty input clears the slot to -1; anything other than one decimal digit, such as "12"
        // or "a", returns false and leaves the state unchanged.
        val digit = if (value.isEmpty()) -1 else value.singleOrNull()?.digitToIntOrNull() ?: return false
        val codes = state.value.otpCodes.toMutableList().apply { set(index, digit) }
        // Editing a digit clears any earlier error.
        state.update { it.copy(otpCodes = codes, errorType = null) }
        // Example: with slots [1, 2, 3, 4, 5, -1], entering 6 at index 5 completes the code and
        // checks "123456".
        if (-1 !in codes) checkCode(codes.joinToString(""))
        return digit != -1
    }

    // Asks for a new code, then clears the fields and counts down until the next resend is offered.
    fun resendChallenge() {
        viewModelScope.launch {
            state.update { it.copy(showLoader = true) }
            signInService.sendCode(email)
            // Replaces the whole state with defaults, so entered digits, the error and the loader
            // are cleared and input is enabled again.
            state.value = OTPViewState(resendTimer = RESEND_SECONDS)
            // Counts down once per second until zero, when the resend button is shown again.
            while (state.value.resendTimer > 0) {
                delay(1000)
                state.update { it.copy(resendTimer = it.resendTimer - 1) }
            }
        }
    }

    private fun checkCode(code: String) {
        viewModelScope.launch {
            state.update { it.copy(showLoader = true, isEnabled = false) }
            val error = signInService.checkCode(email, code)
            // A null error means the service accepted the code.
            if (error == null) preference.setOtpCode(code)
            // On success input stays disabled; on failure it is enabled again, and the service's
            // code is matched to OTPErrorType, with any unmatched code becoming UNKNOWN.
            state.update {
                it.copy(
                    showLoader = false,
                    isEnabled = error != null,
                    errorType = error?.let { e -> OTPErrorType.entries.firstOrNull { it.value == e } ?: OTPErrorType.UNKNOWN },
                )
            }
        }
    }
}

package rememberme.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// The session's stored values: the user's e-mail and, once checked, the verified OTP code ("" before).
class DataStorePreference(email: String) {
    private val userEmail = MutableStateFlow(email)
    private val otpCode = MutableStateFlow("")

    fun getUserEmailFlow(): StateFlow<String> = userEmail

    fun getOtpCodeFlow(): StateFlow<String> = otpCode

    fun setOtpCode(code: String) {
        otpCode.value = code
    }
}

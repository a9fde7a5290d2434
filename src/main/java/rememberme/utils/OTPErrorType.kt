package rememberme.utils

// The sign-in service's error codes for a code check; value is the code as the service sends it.
enum class OTPErrorType(val value: String) {
    BLANK_CLIENT_TOKEN("blank_client_token"),
    OTP_INCORRECT_CODE("otp_incorrect_code"),
    OTP_MAX_RETRIES_REACHED("otp_max_retries_reached"),
    OTP_EXPIRED("otp_expired"),
    UNKNOWN("unknown"),
}

/*
 * Gives typed keys for the RememberMe strings: each extension property on Res.string returns its
 * own name, which ResourceProvider looks up in the strings table.
 */
package rememberme.resources

// Keys into the strings table rememberme/strings.properties, read by ResourceProvider.
internal object Res {
    /**
     * An empty holder that exists only as the receiver of the key properties below.
     */
    object string
}

internal val Res.string.STR_DIFFERENT_PAYMENT_METHOD_LINK_TEXT get() = "STR_DIFFERENT_PAYMENT_METHOD_LINK_TEXT"
internal val Res.string.STR_OTP_ERROR_INCORRECT_CODE get() = "STR_OTP_ERROR_INCORRECT_CODE"
internal val Res.string.STR_OTP_ERROR_MAX_RETRIES_REACHED get() = "STR_OTP_ERROR_MAX_RETRIES_REACHED"
internal val Res.string.STR_OTP_ERROR_EXPIRED get() = "STR_OTP_ERROR_EXPIRED"
internal val Res.string.STR_OTP_RESEND_CODE get() = "STR_OTP_RESEND_CODE"
internal val Res.string.STR_OTP_RESEND_IN get() = "STR_OTP_RESEND_IN"

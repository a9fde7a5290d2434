package rememberme.view.otp

import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import rememberme.resources.Res
import rememberme.resources.STR_OTP_RESEND_CODE
import rememberme.resources.STR_OTP_RESEND_IN
import rememberme.theme.DesignTokens
import rememberme.utils.ResourceProvider
import rememberme.utils.mutedTextColor
import rememberme.view.common.SecondaryButton

// One digit of the code; focus moves to the next field when onCodeChange accepts a typed digit.
@Composable
internal fun OtpCodeInputField(
    text: String,
    onCodeChange: (index: Int, value: String) -> Boolean,
    focusState: Int,
    isEnabled: Boolean,
    otpCodes: List<Int>,
    hasError: Boolean,
    otpCodeFocusStates: List<FocusRequester>,
    modifier: Modifier,
    otpTextFieldColors: TextFieldColors,
) {
    TextField(
        value = text,
        // Drops the digit already there, leaving the one typed ("" when it was deleted)
        onValueChange = {
            if (onCodeChange(focusState, it.replaceFirst(text, "")) && focusState < otpCodes.lastIndex) {
                otpCodeFocusStates[focusState + 1].requestFocus()
            }
        },
        modifier = modifier.width(52.dp).focusRequester(otpCodeFocusStates[focusState]),
        enabled = isEnabled,
        textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
        isError = hasError,
        singleLine = true,
        colors = otpTextFieldColors,
    )
}

// The seconds left until a new code can be asked for, then the button that asks for it.
@Composable
internal fun ResendCodeCountdownTimer(
    resourceProvider: ResourceProvider,
    designTokens: DesignTokens,
    resendTimer: Int,
    resendChallenge: () -> Unit,
) {
    if (resendTimer > 0) {
        Text(
            text = resourceProvider.getString(Res.string.STR_OTP_RESEND_IN).format(resendTimer),
            color = designTokens.mutedTextColor(),
            style = designTokens.typography.body,
        )
    } else {
        SecondaryButton(
            designTokens = designTokens,
            title = resourceProvider.getString(Res.string.STR_OTP_RESEND_CODE),
            onClick = resendChallenge,
        )
    }
}

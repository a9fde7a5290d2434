/*
 * Builds the one-time-code entry screen from two composables: a screen function that pulls its
 * dependencies and live state, and a stateless content function that draws from plain parameters.
 * The screen resolves its collaborators from the RememberMe Koin context and fails fast with an
 * IllegalStateException if that context is null or a lookup throws. It observes the stored e-mail
 * and code, plus the view model's view state, and passes them down. User actions flow back up as
 * lambdas: digit edits go to updateOTPCode, resend taps to resendChallenge, and the
 * alternate-method button to goToChallengeView.
 */
package rememberme.view.otp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import rememberme.data.DataStorePreference

import rememberme.di.RememberMeKoinContext

import rememberme.resources.Res
import rememberme.resources.STR_DIFFERENT_PAYMENT_METHOD_LINK_TEXT
import rememberme.resources.STR_OTP_ERROR_EXPIRED
import rememberme.resources.STR_OTP_ERROR_INCORRECT_CODE
import rememberme.resources.STR_OTP_ERROR_MAX_RETRIES_REACHED

import rememberme.theme.DesignTokens

import rememberme.utils.OTPErrorType
import rememberme.utils.ResourceProvider
import rememberme.utils.brandFillColor
import rememberme.utils.dangerFillColor
import rememberme.utils.focusedBorderColor
import rememberme.utils.mutedTextColor
import rememberme.utils.pendingFillColor
import rememberme.utils.regularTextColor
import rememberme.utils.strokeColor
import rememberme.utils.widgetFillColor

import rememberme.view.common.SecondaryButton
import rememberme.view.common.StandardErrorView

/**
 * Wires dependencies and observed state into otpViewContent; every lookup wraps a Koin failure in
 * an IllegalStateException whose message names the missing type.
 */
@Composable
internal fun otpViewScreen(
    goToChallengeView: () -> Unit
) {
    // remember with no key runs the lookup only once while this call stays in the composition, so
    // recompositions reuse the same provider.
    val resourceProvider = remember {
        val koinApplication = RememberMeKoinContext.koinApplication
            ?: throw IllegalStateException("RememberMe Koin context not initialized. Make sure CheckoutKMPRememberMe is instantiated first.")
        try {
            koinApplication.koin.get<ResourceProvider>()
        } catch (e: Exception) {
            error("Failed to resolve dependency ${ResourceProvider::class.simpleName}: ${e.message}")
        }
    }
    val designTokens = remember {
        val koinApplication = RememberMeKoinContext.koinApplication
            ?: throw IllegalStateException("RememberMe Koin context not initialized. Make sure CheckoutKMPRememberMe is instantiated first.")
        try {
            koinApplication.koin.get<DesignTokens>()
        } catch (e: Exception) {
            error("Failed to resolve dependency ${DesignTokens::class.simpleName}: ${e.message}")
        }
    }
    val preference = remember {
        val koinApplication = RememberMeKoinContext.koinApplication
            ?: throw IllegalStateException("RememberMe Koin context not initialized. Make sure CheckoutKMPRememberMe is instantiated first.")
        try {
            koinApplication.koin.get<DataStorePreference>()
        } catch (e: Exception) {
            error("Failed to resolve dependency ${DataStorePreference::class.simpleName}: ${e.message}")
        }
    }
    // The no-argument collectAsState applies to StateFlow, so both preference flows always have a
    // current value and never need an initial placeholder.
    val email by preference.getUserEmailFlow().collectAsState()
    val otpCode by preference.getOtpCodeFlow().collectAsState()
    // The view model is resolved again whenever the e-mail or the OTP code changes
    val viewModel = remember(email, otpCode) {
        val koinApplication = RememberMeKoinContext.koinApplication
            ?: throw IllegalStateException("RememberMe Koin context not initialized. Make sure CheckoutKMPRememberMe is instantiated first.")
        try {
            koinApplication.koin.get<OTPViewModel>()
        } catch (e: Exception) {
            error("Failed to resolve dependency ${OTPViewModel::class.simpleName}: ${e.message}")
        }
    }
    // Every field rendered below comes from this single view state, so a new emission from the
    // view model redraws the digits, error, loader and timer together.
    val otpViewState by viewModel.viewState.collectAsState()
    
    otpViewContent(
        resourceProvider = resourceProvider,
        designTokens = designTokens,
        email = email,
        otpCodes = otpViewState.otpCodes,
        errorType = otpViewState.errorType,
        isEnabled = otpViewState.isEnabled,
        showLoader = otpViewState.showLoader,
        resendTimer = otpViewState.resendTimer,
        resendChallenge = {
            viewModel.resendChallenge()
        },
        updateOTPCode = { index, value ->
            viewModel.updateOTPCode(index, value)
        },
        goToChallengeView = goToChallengeView,
    )
}

/**
 * Stateless renderer that shows six digit fields, an optional error line, either a loader or the
 * resend countdown, and a button to switch method.
 */
@Composable
internal fun otpViewContent(
    resourceProvider: ResourceProvider,
    designTokens: DesignTokens,
    email: String,
    otpCodes: List<Int>,
    errorType: OTPErrorType?,
    isEnabled: Boolean,
    showLoader: Boolean,
    resendTimer: Int,
    resendChallenge: () -> Unit,
    updateOTPCode: (index: Int, value: String) -> Boolean,
    goToChallengeView: () -> Unit,
) {
    // Keyed on email, so the focus requesters survive digit edits and are rebuilt only when the
    // address changes; the list size is fixed from otpCodes at that moment.
    val otpCodeFocusStates = remember(email) {
        List(otpCodes.size) { FocusRequester() }
    }

    val hasError = errorType != null

    val errorFillColor = designTokens.dangerFillColor()
    // While an error is present, text and indicator colours switch to the danger fill in every
    // state except disabled text, which stays muted; container colours never depend on the error.
    val otpTextFieldColors = TextFieldDefaults.colors().copy(
        focusedTextColor = if (hasError) errorFillColor else designTokens.regularTextColor(),
        unfocusedTextColor =if (hasError) errorFillColor else designTokens.regularTextColor(),
        disabledTextColor = designTokens.mutedTextColor(),
        errorTextColor =if (hasError) errorFillColor else designTokens.regularTextColor(),
        focusedIndicatorColor = if (hasError) errorFillColor else designTokens.focusedBorderColor(),
        unfocusedIndicatorColor = if (hasError) errorFillColor else designTokens.strokeColor(),
        disabledIndicatorColor = if (hasError) errorFillColor else designTokens.mutedTextColor(),
        focusedContainerColor = designTokens.widgetFillColor(),
        unfocusedContainerColor = designTokens.widgetFillColor(),
        errorContainerColor = designTokens.widgetFillColor(),
        cursorColor = designTokens.regularTextColor(),
    )


    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The field count is fixed at six, so otpCodes must hold at least six entries or the index
        // read below throws. Each field receives its own index with the shared focus list and
        // codes.
        for (index in 0 until 6) {
            val otpCode = otpCodes[index]
            // -1 marks a digit that has not been entered yet
            val text = if (otpCode == -1) "" else otpCode.toString()

            OtpCodeInputField(
                text = text,
                onCodeChange = updateOTPCode,
                focusState = index,
                isEnabled = isEnabled,
                otpCodes = otpCodes,
                hasError = hasError,
                otpCodeFocusStates = otpCodeFocusStates,
                modifier = Modifier.testTag("rm_otp_code_input_${index + 1}"),
                otpTextFieldColors = otpTextFieldColors
            )
        }
    }

    if (errorType != null) {
        // This when has no else branch, so adding a value to OTPErrorType will not compile until
        // it gets a branch here.
        val errorMessage = when (errorType) {
            // These two types show the raw errorType.value, while the OTP-specific types below are
            // looked up as localized strings.
            OTPErrorType.BLANK_CLIENT_TOKEN, OTPErrorType.UNKNOWN -> {
                errorType.value
            }
            OTPErrorType.OTP_INCORRECT_CODE -> {
                resourceProvider.getString(Res.string.STR_OTP_ERROR_INCORRECT_CODE)
            }
            OTPErrorType.OTP_MAX_RETRIES_REACHED -> {
                resourceProvider.getString(Res.string.STR_OTP_ERROR_MAX_RETRIES_REACHED)
            }
            OTPErrorType.OTP_EXPIRED -> {
                resourceProvider.getString(Res.string.STR_OTP_ERROR_EXPIRED)
            }
        }
        StandardErrorView(
            textFillColor = designTokens.dangerFillColor(),
            textStyle = designTokens.typography.body,
            errorMessage = errorMessage,
        )
    }

    // The loader takes the timer's place, so the resend control is not on screen while a request
    // is pending.
    if (showLoader) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(24.dp),
            color = designTokens.brandFillColor(),
            trackColor = designTokens.pendingFillColor(),
        )
    } else {
        ResendCodeCountdownTimer(
            resourceProvider = resourceProvider,
            designTokens = designTokens,
            resendTimer = resendTimer,
            resendChallenge = resendChallenge,
        )
    }

    // Always shown, whatever the error or loading state, so the user can leave for another
    // challenge at any point.
    SecondaryButton(
        designTokens = designTokens,
        title = resourceProvider.getString(Res.string.STR_DIFFERENT_PAYMENT_METHOD_LINK_TEXT),
        onClick = goToChallengeView,
        modifier = Modifier.testTag("rm_challenge_different_method_button"),
    )
}

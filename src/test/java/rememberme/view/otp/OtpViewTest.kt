/*
 * Compose UI tests for the one-time-code screen, run against a stub sign-in service. otpTest puts
 * the Main dispatcher and the service's clock on the test's mainClock, builds
 * CheckoutKMPRememberMe with the email and service, then renders otpViewScreen. Each test reads
 * the mailed code from the service inbox and types it one digit per field. The tests then check
 * the messages, focus and disabled fields, and that the code reaches the start object's preference
 * flow. The last test renders otpViewContent directly with mutable state in place of the service.
 */
package rememberme.view.otp

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.*
import androidx.compose.ui.test.v2.runComposeUiTest
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.setMain
import org.junit.Assert.assertEquals
import org.junit.Test
import rememberme.CheckoutKMPRememberMe
import rememberme.signin.SignInService
import rememberme.theme.DesignTokens
import rememberme.utils.OTPErrorType
import rememberme.utils.ResourceProvider

@OptIn(ExperimentalTestApi::class, ExperimentalCoroutinesApi::class)
class OtpViewTest {
    private val email = "ann@example.com"
    /**
     * Counts calls of the different-method callback passed to otpViewScreen.
     */
    private var switched = 0

    // The real start with the stand-in service on the test clock, then the screen as a host shows it
    private fun otpTest(block: ComposeUiTest.(SignInService, CheckoutKMPRememberMe) -> Unit) = runComposeUiTest {
        // Main coroutines and the service clock share mainClock, so mainClock.advanceTimeBy also
        // ages a code the service has sent.
        Dispatchers.setMain(StandardTestDispatcher(mainClock.scheduler))
        val service = SignInService { mainClock.currentTime }
        val start = CheckoutKMPRememberMe(email, service)
        setContent { Column { otpViewScreen { switched++ } } }
        block(service, start)
    }

    /**
     * Fields are tagged from 1 to 6.
     */
    private fun ComposeUiTest.field(n: Int) = onNodeWithTag("rm_otp_code_input_$n")

    /**
     * Character i goes into field i + 1, so each field receives its own input.
     */
    private fun ComposeUiTest.type(code: String) = code.forEachIndexed { i, c -> field(i + 1).performTextInput("$c") }

    @Test
    fun startShowsFieldsCountdownAndDifferentMethodButton() = otpTest { service, _ ->
        (1..6).forEach { field(it).assertIsEnabled() }
        onNodeWithText("Resend code in 30 s").assertExists()
        // Expects a six-digit code to be mailed as soon as the start object is built.
        assertEquals(6, service.inbox(email)!!.length)
        onNodeWithTag("rm_challenge_different_method_button").performClick()
        assertEquals(1, switched)
    }

    @Test
    fun rightCodeMovesFocusAndReachesHost() = otpTest { service, start ->
        val code = service.inbox(email)!!
        // A non-digit is expected to be rejected, leaving the field empty.
        field(1).performTextInput("x")
        field(1).assertTextEquals("")
        field(1).performTextInput(code.take(1))
        field(2).assertIsFocused()
        type(code)
        field(1).assertTextEquals(code.take(1)).assertIsNotEnabled()
        assertEquals(code, start.preference.getOtpCodeFlow().value)
    }

    @Test
    fun wrongCodesShowIncorrectThenMaxRetries() = otpTest { service, _ ->
        val wrong = service.inbox(email)!!.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        type(wrong)
        onNodeWithText("Incorrect code, please try again").assertExists()
        // Expects each entry in the last field to resubmit; the third wrong check reaches
        // MAX_TRIES of 3.
        field(6).performTextInput("1")
        field(6).performTextInput("2")
        onNodeWithText("Too many attempts, request a new code").assertExists()
    }

    @Test
    fun expiredCodeThenResendGivesNewCodeAndCountdown() = otpTest { service, start ->
        val old = service.inbox(email)!!
        // The service treats an age equal to TTL_MILLIS as expired.
        mainClock.advanceTimeBy(SignInService.TTL_MILLIS)
        type(old)
        onNodeWithText("This code has expired, request a new code").assertExists()
        onNodeWithText("Resend code").performClick()
        onNodeWithText("Resend code in 30 s").assertExists()
        onNodeWithText("This code has expired, request a new code").assertDoesNotExist()
        // Resending replaced the inbox entry, so the new code differs from the old one.
        val new = service.inbox(email)!!
        type(new)
        field(6).assertIsNotEnabled()
        assertEquals(new, start.preference.getOtpCodeFlow().value)
    }

    @Test
    fun eachErrorTypeShownAndResendHiddenWhileLoading() = runComposeUiTest {
        var error by mutableStateOf<OTPErrorType?>(null)
        var loading by mutableStateOf(false)
        setContent {
            Column {
                otpViewContent(ResourceProvider(), DesignTokens(), email, List(6) { -1 }, error, true, loading, 0, {}, { _, _ -> true }, {})
            }
        }
        val texts = listOf(
            "blank_client_token", "Incorrect code, please try again", "Too many attempts, request a new code",
            "This code has expired, request a new code", "unknown",
        )
        // zip pairs the enum entries in declaration order with the texts, so both lists need the
        // same order.
        OTPErrorType.entries.zip(texts).forEach { (type, text) ->
            error = type
            onNodeWithText(text).assertExists()
        }
        onNodeWithText("Resend code").assertExists()
        loading = true
        onNodeWithText("Resend code").assertDoesNotExist()
    }
}

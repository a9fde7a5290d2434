/*
 * Runs the Android-facing pieces once under Robolectric, calling them as a host app would and
 * printing each result: a device token, the card number view model fed two numbers against a local
 * metadata server, component styles built from a partial set of design tokens, agreement texts and
 * a link click, and one resource id lookup. Nothing is asserted; the output is only for reading.
 */
package example

import android.os.Looper
import androidx.compose.ui.graphics.Color
import app.resources.ResourceIds
import app.ui.styles.ComponentStyles
import cardnumber.CardNumberInputViewModel
import cardnumbermodel.CardNumberStyle
import cardnumbermodel.StateStyle
import cardtype.CardTypeValidator
import cardvalidation.CardValidator
import com.checkout.components.interfaces.model.CallbackResult
import com.checkout.components.interfaces.uicustomisation.designtoken.ColorTokens
import com.checkout.components.interfaces.uicustomisation.designtoken.DesignTokens
import com.ixrevan.sns.internal.features.data.model.common.AgreementsConfig
import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteAgreement
import com.ixrevan.sns.internal.features.data.repository.extensions.TextProcessor
import com.ixrevan.sns.internal.features.presentation.utils.AgreementTexts
import containerstyle.ContainerStyle
import io.castle.highwind.android.TokenBuilder
import labelstyle.TextLabelStyleMapper
import mapping.ComponentStateMapper
import mapping.ComponentViewStyleMapper
import metadata.CardMetaDataRepository
import metadataserver.CardMetadataServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paymentstate.PaymentStateManager
import resources.StringResourceProvider
import schemechoice.SchemeChoiceUiVisibilityUseCase
import stylemapping.StyleMapper
import textfieldstate.TextFieldStateFactory
import viewstyle.TextFieldViewStyle
import java.util.Locale

/** The host app's part for the Android parts, run under Robolectric: each call's result is printed. */
@RunWith(RobolectricTestRunner::class)
class AndroidExample {
    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        // The key is "pk_" followed by 32 characters; TokenBuilderTest shows that other shapes are
        // rejected with IllegalArgumentException.
        val token = TokenBuilder("123e4567-e89b-12d3-a456-426614174000", context, "example.app", "secret",
            "pk_" + "a1b2c3d4".repeat(4), 12)
        println("device token: " + token.buildToken())

        // use closes the server once the card part is done.
        CardMetadataServer().use { server ->
            val state = PaymentStateManager()
            // Unlike the caching mappers in the view model test, these lambdas build a new object
            // on every call.
            val views = StyleMapper { TextFieldViewStyle() }
            val states = StyleMapper { TextFieldStateFactory() }
            // Built with no tokens and a no-op change listener; the callback prints the metadata
            // and accepts it.
            val vm = CardNumberInputViewModel(views, states, views, states, StyleMapper { ContainerStyle() },
                CardValidator(), state,
                CardNumberStyle("card", listOf(Color.Red), StateStyle("card", 0xFF00FF00, listOf(Color.Blue))),
                StringResourceProvider(), CardMetaDataRepository(server.url), SchemeChoiceUiVisibilityUseCase(), null,
                {}, { metadata -> println("card metadata: $metadata"); CallbackResult.Accepted }, Locale.US,
                CardTypeValidator())
            for (number in listOf("4970123456789", "4111111111111111")) {
                // Clearing first means the second number is typed from empty and is looked up by
                // its own first eight digits.
                vm.onTextChanged("")
                number.indices.forEach { vm.onTextChanged(number.take(it + 1)) }
                // A fixed wait followed by idling the main looper stands in for the job counting
                // that settle does in the test.
                Thread.sleep(500)
                shadowOf(Looper.getMainLooper()).idle()
                println("card $number: ${state.detectedScheme.value} valid=${state.isCardNumberValid.value}" +
                    " supported=${vm.supportedSchemes.value} error='${vm.error.value}'")
            }
        }

        val labels = TextLabelStyleMapper()
        // Only colorAction and the form radius are given; every other token keeps its default.
        val styles = ComponentStyles(StringResourceProvider(), ComponentViewStyleMapper(), ComponentStateMapper(),
            labels, labels, DesignTokens(ColorTokens(colorAction = 0xFF00AA55), borderFormRadius = 12))
        println("primary subheading: " + styles.primarySubheadingStyle)
        println("button: " + styles.buttonStyle)
        val error = styles.getErrorState()
        println("error state: ${error.state.text} ${error.viewStyle.textStyle}")

        val texts = AgreementTexts(TextProcessor(mapOf("app" to "Example")))
        // The eu template uses both link placeholders; the note template uses only {link}.
        val config = AgreementsConfig(mapOf("eu" to "I accept the {link} and the {privacyLink}.",
            "agreements.buttonLabel" to "Terms", "agreements.privacyPolicyPrivacyLabel" to "Privacy Policy",
            "agreements.modalSubTitle" to "{{app}} asks you to accept:"), mapOf("note" to "See {link}"))
        val agreements = listOf(
            RemoteAgreement("eu", content = RemoteAgreement.Content(privacyUrl = "https://example.com/privacy")),
            RemoteAgreement("note", content = RemoteAgreement.Content(listOf("customPrivacyNote"), html = "<b>Note</b>")))
        println("footer: " + texts.buildSelectorFooter(config, agreements, 0))
        println("modal: " + texts.buildModalText(config, agreements))
        // Index 1 is the note agreement with html, so the printed action shows that html.
        println("clicked agreement-content://1: " + texts.resolveLinkAction("agreement-content://1", agreements))

        // Prints the value stored in styleable69 at position attr44.
        println("attribute id styleable69[attr44]: " + ResourceIds.styleable69[ResourceIds.attr44])
    }
}

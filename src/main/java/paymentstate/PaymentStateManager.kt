/*
 * Holds the payment form's state as separate state flows, each starting empty, unknown or false;
 * collectors see every change, and the flows are independent, so keeping them consistent falls to
 * whoever writes them.
 */
package paymentstate

import com.checkout.components.interfaces.model.CardMetadata
import com.checkout.components.ui.model.CardScheme
import kotlinx.coroutines.flow.MutableStateFlow

/** State of the payment form shared by its fields and the host. */
class PaymentStateManager {
    val cardNumberInput = MutableStateFlow("")
    val cardMetadata = MutableStateFlow<CardMetadata?>(null)
    val detectedScheme = MutableStateFlow(CardScheme.UNKNOWN)
    val selectedScheme = MutableStateFlow(CardScheme.UNKNOWN)
    val schemeSelectionVisible = MutableStateFlow(false)
    val isValidationEnabled = MutableStateFlow(false)
    val isCardNumberValid = MutableStateFlow(false)
    val isCardNumberAccepted = MutableStateFlow(false)
    val validationMessage = MutableStateFlow("")
}

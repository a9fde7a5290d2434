package cardnumber

import com.checkout.components.ui.model.CardScheme
import kotlinx.coroutines.flow.StateFlow

/**
 * Icon space of the card number field: the observed scheme, and whether the locale reads right to left.
 */
class RightToLeftMapper(private val observableState: StateFlow<CardScheme>, private val isRightToLeft: Boolean)

package cardnumber

import com.checkout.components.ui.model.CardScheme
import kotlinx.coroutines.flow.StateFlow

/**
 * Icon space of the card number field: shows the observed scheme at the field's end, which is the right
 * side, or the left one for right-to-left locales.
 */
class RightToLeftMapper(private val observableState: StateFlow<CardScheme>, private val isRightToLeft: Boolean)

package com.checkout.components.ui.model

/**
 * Card schemes with their CVV length and the allowed lengths of the card number. CARTES_BANCAIRES is known
 * only from the card metadata (a local scheme of co-badged cards), the others also by number prefix.
 */
enum class CardScheme(val cvvLength: Int, vararg val lengths: Int) {
    UNKNOWN(3, 12, 13, 14, 15, 16, 17, 18, 19),
    VISA(3, 13, 16, 19),
    MASTERCARD(3, 16),
    AMERICAN_EXPRESS(4, 15),
    DISCOVER(3, 16, 19),
    DINERS_CLUB(3, 14, 16, 19),
    JCB(3, 16, 17, 18, 19),
    MAESTRO(3, 12, 13, 14, 15, 16, 17, 18, 19),
    CARTES_BANCAIRES(3, 16, 19),
}

/*
 * Both checks share schemeOf and passesLuhn and return the one shared Invalid instance on failure;
 * the partial check accepts any length below the scheme's longest.
 */
package cardvalidation

import com.checkout.components.ui.model.CardScheme
import com.checkout.components.ui.model.CardScheme.AMERICAN_EXPRESS
import com.checkout.components.ui.model.CardScheme.DINERS_CLUB
import com.checkout.components.ui.model.CardScheme.DISCOVER
import com.checkout.components.ui.model.CardScheme.JCB
import com.checkout.components.ui.model.CardScheme.MAESTRO
import com.checkout.components.ui.model.CardScheme.MASTERCARD
import com.checkout.components.ui.model.CardScheme.VISA
import schememapping.getValue
import validation.ValidationResult
import validationerror.ValidationError

/**
 * Detects the card scheme (from the looked-up scheme names, else by number prefix) and checks the number:
 * partly while typing, fully (scheme length and Luhn) when complete.
 */
class CardValidator {
    /**
     * Each range is compared with as many leading digits as its first bound has, so input starting
     * 3530 matches 3528..3589 and gives JCB, while input of only 35 matches nothing yet and gives
     * UNKNOWN.
     */
    private val prefixes = listOf(
        4..4 to VISA, 51..55 to MASTERCARD, 2221..2720 to MASTERCARD, 34..34 to AMERICAN_EXPRESS,
        37..37 to AMERICAN_EXPRESS, 6011..6011 to DISCOVER, 644..649 to DISCOVER, 65..65 to DISCOVER,
        300..305 to DINERS_CLUB, 36..36 to DINERS_CLUB, 38..39 to DINERS_CLUB, 3528..3589 to JCB,
        50..50 to MAESTRO, 56..58 to MAESTRO, 6304..6304 to MAESTRO, 6759..6763 to MAESTRO
    )
    private val invalid = ValidationResult.Invalid(ValidationError("ValidationError:1001", "Enter a valid card number"))

    /** Valid while the number can still become a card number of its scheme. */
    fun validateCardNumber(cardNumber: String, cardNumberType: String?, cardAcceptedAs: String?): ValidationResult<CardScheme> {
        val scheme = schemeOf(cardNumber, cardNumberType, cardAcceptedAs)
        val max = scheme.lengths.max()
        // && binds before ||, so a 16-digit Visa number that fails Luhn still passes because 16 <
        // 19, 19 digits must pass Luhn, and 20 digits fail.
        return if (cardNumber.length < max || cardNumber.length == max && passesLuhn(cardNumber)) ValidationResult.Valid(scheme) else invalid
    }

    fun validateCardNumberFull(cardNumber: String, cardNumberType: String?, cardAcceptedAs: String?): ValidationResult<CardScheme> {
        val scheme = schemeOf(cardNumber, cardNumberType, cardAcceptedAs)
        // Unlike the partial check, 15 Visa digits fail here because 15 is not among 13, 16 and
        // 19.
        return if (cardNumber.length in scheme.lengths && passesLuhn(cardNumber)) ValidationResult.Valid(scheme) else invalid
    }

    /**
     * cardAcceptedAs wins over cardNumberType when both are set, and a name that no scheme's
     * getValue equals falls back to the prefix table.
     */
    private fun schemeOf(cardNumber: String, cardNumberType: String?, cardAcceptedAs: String?): CardScheme =
        CardScheme.entries.find { it.getValue() == (cardAcceptedAs ?: cardNumberType) }
            ?: prefixes.find { (range, _) ->
                val digits = range.first.toString().length
                cardNumber.length >= digits && cardNumber.take(digits).toInt() in range
            }?.second ?: CardScheme.UNKNOWN

    /**
     * Walks from the last digit, doubling every second one and subtracting 9 from results above 9;
     * for 18 that gives 8 + 2 = 10, which passes.
     */
    private fun passesLuhn(cardNumber: String): Boolean = cardNumber.reversed().withIndex().sumOf { (i, c) ->
        val d = c.digitToInt() * (i % 2 + 1)
        if (d > 9) d - 9 else d
    } % 10 == 0
}

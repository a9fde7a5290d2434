package schememessage

import com.checkout.components.ui.model.CardScheme
import labels.StringKey
import resources.StringResourceProvider

/** The unsupported-card text naming the scheme, e.g. "American express cards are not accepted". */
fun getUnsupportedCardMessage(cardScheme: CardScheme, resourceProvider: StringResourceProvider): String =
    resourceProvider.getString(StringKey.UNSUPPORTED_CARD_MESSAGE)
        .format(cardScheme.name.replace('_', ' ').lowercase().replaceFirstChar(Char::uppercase))

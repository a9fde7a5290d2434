package schememapping

import com.checkout.components.ui.model.CardScheme

/** The scheme's name as the card-metadata server and CardMetadata give it, e.g. american_express. */
fun CardScheme.getValue(): String = name.lowercase()

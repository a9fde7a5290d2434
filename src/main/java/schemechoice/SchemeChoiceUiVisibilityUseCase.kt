package schemechoice

import com.checkout.components.interfaces.model.CardMetadata
import com.checkout.components.ui.model.CardScheme
import schememapping.getValue

/** Decides which schemes the scheme choice offers: those of a co-badged card, none for any other. */
class SchemeChoiceUiVisibilityUseCase {
    operator fun invoke(metadata: CardMetadata?): Set<CardScheme> =
        CardScheme.entries.filter { it.getValue() == metadata?.scheme || it.getValue() == metadata?.schemeLocal }
            .toSet().takeIf { it.size > 1 }.orEmpty()
}

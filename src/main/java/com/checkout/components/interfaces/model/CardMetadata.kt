package com.checkout.components.interfaces.model

/** What the card-metadata lookup tells about a card: its BIN, scheme and local scheme. */
data class CardMetadata(val bin: String, val scheme: String, val schemeLocal: String? = null)

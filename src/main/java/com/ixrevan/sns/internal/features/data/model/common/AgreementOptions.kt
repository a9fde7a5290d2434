package com.ixrevan.sns.internal.features.data.model.common

/** The host's options for the agreements step. */
internal data class AgreementOptions(val customNotes: List<String>? = null)

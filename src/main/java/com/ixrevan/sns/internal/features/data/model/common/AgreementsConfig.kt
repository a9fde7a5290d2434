package com.ixrevan.sns.internal.features.data.model.common

/** The agreements section of the SDK config: texts by key and the agreements' custom texts by their text key. */
internal data class AgreementsConfig(
    val texts: Map<String, String> = emptyMap(),
    val customTexts: Map<String, String> = emptyMap(),
    val hideSelector: Boolean? = null,
)

internal fun AgreementsConfig.findText(key: String?): String? = key?.let(texts::get)

internal fun AgreementsConfig.findCustomText(key: String?): String? = key?.let(customTexts::get)

internal val AgreementsConfig.isSelectorHidden: Boolean?
    get() = hideSelector

/*
 * Every field is nullable and defaults to null, so any of them, including the nested country and
 * content, may be absent from the server's agreement.
 */
package com.ixrevan.sns.internal.features.data.model.common.remote

/** An agreement as the server sends it. */
internal data class RemoteAgreement(
    val textKey: String? = null,
    val country: Country? = null,
    val content: Content? = null,
) {
    data class Country(val code: String? = null)

    data class Content(
        val keys: List<String>? = null,
        val url: String? = null,
        val privacyUrl: String? = null,
        val html: String? = null,
    )
}

package com.ixrevan.sns.internal.features.presentation.utils

import com.ixrevan.sns.internal.core.common.sanitize
import com.ixrevan.sns.internal.features.data.model.common.AgreementOptions
import com.ixrevan.sns.internal.features.data.model.common.AgreementsConfig
import com.ixrevan.sns.internal.features.data.model.common.findCustomText
import com.ixrevan.sns.internal.features.data.model.common.findText
import com.ixrevan.sns.internal.features.data.model.common.isSelectorHidden
import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteAgreement
import com.ixrevan.sns.internal.features.data.repository.extensions.TextProcessor
import com.ixrevan.sns.internal.ff.FeatureFlags

internal class AgreementTexts(private val repository: TextProcessor) {

    /**
     * Builds footer text for the agreements selector.
     * The text of the selected agreement is followed by the custom notes of all agreements.
     */
    fun buildSelectorFooter(
        config: AgreementsConfig?,
        agreements: List<RemoteAgreement>?,
        selectedIndex: Int?
    ): SelectorFooter {
        // Empty when nothing is selected or the index is outside the list.
        val footerText = selectedIndex
            ?.let { index -> agreements?.getOrNull(index)?.let { buildFooterText(config, it, index) } }
            .orEmpty()

        // Custom notes of the agreements that carry a custom privacy key
        val customNotes = agreements
            ?.mapIndexedNotNull { index, agreement ->
                if (hasCustomPrivacyKey(agreement)) {
                    applyLinkPlaceholder(config, agreement, index)
                } else {
                    null
                }
            }
            ?.joinToString("\n\n")
            ?.takeIf { it.isNotBlank() }

        val finalText = buildString {
            append(footerText)
            // The blank-line separator is added only when notes follow, so a footer without notes
            // has no trailing newlines.
            if (!customNotes.isNullOrBlank()) {
                appendLine()
                appendLine()
                append(customNotes)
            }
        }

        return SelectorFooter(
            text = finalText.let(repository::process).sanitize(),
            hasCustomNotes = !customNotes.isNullOrBlank()
        )
    }

    /**
     * Builds footer text for regular agreement cards.
     * Handles links, privacy URLs, and agreement text formatting.
     */
    fun buildFooterText(
        config: AgreementsConfig?,
        agreement: RemoteAgreement,
        index: Int,
    ): String? {
        val textKey = agreement.textKey
        // Falls back to the generic privacy policy text. The agreement is omitted (null) when
        // neither text is in the config.
        val text = config?.findText(textKey)
            ?: config?.findText(PRIVACY_POLICY_KEY)
            ?: return null

        // Agreements whose country code is "USA" get a separate button label. A missing label
        // becomes an empty string.
        val buttonText = config?.findText(
            if (agreement.country?.code == "USA") BUTTON_USA_KEY else BUTTON_DEFAULT_KEY
        ).orEmpty()
        val isCustom = agreement.content?.keys?.firstOrNull()?.endsWith(KEY_CUSTOM_PRIVACY_LINK) ?: false
        val url = if (isCustom) agreement.content?.url.orEmpty() else "$LINK_PLACEHOLDER_PREFIX$index"
        val privacy = config?.findText(PRIVACY_LINK_KEY).orEmpty()
        val privacyUrl = agreement.content?.privacyUrl?.takeIf { it.isNotEmpty() }

        // An empty URL yields the bare button label with no anchor. This happens when a custom
        // agreement has no content URL.
        val replacement = url.takeIf { it.isNotEmpty() }?.let {
            "<a href=\"$it\">$buttonText</a>"
        } ?: buttonText
        val privacyReplacement = privacyUrl?.let {
            "<a href=\"$it\">$privacy</a>"
        } ?: privacy

        return text
            .replace(LINK_PLACEHOLDER, replacement)
            .replace(PRIVACY_PLACEHOLDER, privacyReplacement)
    }

    /**
     * Label for the reusable agreements button, or null if not found in config.
     */
    fun getReusableAgreeLabel(config: AgreementsConfig?): String? {
        return config?.findText(REUSABLE_AGREE_LABEL_KEY)
    }

    /**
     * Resolves agreement action for a clicked link.
     */
    fun resolveLinkAction(
        url: String,
        agreements: List<RemoteAgreement>?
    ): LinkAction {
        // Links that do not use the placeholder scheme, such as privacy URLs, open as they are.
        if (!url.startsWith(LINK_PLACEHOLDER_PREFIX)) {
            return LinkAction.OpenUrl(url)
        }

        // A non-numeric or out-of-range index leaves agreement null, so the click falls through to
        // OpenUrl with the placeholder URL itself.
        val agreement = url
            .removePrefix(LINK_PLACEHOLDER_PREFIX)
            .toIntOrNull()
            ?.let { index -> agreements?.getOrNull(index) }
            ?.content

        return when {
            // Inline HTML takes precedence over the content URL when both are present.
            !agreement?.html.isNullOrEmpty() -> LinkAction.ShowContent(requireNotNull(agreement?.html))
            !agreement?.url.isNullOrEmpty() -> LinkAction.OpenUrl(requireNotNull(agreement?.url))
            else -> LinkAction.OpenUrl(url)
        }
    }

    /**
     * Builds modal content text listing all agreements.
     * Handles both custom privacy links and regular agreements, formatting them into a list.
     */
    fun buildModalText(
        config: AgreementsConfig?,
        agreements: List<RemoteAgreement>,
    ): CharSequence {
        // Agreements with no resolvable text are dropped. For two entries A and B the result is "-
        // A\n\n- B".
        val modalList = agreements.mapIndexedNotNull { index, agreement ->
            if (hasCustomPrivacyKey(agreement)) {
                applyLinkPlaceholder(config, agreement, index)?.sanitize()
            } else {
                buildFooterText(config, agreement, index)
            }
        }.joinToString("\n\n") { "- $it" }

        // A config without a subtitle gives the list alone.
        val subtitle = config?.findText(MODAL_SUB_TITLE_KEY).orEmpty()

        return "$subtitle\n$modalList".let(repository::process).sanitize()
    }

    /**
     * Replaces the link placeholder in the agreement's custom text.
     * Returns null if text not found.
     */
    fun applyLinkPlaceholder(
        config: AgreementsConfig?,
        agreement: RemoteAgreement,
        index: Int,
    ): String? {
        val textKey = agreement.textKey
        // Null when the config or its custom text is missing. The placeholder becomes the index
        // link so a click can be resolved back to this agreement.
        return config?.findCustomText(textKey)
            ?.replace(LINK_PLACEHOLDER, "$LINK_PLACEHOLDER_PREFIX$index")
    }

    companion object {
        /**
         * False when content or its keys are null.
         */
        fun hasCustomPrivacyKey(agreement: RemoteAgreement): Boolean =
            agreement.content?.keys?.any { customPrivacyKeys.contains(it) } == true

        /**
         * Returns false when the selector is hidden by config or enabled through the options or the feature flag.
         * Otherwise true only if more than one agreement without a custom privacy key is present.
         */
        fun shouldShowSelector(
            config: AgreementsConfig,
            options: AgreementOptions,
            agreements: List<RemoteAgreement>?
        ): Boolean {
            if (config.isSelectorHidden == true) return false

            // The selector is shown only when neither the options nor the feature flag enable it
            // and at least one agreement exists.
            val allowMultiple = !isSelectorEnabled(options)
                && (agreements?.isNotEmpty() ?: false)

            if (!allowMultiple) return false

            // For example, three agreements where one carries customPrivacyNote gives a count of
            // 2, so the selector is shown.
            val visibleCount = agreements?.filterNot { hasCustomPrivacyKey(it) }?.size ?: return false
            return visibleCount > 1
        }

        /**
         * True when the options carry custom notes or the feature flag is on.
         */
        fun isSelectorEnabled(options: AgreementOptions): Boolean {
            return options.customNotes != null || FeatureFlags.Flags.agreementsSelector().isEnabled()
        }

        private const val MODAL_SUB_TITLE_KEY = "agreements.modalSubTitle"
        private const val LINK_PLACEHOLDER = "{link}"
        private const val PRIVACY_PLACEHOLDER = "{privacyLink}"
        private const val LINK_PLACEHOLDER_PREFIX = "agreement-content://"
        private const val PRIVACY_POLICY_KEY = "agreements.privacyPolicy"
        private const val BUTTON_DEFAULT_KEY = "agreements.buttonLabel"
        private const val BUTTON_USA_KEY = "agreements.buttonLabelUSA"
        private const val PRIVACY_LINK_KEY = "agreements.privacyPolicyPrivacyLabel"
        private const val REUSABLE_AGREE_LABEL_KEY = "agreements.reusableAgreeAndContinueLabel"
        private const val KEY_CUSTOM_PRIVACY_LINK = "customPrivacyLink"
        private val customPrivacyKeys = listOf("customPrivacyNote", KEY_CUSTOM_PRIVACY_LINK)
    }

    sealed class LinkAction {
        data class OpenUrl(val url: String) : LinkAction()
        data class ShowContent(val html: String) : LinkAction()
    }

    data class SelectorFooter(
        val text: CharSequence,
        val hasCustomNotes: Boolean,
    )

}

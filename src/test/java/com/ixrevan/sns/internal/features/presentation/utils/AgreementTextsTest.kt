/*
 * Checks how AgreementTexts fills agreement templates from AgreementsConfig into HTML-like text
 * and maps clicked links back to actions. A template is looked up by agreement id, with a shared
 * fallback. {link} becomes an anchor to an internal content link ending in the agreement's index
 * in the list, {privacyLink} becomes an anchor to the privacy URL, and {{app}} is filled by
 * TextProcessor. The flags are cleared after each test because selectorRules writes to the global
 * FeatureFlags.settings.
 */
package com.ixrevan.sns.internal.features.presentation.utils

import com.ixrevan.sns.internal.features.data.model.common.AgreementOptions
import com.ixrevan.sns.internal.features.data.model.common.AgreementsConfig
import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteAgreement
import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteAgreement.Content
import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteAgreement.Country
import com.ixrevan.sns.internal.features.data.repository.extensions.TextProcessor
import com.ixrevan.sns.internal.features.presentation.utils.AgreementTexts.Companion.hasCustomPrivacyKey
import com.ixrevan.sns.internal.features.presentation.utils.AgreementTexts.Companion.isSelectorEnabled
import com.ixrevan.sns.internal.features.presentation.utils.AgreementTexts.Companion.shouldShowSelector
import com.ixrevan.sns.internal.features.presentation.utils.AgreementTexts.LinkAction.OpenUrl
import com.ixrevan.sns.internal.features.presentation.utils.AgreementTexts.LinkAction.ShowContent
import com.ixrevan.sns.internal.ff.FeatureFlags
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AgreementTextsTest {
    /**
     * TextProcessor replaces {{app}} with "Acme", as the modal subtitle shows.
     */
    private val texts = AgreementTexts(TextProcessor(mapOf("app" to "Acme")))
    /**
     * The first map holds per-id templates and shared labels; the second holds the custom-note
     * templates.
     */
    private val config = AgreementsConfig(
        mapOf(
            "eu" to "EU {link} {privacyLink}",
            "agreements.privacyPolicy" to "Any {link}",
            "agreements.buttonLabel" to "Terms",
            "agreements.buttonLabelUSA" to "US",
            "agreements.privacyPolicyPrivacyLabel" to "Privacy",
            "agreements.modalSubTitle" to "Accept {{app}}",
            "agreements.reusableAgreeAndContinueLabel" to "Agree",
        ),
        mapOf("note" to "Note {link}"),
    )
    /**
     * eu has its own template and a privacy URL.
     */
    private val eu = RemoteAgreement("eu", content = Content(privacyUrl = "https://p"))
    /**
     * us has no template of its own, so it falls back to agreements.privacyPolicy with the USA
     * button label.
     */
    private val us = RemoteAgreement("us", Country("USA"))
    /**
     * note carries the customPrivacyNote key, so its text comes from the custom-note map and its
     * link opens its html.
     */
    private val note = RemoteAgreement("note", content = Content(listOf("customPrivacyNote"), "https://n", html = "<b>n</b>"))
    private val all = listOf(eu, us, note)
    /**
     * The expected eu text at index 0: the button label links to content 0, and the privacy label
     * links to its URL.
     */
    private val euText = "EU <a href=\"agreement-content://0\">Terms</a> <a href=\"https://p\">Privacy</a>"

    @After
    fun resetFlags() = FeatureFlags.settings.clear()

    @Test
    fun selectorFooterJoinsSelectedTextAndCustomNotes() {
        // The selected agreement's text comes first, then a blank line, then every custom note;
        // the note keeps its raw content link rather than an anchor.
        val footer = texts.buildSelectorFooter(config, all, 0)
        assertEquals("$euText\n\nNote agreement-content://2", footer.text.toString())
        assertTrue(footer.hasCustomNotes)
        // A null or out-of-range index leaves only the custom notes.
        for (index in listOf(null, 5)) {
            assertEquals("Note agreement-content://2", texts.buildSelectorFooter(config, all, index).text.toString())
        }
        // With no custom-note agreement, only the selected text remains and hasCustomNotes is
        // false.
        val plain = texts.buildSelectorFooter(config, listOf(eu, us), 1)
        assertEquals("Any <a href=\"agreement-content://1\">US</a>", plain.text.toString())
        assertFalse(plain.hasCustomNotes)
    }

    @Test
    fun footerTextLinksButtonAndPrivacyLabels() {
        assertEquals(euText, texts.buildFooterText(config, eu, 0))
        // The index passed in ends up in the link, here 3.
        assertEquals("Any <a href=\"agreement-content://3\">US</a>", texts.buildFooterText(config, us, 3))
        // With customPrivacyLink, the button label links to the content URL and the privacy label
        // stays plain text.
        val custom = RemoteAgreement("eu", content = Content(listOf("customPrivacyLink"), "https://c"))
        assertEquals("EU <a href=\"https://c\">Terms</a> Privacy", texts.buildFooterText(config, custom, 0))
        // Without a URL, both labels stay plain text.
        val noUrl = custom.copy(content = Content(listOf("customPrivacyLink")))
        assertEquals("EU Terms Privacy", texts.buildFooterText(config, noUrl, 0))
        // With no matching template, the result is null.
        assertNull(texts.buildFooterText(AgreementsConfig(), eu, 0))
    }

    @Test
    fun reusableLabelAndLinkPlaceholder() {
        assertEquals("Agree", texts.getReusableAgreeLabel(config))
        assertNull(texts.getReusableAgreeLabel(null))
        assertEquals("Note agreement-content://4", texts.applyLinkPlaceholder(config, note, 4))
        // An agreement without a custom-note template gets no placeholder text.
        assertNull(texts.applyLinkPlaceholder(config, eu, 0))
    }

    @Test
    fun linkActionResolvesPlaceholderLinks() {
        val link = RemoteAgreement("eu", content = Content(url = "https://c"))
        val list = listOf(link, note)
        // A content link whose index has a URL opens that URL; one whose index has html shows that
        // html.
        assertEquals(OpenUrl("https://c"), texts.resolveLinkAction("agreement-content://0", list))
        assertEquals(ShowContent("<b>n</b>"), texts.resolveLinkAction("agreement-content://1", list))
        // Other URLs, non-numeric indexes and out-of-range indexes all pass through unchanged as
        // OpenUrl.
        for (url in listOf("https://x", "agreement-content://x", "agreement-content://9")) {
            assertEquals(OpenUrl(url), texts.resolveLinkAction(url, list))
        }
    }

    @Test
    fun modalTextListsAgreementsUnderSubtitle() {
        // An agreement with no matching template is left out. Each item gets a "- " prefix, items
        // are separated by blank lines, and the subtitle sits on its own first line.
        val orphan = RemoteAgreement("none", content = Content(listOf("customPrivacyNote")))
        assertEquals(
            "Accept Acme\n- $euText\n\n- Any <a href=\"agreement-content://1\">US</a>\n\n- Note agreement-content://2",
            texts.buildModalText(config, all + orphan).toString()
        )
        // Without a subtitle, only the list remains.
        val noSubtitle = config.copy(texts = config.texts - "agreements.modalSubTitle")
        assertEquals("- $euText", texts.buildModalText(noSubtitle, listOf(eu)).toString())
    }

    @Test
    fun selectorRules() {
        assertTrue(hasCustomPrivacyKey(note))
        assertFalse(hasCustomPrivacyKey(eu) || hasCustomPrivacyKey(us))
        val none = AgreementOptions()
        val notes = AgreementOptions(listOf("n"))
        assertFalse(isSelectorEnabled(none))
        assertTrue(isSelectorEnabled(notes))
        // The selector shows only when it is not hidden, the options have no notes, and all three
        // agreements are given; a list of just eu and note, or a null list, also hides it.
        assertTrue(shouldShowSelector(config, none, all))
        assertFalse(shouldShowSelector(config.copy(hideSelector = true), none, all))
        assertFalse(shouldShowSelector(config, notes, all))
        assertFalse(shouldShowSelector(config, none, listOf(eu, note)))
        assertFalse(shouldShowSelector(config, none, null))
        // Turning the flag on enables the selector but stops it from being shown.
        FeatureFlags.settings["agreementsSelector"] = true
        assertTrue(isSelectorEnabled(none))
        assertFalse(shouldShowSelector(config, none, all))
    }
}

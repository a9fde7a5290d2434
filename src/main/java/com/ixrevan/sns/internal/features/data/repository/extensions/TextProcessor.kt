package com.ixrevan.sns.internal.features.data.repository.extensions

/** The SDK's text step: fills the {{key}} references in a text from the SDK's own strings. */
internal class TextProcessor(private val strings: Map<String, String>) {

    fun process(text: CharSequence): CharSequence =
        REFERENCE.replace(text) { strings[it.groupValues[1]] ?: it.value }

    private companion object {
        val REFERENCE = Regex("""\{\{([\w.]+)\}\}""")
    }
}

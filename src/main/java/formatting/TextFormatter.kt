package formatting

object TextFormatter {
    private val whitespace = Regex("\\s+")

    /** Message text for display: trimmed, each run of whitespace and line breaks made one space. */
    fun format(text: String) = text.trim().replace(whitespace, " ")
}

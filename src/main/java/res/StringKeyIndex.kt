package res

/** Keys of the component labels in the strings table read by StringResourceProvider. */
enum class StringKeyIndex {
    BUTTON_LABEL,
    INPUT_LABEL,
    HEADER_LABEL,
    LABEL_TEXT,
    FOOTNOTE_INPUT_LABEL,
}

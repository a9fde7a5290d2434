package labels

/** Keys of the strings table read by StringResourceProvider. */
enum class StringKey {
    PRIMARY_SUBHEADING_LABEL,
    INVERSE_SUBHEADING_LABEL,
    VISA_LABEL,
    HELPER_TEXT_PLACEHOLDER,
    CAPTION_LABEL,
    HELPER_STATE_LABEL,
    ERROR_STATE_LABEL,
    SUCCESS_STATE_LABEL,
    FOOTNOTE_LABEL,
    UNSUPPORTED_CARD_MESSAGE,
}

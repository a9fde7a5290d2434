package typography

enum class TextAlignment {
    Start, Center;

    companion object Defaults {
        /** Helper, error and success messages line up with the start of the field. */
        fun messageAlignment() = Start
    }
}

enum class TextDecorationStyle {
    None;

    companion object Defaults {
        /** Messages are drawn without underline or strike-through. */
        fun messageDecoration() = None
    }
}

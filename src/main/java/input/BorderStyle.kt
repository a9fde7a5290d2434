package input

/** A field border, its width in dp. */
data class BorderStyle(val width: Int) {
    companion object Defaults {
        fun defaultStyle() = BorderStyle(1)
    }
}

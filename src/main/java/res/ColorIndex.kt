package res

/** The colour slot a style.ColorSet fills. */
object ColorIndex {
    const val PRIMARY_COLOR = 0
    const val SECONDARY_COLOR = 1
    const val TERTIARY_COLOR = 2
    const val TINT = 3
}

package mapping

/** Maps a style to its view style or state. */
interface StyleMapper<I, O> {
    fun map(style: I): O
}

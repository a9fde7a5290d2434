package stylemapping

/** Maps a style key to what it stands for: a view style, a text field state or a container style. */
fun interface StyleMapper {
    fun map(key: String): Any
}

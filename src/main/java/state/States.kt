package state

/** What an input component shows: its title and the most characters it takes (null: no limit). */
data class InputComponentState(val title: String, val maxLength: Long?)

/** What a text label shows. */
data class TextLabelState(val text: String)

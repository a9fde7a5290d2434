package textfieldstate

import androidx.compose.runtime.mutableStateOf

/** State of a text field; holds the state of its input. */
class TextFieldStateFactory {
    private val inputState = InputState()

    fun inputState(): InputState = inputState
}

/** The text shown and the lengths after which separators go. */
class InputState {
    val text = mutableStateOf("")
    val lengthsAfterSeparators = mutableStateOf(emptyList<Int>())
}

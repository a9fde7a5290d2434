package cardnumbermodel

import androidx.compose.ui.graphics.Color
import containerstyle.ContainerStyle
import textfieldstate.TextFieldStateFactory
import viewstyle.TextFieldViewStyle

/** How a metadata lookup went: retried once, and rejected after the retry failed too. */
data class CallbackFlags(val isRetry: Boolean, val isRejected: Boolean)

/** Style of the card number field: the keys its mappers turn into styles and states, and its colours. */
class CardNumberStyle(private val key: String, private val colors: List<Color>, private val state: StateStyle) {
    fun baseStyleKey() = key
    fun labelKey() = "$key.label"
    fun containerKey() = "$key.container"
    fun colorSet() = colors
    fun stateStyle() = state
}

/** Focus style of the card number field: keys of its focused and unfocused styles, stroke colour (ARGB), colours. */
class StateStyle(private val key: String, private val strokeColor: Long, private val colors: List<Color>) {
    fun focusedKey() = "$key.focused"
    fun unfocusedKey() = "$key.unfocused"
    fun colorValue() = strokeColor
    fun colorSet() = colors
}

data class SchemeStyleSet(
    val focusedStateStyle: TextFieldViewStyle,
    val focusedStateStyles: TextFieldStateFactory,
    val unFocusedStateStyle: TextFieldViewStyle,
    val unFocusedStateStyles: TextFieldStateFactory,
    val colorSet: List<Color>,
    val schemeStrokeColor: Color
)

data class CardNumberUiState(
    val textFieldViewStyle: TextFieldViewStyle,
    val textFieldViewState: TextFieldStateFactory,
    val colorSet: List<Color>,
    val containerStyle: ContainerStyle,
    val previewColor: Color,
    val schemeStyleSet: SchemeStyleSet
)

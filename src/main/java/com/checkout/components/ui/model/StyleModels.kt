package com.checkout.components.ui.model

import state.InputComponentState
import state.TextLabelState
import view.ViewStyle
import view.ViewStyleState

/** An input component's state and its view style. */
data class InputComponentStyleState(val state: InputComponentState, val viewStyle: ViewStyleState)

/** Padding in dp. */
data class Padding(val top: Int = 0, val bottom: Int = 0, val end: Int = 0)

/** Border shapes. */
enum class BorderShape { RoundCorner }

/** Text alignment of a TextStyleHolder. */
enum class LabelAlignment { Start, Center }

/** A text label's view style and its state. */
data class TextLabelStyleState(val viewStyle: ViewStyle, val state: TextLabelState)

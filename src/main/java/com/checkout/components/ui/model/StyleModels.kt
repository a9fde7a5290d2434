package com.checkout.components.ui.model

import state.InputComponentState
import state.TextLabelState
import view.ViewStyle
import view.ViewStyleState

/** An input component's state and its view style. */
data class d_2(val state: InputComponentState, val viewStyle: ViewStyleState)

/** Padding in dp. */
data class g_2(val top: Int = 0, val bottom: Int = 0, val end: Int = 0)

/** Border shapes. */
enum class k_2 { RoundCorner }

/** Text alignment of a TextStyleHolder. */
enum class l_2 { Start, Center }

/** A text label's view style and its state: c() is the state, d() the view style. */
data class m_2(private val viewStyle: ViewStyle, private val state: TextLabelState) {
    fun c() = state
    fun d() = viewStyle
}

package view

import com.checkout.components.ui.model.Padding
import input.BorderStyle
import text.TextStyle

/** The view style of a text label. */
data class ViewStyle(val textStyle: TextStyle?)

/** The view style of an input component: its text field, title and error texts and padding. */
data class ViewStyleState(
    val textFieldViewStyle: TextFieldViewStyle,
    val titleStyle: TextStyle,
    val errorStyle: TextStyle,
    val padding: Padding,
)

/** borderStyle is null when the field shows no border; borderColor is ARGB. */
data class TextFieldViewStyle(
    val textStyle: TextStyle,
    val borderStyle: BorderStyle?,
    val borderColor: Long,
    val cornerRadius: Int?,
    val singleLine: Boolean = true,
    val maxLines: Int = 1,
    val minLines: Int = 1,
)

package viewstyle

import cardnumber.RightToLeftMapper

data class TextFieldViewStyle(val textFieldStyle: TextFieldStyle = TextFieldStyle())

/** The text field's own style: what its icon space shows. */
data class TextFieldStyle(val iconSpaceStyle: RightToLeftMapper? = null)

package input

import com.checkout.components.interfaces.uicustomisation.designtoken.FontToken

object FontStyleFactory {
    /** The default fonts of fields and labels. */
    object FontStyleDefaults {
        fun labelStyle() = FontToken(14, 500)
        fun captionStyle() = FontToken(12, 400)
        fun bodyStyle() = FontToken(16, 400)
    }
}

package io.castle.highwind.android

import core.Hex
import java.security.MessageDigest

class Hasher {
    companion object {
        /** The MD5 of the UTF-8 text as 32 hex digits. */
        fun hash(text: String): String =
            MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { Hex.byteHex(it.toInt()) }
    }
}

package io.castle.highwind.android

import java.security.MessageDigest

class Digest {
    companion object {
        /** The SHA-[bits] bytes of the secret as values 0 to 255 (64 of them for 512 bits). */
        fun compute(secret: String, bits: Int): Array<Int> =
            MessageDigest.getInstance("SHA-$bits").digest(secret.toByteArray()).map { it.toInt() and 0xff }.toTypedArray()
    }
}

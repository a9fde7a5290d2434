package io.castle.highwind.android

import core.Hex

/** Hex in, hex out: every digit is XORed with a key digit, so the output is hex again. */
class Encoder {
    companion object {
        /** The salt digit, then every digit XORed with it. */
        fun encode(hex: String, salt: String): String {
            val saltValue = Hex.digitValue(salt[0])
            return salt + String(CharArray(hex.length) { Hex.DIGITS[Hex.digitValue(hex[it]) xor saltValue] })
        }

        /**
         * XORs each digit with a running key that starts at [seed] and adds the first [width] digits of [key]
         * in turn. The key stream does not depend on the data, so the same call decrypts.
         */
        fun encrypt(key: String, width: Int, seed: Char, data: String): String {
            var running = Hex.digitValue(seed)
            return String(CharArray(data.length) {
                running = (running + Hex.digitValue(key[it % width])) and 0xf
                Hex.DIGITS[Hex.digitValue(data[it]) xor running]
            })
        }
    }
}

/*
 * %02x keeps leading zeros, so the 16 digest bytes always give 32 characters.
 */
package com.zaltavia.utils.coder

import java.security.MessageDigest

object MD5Coder {
    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    fun encode(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}

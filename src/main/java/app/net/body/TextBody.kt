/*
 * Encodes the text once at construction, using the content type's charset or UTF-8 when none is
 * found. It then serves the byte count, type and array from storage.
 */
package app.net.body

import R5.c_2
import java.nio.charset.Charset

class TextBody(
    val text: String,
    val contentType: Q5.e_2
) : c_2() {

    val bytes: ByteArray

    init {
        val charset: Charset = u0.c_2.p(contentType) ?: Charsets.UTF_8

        bytes = when (charset) {
            Charsets.UTF_8 -> text.encodeToByteArray()
            else -> c6.a_2.c(charset.newEncoder(), text, text.length)
        }
    }

    override fun a(): Long = bytes.size.toLong()

    override fun b(): Q5.e_2 = contentType

    override fun d(): ByteArray = bytes

    override fun toString(): String {
        // Shows at most 30 characters of the text.
        return "TextContent[$contentType] \"${text.take(30)}\""
    }
}

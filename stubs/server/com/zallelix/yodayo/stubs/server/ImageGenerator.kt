// Stand-in for the image renderer behind text_to_images: a small solid-colour PNG whose colour comes from the prompt.
package com.zallelix.yodayo.stubs.server

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.Deflater

object ImageGenerator {

    /** Colour words a prompt may name; the image takes their average, or else a colour hashed from the prompt. */
    private val namedColours = mapOf(
        "red" to 0xD03030, "green" to 0x30A040, "blue" to 0x3050D0, "yellow" to 0xE8D030,
        "orange" to 0xF08020, "purple" to 0x8040B0, "pink" to 0xF080B0, "black" to 0x101010,
        "white" to 0xF4F4F4, "gray" to 0x808080, "grey" to 0x808080, "cyan" to 0x30C0D0,
        "brown" to 0x805030, "gold" to 0xD4AF37, "silver" to 0xC0C0C0
    )

    fun colourOf(prompt: String?): Int {
        val text = (prompt ?: "").lowercase()
        val named = Regex("[a-z]+").findAll(text).mapNotNull { namedColours[it.value] }.toList()
        if (named.isNotEmpty()) {
            val r = named.sumOf { it shr 16 and 0xFF } / named.size
            val g = named.sumOf { it shr 8 and 0xFF } / named.size
            val b = named.sumOf { it and 0xFF } / named.size
            return (r shl 16) or (g shl 8) or b
        }
        val crc = CRC32().apply { update(text.toByteArray()) }.value
        return (crc and 0xFFFFFF).toInt()
    }

    /** Generation states over successive polls of GET v1/text_to_images/{uuid}: the first poll sees it queued, the next started, then done. */
    fun stateAfterPolls(polls: Int): String = when {
        polls <= 1 -> "queued"
        polls == 2 -> "STARTED"
        else -> "succeeded"
    }

    /** The rendered image is the canvas scaled down by 8 (at least 8 px a side, at most 256). */
    fun renderSize(width: Int, height: Int): Pair<Int, Int> =
        (width / 8).coerceIn(8, 256) to (height / 8).coerceIn(8, 256)

    fun png(width: Int, height: Int, rgb: Int): ByteArray {
        val row = ByteArray(1 + width * 3)
        for (x in 0 until width) {
            row[1 + x * 3] = (rgb shr 16).toByte(); row[2 + x * 3] = (rgb shr 8).toByte(); row[3 + x * 3] = rgb.toByte()
        }
        val raw = ByteArrayOutputStream().apply { repeat(height) { write(row) } }.toByteArray()
        val deflater = Deflater().apply { setInput(raw); finish() }
        val compressed = ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        while (!deflater.finished()) compressed.write(buffer, 0, deflater.deflate(buffer))
        deflater.end()
        val header = ByteArrayOutputStream().apply {
            DataOutputStream(this).apply { writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0)) }
        }.toByteArray()
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        chunk(out, "IHDR", header)
        chunk(out, "IDAT", compressed.toByteArray())
        chunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val stream = DataOutputStream(out)
        stream.writeInt(data.size)
        val typeBytes = type.toByteArray(Charsets.US_ASCII)
        stream.write(typeBytes); stream.write(data)
        stream.writeInt(CRC32().apply { update(typeBytes); update(data) }.value.toInt())
    }
}

package stubserver

import com.sun.net.httpserver.HttpExchange
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

/** Answers any /img/<name>.png with a small solid PNG whose colour comes from the name, so pictures differ. */
internal fun placeholderImage(exchange: HttpExchange) {
    val size = 48
    val rgb = exchange.requestURI.path.hashCode().let { byteArrayOf((it shr 16).toByte(), (it shr 8).toByte(), it.toByte()) }
    val row = ByteArray(1 + 3 * size).also { r -> for (x in 0 until size) rgb.copyInto(r, 1 + 3 * x) }
    val pixels = ByteArrayOutputStream().also { out -> DeflaterOutputStream(out).use { d -> repeat(size) { d.write(row) } } }.toByteArray()
    val png = ByteArrayOutputStream()
    DataOutputStream(png).apply {
        write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        fun chunk(type: String, data: ByteArray) {
            writeInt(data.size); write(type.toByteArray()); write(data)
            writeInt(CRC32().apply { update(type.toByteArray()); update(data) }.value.toInt())
        }
        chunk("IHDR", ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(size); writeInt(size); write(byteArrayOf(8, 2, 0, 0, 0)) } }.toByteArray())
        chunk("IDAT", pixels)
        chunk("IEND", ByteArray(0))
    }
    exchange.responseHeaders.add("Content-Type", "image/png")
    exchange.sendResponseHeaders(200, png.size().toLong())
    exchange.responseBody.use { it.write(png.toByteArray()) }
}

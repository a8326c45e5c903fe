/*
 * Stores an untyped value, an int count and a fixed type code, and each group of methods reads
 * that pair in its own way. One group treats value as a growable char buffer: append and
 * ensureCapacity grow it, count is the used length, toString prints it when type is 1, and recycle
 * returns the buffer to a pool. Other groups use value as a lazily loaded codec array, a list with
 * count as its cursor, or a byte buffer with count as the running total of bytes read. The hash
 * builder uses value as an encoder and count as a limit. fromXml builds type 10 holders with a
 * shader or color list.
 */
package app.ui

import Q3.A_2
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.util.AttributeSet
import android.util.Base64OutputStream
import android.util.JsonWriter
import android.util.Xml
import android.view.View
import com.google.android.gms.internal.ads.Iy
import com.google.android.gms.internal.ads.L3_2
import com.google.android.gms.internal.ads.Ms
import com.google.android.gms.internal.ads.V5_2
import com.google.android.gms.internal.ads.W5_2
import com.google.android.gms.internal.ads.YH
import com.google.android.gms.internal.ads.a4_2
import com.google.android.gms.internal.ads.d4_2
import com.google.android.gms.internal.ads.hn
import com.google.android.gms.internal.ads.mt
import com.google.android.gms.internal.ads.mu
import com.google.android.gms.internal.ads.s2_2
import com.google.android.gms.internal.ads.uv
import com.google.android.gms.internal.ads.z_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Locale
import java.util.Objects
import java.util.PriorityQueue
import java.util.regex.Pattern
import org.xmlpull.v1.XmlPullParserException
import t.K
import H4.o_2
import m4.m_2

/**
 * Every method casts value to the shape its mode needs, so calling a method on a holder built for
 * another mode throws ClassCastException.
 */
class DataHolder : Iy, m4.a_2, YH, x1.r_2, y3.e_2 {
    @JvmField
    var count: Int = 0

    @JvmField
    var value: Any? = null

    @JvmField
    val type: Int

    /**
     * This constructor and the next differ only in parameter order, so callers can pass value and
     * count in either order.
     */
    constructor(value: Any?, count: Int, type: Int) {
        this.type = type
        this.value = value
        this.count = count
    }

    constructor(count: Int, value: Any?, type: Int) {
        this.type = type
        this.count = count
        this.value = value
    }

    constructor(first: Boolean, second: Boolean) {
        type = 9
        // Collapses the two flags into 0 or 1 in count; value stays null.
        count = if (first || second) 1 else 0
    }

    constructor(maxEntries: Int) {
        type = 5
        // count here is the limit that buildHashString passes to the priority queue and to each
        // insert.
        value = V5_2()
        count = maxEntries
    }

    constructor(source: N3.b_2, count: Int) {
        type = 0
        A_2.i(source)
        value = source
        this.count = count
    }

    constructor(shader: Shader?, list: ColorStateList?, color: Int) {
        type = 10
        // The shader wins when both are given; fromXml never passes both, so value holds exactly
        // one of them.
        value = shader ?: list
        count = color
    }

    constructor(s: String) {
        type = 14
        value = s
        count = 0
    }

    constructor(bytes: ByteArray) {
        type = 14
        Objects.requireNonNull(bytes)
        value = null
        count = 1
    }

    constructor(list: ArrayList<*>) {
        // count keeps its default 0, so hasMore starts at the head of the list.
        type = 3
        value = list
    }

    constructor(type: Int, marker: Byte) {
        this.type = type
        // Only types 12 and 4 set value here; any other type leaves value null and count 0.
        when (type) {
            12 -> {
                count = 300
                value = q.q_2()
            }
            4 -> {
                value = hn(8)
            }
        }
    }

    override fun e(view: View): Boolean {
        (value as BottomSheetBehavior<*>).B(count)
        return true
    }

    override fun c(): Boolean = true

    override fun a(): Int {
        if (value == null) {
            // The first call of this method or y fills the shared cache from MediaCodecList with
            // count as the list kind, and later calls reuse it.
            @Suppress("Deprecation")
            value = MediaCodecList(count).codecInfos
        }

        return (value as Array<*>).size
    }

    override fun y(index: Int): MediaCodecInfo {
        if (value == null) {
            @Suppress("Deprecation")
            value = MediaCodecList(count).codecInfos
        }

        return (value as Array<MediaCodecInfo>)[index]
    }

    override fun d(
        feature: String,
        capabilities: MediaCodecInfo.CodecCapabilities
    ): Boolean {
        // Only reports whether the capability requires the feature.
        return capabilities.isFeatureRequired(feature)
    }

    override fun b(
        feature: String,
        mimeType: String,
        capabilities: MediaCodecInfo.CodecCapabilities
    ): Boolean {
        // The MIME type is ignored; only the capability's support for the feature counts.
        return capabilities.isFeatureSupported(feature)
    }

    override fun x(error: Throwable) {
        // The error goes to a shared handler under a fixed tag and is not rethrown.
        t3.i_2.B.g.h("BufferingUrlPinger.attributionReportingManager", error)
    }

    fun addEntry(timeStamp: Int, keyValue: Float?): K {
        // value must be the map created by the type 12 constructor; the entry is stored under
        // timeStamp and also returned to the caller.
        val entry = K(keyValue, t.A_2.c)
        entry.c = 0
        (value as q.q_2).i(timeStamp, entry)
        return entry
    }

    override fun h(result: Any?) {
        val text = result as String
        val holder = value as Ms
        val config = holder.a
        // When the flag is off, the text is passed on at once. Otherwise a record with the current
        // time, an id, the text and count as its code is built and submitted through the store's
        // executor.
        if (!config.i0) {
            val pinger = holder.c
            val extra = holder.e
            pinger.b(text, config.x0, extra)
        } else {
            val id = holder.b.b
            val store = holder.d
            val currentTimeMillis = System.currentTimeMillis()
            val code = count
            val record = L3_2(currentTimeMillis, id, text, code)
            val executor = store.a
            executor.c(I2.e_2(14, executor, record))
        }
    }

    override fun i(writer: JsonWriter) {
        // Needs an open JSON object from the caller, since name() is only legal inside one. It
        // writes "params" holding a "firstline" object with count as "code", then the entries of
        // value, which must be a Map.
        writer.name("params").beginObject()
        writer.name("firstline").beginObject()
        writer.name("code").value(count.toLong())
        writer.endObject()
        y3.f.e(writer, value as Map<*, *>)
        writer.endObject()
    }

    /**
     * True while the cursor in count is still inside the list; for an empty list it is false at
     * once.
     */
    fun hasMore(): Boolean = count < (value as List<*>).size

    fun ensureCapacity(oldSize: Int, additional: Int) {
        // Growth happens when the buffer is full or exactly full. Example: buffer size 16, oldSize
        // 10, additional 8 gives required 18 and doubled 20, so the buffer becomes 20 chars.
        val required = additional + oldSize
        if ((value as CharArray).size <= required) {
            val doubled = oldSize * 2
            value = (value as CharArray).copyOf(if (required < doubled) doubled else required)
        }
    }

    // Hands the char buffer back to the shared pool while the pool stays under its size limit.
    @Suppress("UNCHECKED_CAST")
    fun recycle() {
        val pool = V6.e_2.D
        val array = value as CharArray
        synchronized(pool) {
            val total = pool.B
            // Example: with 900 chars already pooled and a 200-char buffer, the buffer is kept
            // only if 1100 is below the pool limit; otherwise it is dropped.
            if (array.size + total < V6.c_2.a) {
                pool.B = total + array.size
                (pool.C as i6.j<CharArray>).addLast(array)
            }
        }
    }

    override fun m(task: m_2): Any? {
        // Only when the task check passes does it build the request from the task's client and
        // value's payload, stamp count on it and start it. The boolean result says whether that
        // happened.
        if (task.i()) {
            val client = task.g() as uv
            val payload = ((value as a4_2).b() as d4_2).d()
            val request = o_2(client, payload)
            request.c = count
            request.k()
            return true
        }
        return false
    }

    fun append(text: String) {
        val length = text.length
        // An empty string leaves both buffer and count untouched.
        if (length == 0) return
        // Grows the buffer before copying, so the copy at offset count never runs past its end.
        ensureCapacity(count, length)
        text.toCharArray(value as CharArray, count, 0, text.length)
        count += length
    }

    fun buildHashString(list: ArrayList<*>): String {
        val s = ""
        val builder = StringBuilder()
        val size = list.size
        for (i in 0 until size) {

            // Lowercasing with Locale.US makes the result independent of the device locale.
            builder.append((list[i] as String).lowercase(/* locale = */ Locale.US))
            builder.append('\n')
        }

        // Same splitting as String.split: trailing empty lines are dropped
        val lines = Pattern.compile("\n").split(builder.toString())
        // An empty list or only blank lines yields an empty result.
        if (lines.isEmpty()) return s
        val byteArrayOutputStream = ByteArrayOutputStream(4096)
        val base64OutputStream = Base64OutputStream(byteArrayOutputStream, 10)
        val comparator = s2_2(3)
        // count is both the initial queue capacity and the limit for each insert; PriorityQueue
        // throws IllegalArgumentException when the capacity is below 1.
        val pq = PriorityQueue<W5_2>(count, comparator)

        for (i in lines.indices) {
            val words = mu.H(lines[i], false)
            if (words.isNotEmpty()) {
                val length = words.size
                val limit = count
                if (length < 6) {
                    // A line of one to five words is hashed as one phrase of its own length.
                    mt.I(limit, mt.N(length, words), mt.s(words, 0, length), length, pq)
                } else {
                    // Rolling hash over every run of six consecutive words
                    var hash = mt.N(6, words)
                    val firstPhrase = mt.s(words, 0, 6)
                    mt.I(limit, hash, firstPhrase, 6, pq)
                    // A line of n words gives n-5 windows of six words. Example: 8 words gives the
                    // first window at 0, then j = 1 and 2, so three phrases are inserted.
                    for (j in 1..<words.size - 5) {
                        val wordCount = words.size
                        val dropped = mu.e(words[j - 1])
                        val added = mu.e(words[j + 5])
                        val phrase = mt.s(words, j, 6)
                        val factor = mt.c(5, 16785407L)
                        // Removes the dropped word's share of the previous hash, scaled by the
                        // factor, and shifts the rest by the multiplier, all reduced modulo
                        // 1073807359 with an added offset so the value stays non-negative.
                        val shifted = (hash + 1073807359L - (dropped + 2147483647L) % 1073807359L * factor % 1073807359L) %
                            1073807359L * 16785407L % 1073807359L
                        // Adds the new word's term to finish the next window's hash, so each
                        // window costs a few operations instead of rehashing six words.
                        hash = ((added + 2147483647L) % 1073807359L + shifted) % 1073807359L
                        mt.I(limit, hash, phrase, wordCount, pq)
                    }
                }
            }
        }

        for (entry in pq) {
            try {
                // Each queued entry is turned into bytes by the encoder in value; the first write
                // error stops the loop, so later entries are left out.
                base64OutputStream.write((value as V5_2).v1(entry.b))
            } catch (e: IOException) {
                y3.i_2.g("Error while writing hash to byteStream", e)
                break
            }
        }

        try {
            // Closing the Base64 stream flushes its last partial group into the byte stream, which
            // is why this must happen before the bytes are read.
            base64OutputStream.close()
        } catch (e: IOException) {
            y3.i_2.g("HashManager: Unable to convert to Base64.", e)
        }

        try {
            byteArrayOutputStream.close()
            return byteArrayOutputStream.toString()
        } catch (e: IOException) {
            y3.i_2.g("HashManager: Unable to convert to Base64.", e)
        }

        // Reached only when reading the bytes fails, so the caller then gets an empty string as
        // well.
        return ""
    }

    // Reads a variable-length integer; the first set bit of the leading byte gives its length.
    fun readVarLong(input: z_2): Long {
        val buffer = value as hn
        // Reads one leading byte into the start of the shared buffer.
        input.F(buffer.a, 0, 1, false)
        val first = buffer.a[0].toInt() and 255
        // A zero first byte has no length marker, and Long.MIN_VALUE is returned without changing
        // count.
        if (first != 0) {
            var mask = 128
            var extraBytes = 0
            var length = 0
            // The position of the highest set bit gives the length. Example: first byte 0x40
            // misses mask 128, matches 64, so length is 2 and extraBytes is 1.
            while (true) {
                length = extraBytes + 1
                if ((first and mask) != 0) {
                    break
                }
                mask = mask shr 1
                extraBytes = length
            }

            // Clears the marker bit and keeps the rest as the high bits. Example: 0x41 followed by
            // 0x02 gives 1 shifted left by 8, or 2, which is 258.
            var result = (first and mask.inv()).toLong()
            input.F(buffer.a, 1, extraBytes, false)
            for (i in 0 until extraBytes) {
                // Accumulated in a Long, so values of five to eight bytes keep their high bytes.
                result = result shl 8
                result = result or (buffer.a[i + 1].toLong() and 0xff)
            }

            // count adds up the bytes read across calls, the marker byte included.
            count += length
            return result
        }

        return Long.MIN_VALUE
    }

    override fun toString(): String {
        return when (type) {
            // Only type 1 is printed as the used part of the char buffer; every other type uses
            // the default Object text.
            1 -> String(value as CharArray, 0, count)
            else -> super.toString()
        }
    }

    companion object {
        @Throws(IOException::class, XmlPullParserException::class)
        fun fromXml(resources: Resources, resId: Int, theme: Resources.Theme?): DataHolder {
            val xml: XmlResourceParser = resources.getXml(resId)
            val attributeSet: AttributeSet = Xml.asAttributeSet(xml)
            var next: Int
            do {
                // Skips events until the first start tag (2) or the end of the document (1), so a
                // resource without a root element is rejected below.
                next = xml.next()
            } while (next != 2 && next != 1)
            if (next != 2) {
                throw XmlPullParserException("No start tag found")
            }
            val name = xml.name
            if (name != "gradient") {
                // Only a gradient or selector root is accepted; any other tag throws with the
                // parser position.
                if (name != "selector") {
                    throw XmlPullParserException(xml.getPositionDescription() + ": unsupported complex color tag " + name)
                }
                val list = n1.c_2.b(resources, xml, attributeSet, theme)
                val defaultColor = list!!.defaultColor
                // A selector has no shader, so value keeps its list and count its default color.
                return DataHolder(null, list, defaultColor)
            }
            val tagName = xml.name
            if (tagName != "gradient") {
                throw XmlPullParserException(xml.getPositionDescription() + ": invalid gradient color tag " + tagName)
            }
            val array: TypedArray = n1.b_2.g(resources, theme, attributeSet, j1.a_2.d)

            val startX: Float
            // Each attribute stays 0 unless the check on its name passes, so a missing attribute
            // never reads from the typed array.
            if (n1.b_2.c(xml, "startX")) {
                startX = array.getFloat(8, 0.0f)
            } else {
                startX = 0.0f
            }
            val startY: Float
            if (n1.b_2.c(xml, "startY")) {
                startY = array.getFloat(9, 0.0f)
            } else {
                startY = 0.0f
            }
            val endX: Float
            if (n1.b_2.c(xml, "endX")) {
                endX = array.getFloat(10, 0.0f)
            } else {
                endX = 0.0f
            }
            val endY: Float
            if (n1.b_2.c(xml, "endY")) {
                endY = array.getFloat(11, 0.0f)
            } else {
                endY = 0.0f
            }
            val centerX: Float
            if (n1.b_2.c(xml, "centerX")) {
                centerX = array.getFloat(3, 0.0f)
            } else {
                centerX = 0.0f
            }
            val centerY: Float
            if (n1.b_2.c(xml, "centerY")) {
                centerY = array.getFloat(4, 0.0f)
            } else {
                centerY = 0.0f
            }
            val gradientType: Int
            if (n1.b_2.c(xml, "type")) {
                gradientType = array.getInt(2, 0)
            } else {
                gradientType = 0
            }
            val startColor: Int
            if (n1.b_2.c(xml, "startColor")) {
                startColor = array.getColor(0, 0)
            } else {
                startColor = 0
            }
            val hasCenterColor = n1.b_2.c(xml, "centerColor")
            val centerColor: Int
            if (n1.b_2.c(xml, "centerColor")) {
                centerColor = array.getColor(7, 0)
            } else {
                centerColor = 0
            }
            val endColor: Int
            if (n1.b_2.c(xml, "endColor")) {
                endColor = array.getColor(1, 0)
            } else {
                endColor = 0
            }
            val tileMode: Int
            if (n1.b_2.c(xml, "tileMode")) {
                tileMode = array.getInt(6, 0)
            } else {
                tileMode = 0
            }
            val gradientRadius: Float
            if (n1.b_2.c(xml, "gradientRadius")) {
                gradientRadius = array.getFloat(5, 0.0f)
            } else {
                gradientRadius = 0.0f
            }
            array.recycle()
            // Child items are read only one level below the gradient tag; deeper elements are
            // skipped.
            val innerDepth = xml.getDepth() + 1
            val offsets = ArrayList<Float>(20)
            val colorList = ArrayList<Int>(20)
            while (true) {
                val event = xml.next()
                if (event == 1) break

                val depth = xml.depth
                // Stops at the end tag that closes the gradient, or at the end of the document.
                if (depth < innerDepth && event == 3) break

                if (event != 2) continue

                if (depth <= innerDepth && xml.name == "item") {
                    val itemArray = n1.b_2.g(resources, theme, attributeSet, j1.a_2.e)
                    val hasValue = itemArray.hasValue(0)
                    val hasValue2 = itemArray.hasValue(1)
                    // An item missing either color or offset makes the whole resource fail.
                    if (!hasValue || !hasValue2) {
                        throw XmlPullParserException(
                            xml.positionDescription + ": <item> tag requires a 'color' attribute and a 'offset' attribute!"
                        )
                    }
                    val color = itemArray.getColor(0, 0)
                    val offset = itemArray.getFloat(1, 0.0f)
                    itemArray.recycle()
                    colorList.add(color)
                    offsets.add(offset)
                }
            }
            var stops: a4.e_2?
            if (colorList.size > 0) {
                stops = a4.e_2(colorList, offsets)
            } else {
                stops = null
            }
            if (stops == null) {
                // A center color adds a middle stop, giving three colors instead of two.
                if (hasCenterColor) {
                    stops = a4.e_2(startColor, centerColor, endColor)
                } else {
                    stops = a4.e_2(startColor, endColor)
                }
            }
            val colors = stops.C as IntArray
            val floats = stops.D as FloatArray
            val shader: Shader
            // Type 1 is radial, type 2 is sweep, and any other value falls back to linear. Tile
            // mode 1 repeats, 2 mirrors, and anything else clamps.
            if (gradientType != 1) {
                if (gradientType != 2) {
                    val mode = if (tileMode != 1) {
                        if (tileMode != 2) Shader.TileMode.CLAMP else Shader.TileMode.MIRROR
                    } else {
                        Shader.TileMode.REPEAT
                    }
                    shader = LinearGradient(startX, startY, endX, endY, colors, floats, mode)
                } else {
                    shader = SweepGradient(centerX, centerY, colors, floats)
                }
            } else if (gradientRadius > 0.0f) {
                val mode = if (tileMode != 1) {
                    if (tileMode != 2) Shader.TileMode.CLAMP else Shader.TileMode.MIRROR
                } else {
                    Shader.TileMode.REPEAT
                }
                shader = RadialGradient(centerX, centerY, gradientRadius, colors, floats, mode)
            } else {
                throw XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type")
            }
            // The shader becomes value and count is 0, since a gradient has no single default
            // color.
            return DataHolder(shader, null, 0)
        }
    }
}

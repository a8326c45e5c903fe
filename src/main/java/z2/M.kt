/*
 * Holds an abstract base for font matching and work submission, plus a companion of static helpers
 * that callers use without an instance. The Parcel readers share one convention: each field starts
 * with a header whose size governs how far the position moves, and readObjectHeader returns an end
 * position that enforceFullyRead later checks. computeMacTag builds a 16-byte tag from
 * readUint32LittleEndian limbs and writes it out through writeLittleEndianLong. isEnabled fills
 * the companion's cached trace fields on its first call below API 29. The composable functions
 * thread per-parameter change bits through the composer and end by storing a restart object;
 * OrderBookPanel draws through RatioBar, MenuArea through MenuPopup and DialogHost through
 * observeDestinations.
 */
package z2

import D0.N0_2

import O.M1_2

import R.W_2
import R.a1_2
import R.c0_2

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.Trace
import android.util.Log

import androidx.compose.foundation.layout.FillElement

import com.zenvilor.app.data.GlimpseSnapshot
import com.zenvilor.app.data.dto.OsBook
import com.zenvilor.app.data.dto.OsBookLevel
import com.zenvilor.app.data.dto.OsCvd

import connection.ConnectionContent

import locals.AppLocals

import login.LoginContent
import login.LoginEffect
import login.LoginMode
import login.MessageEffect
import login.ModeEffect
import login.SubmitTask
import login.ValueLabelRestart

import navigation.NavLocals

import restart.BookRestart
import restart.IndexRestart
import restart.LabelRestart

import screen.ScreenFrame

import state.AuthState
import app.auth.ConnectionStatus
import state.FeedState

import theme.AppFonts
import theme.AppTheme

import ui.CallbackRestart
import ui.Formats
import ui.PanelColors
import ui.PanelPalette
import ui.RatioBarDrawer
import ui.RatioBarRestart

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.regex.Matcher

import z.Z_2

/**
 * Subclasses supply the two abstract font factories; enqueue and enqueueUnique cast this to
 * A2.y_2, so calling them on any other subclass throws ClassCastException.
 */
abstract class M {

    abstract fun createFromFontInfo(
        context: Context,
        entry: n1.f,
        resources: Resources,
        style: Int,
    ): Typeface?

    abstract fun createTypefaceFromFontInfo(
        context: Context,
        fonts: Array<out t1.g_2>?,
        style: Int,
    ): Typeface?

    open fun findBestMatch(gs: Array<out t1.g_2>, i: Int): t1.g_2? {
        // Bit 0 of i picks the target weight (700 when set, else 400) and bit 1 asks for italic.
        // Each candidate scores twice its weight distance plus 1 for an italic mismatch, and the
        // lowest score wins. Because the comparison is strict, ties keep the earlier font. For i =
        // 3, a weight-700 upright font scores 0 + 1 = 1 and a weight-600 italic font scores 200,
        // so the first wins. An empty array returns null.
        val extractor = i4.B_2(12)
        val weight = if ((i and 1) == 0) 400 else 700
        val isItalic = (i and 2) != 0
        var best: t1.g_2? = null
        var bestScore = Int.MAX_VALUE
        for (font in gs) {
            // The value from extractor.h is compared against the target weight and extractor.i
            // against isItalic; doubling the distance keeps a 1-point weight gap (score 2) ranked
            // below a pure italic mismatch (score 1).
            val score = Math.abs(extractor.h(font) - weight) * 2 + (if (extractor.i(font) == isItalic) 0 else 1)
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    constructor() : super() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(marker: Int) : super()

    open fun createTypefaceFromResource(
        context: Context,
        resources: Resources,
        resId: Int,
        path: String?,
        style: Int,
    ): Typeface? {
        // Gives up with null when A2.A_2.K supplies no file, when A2.A_2.o returns false, or when
        // any RuntimeException is thrown. Because the delete sits in finally, the file obtained
        // here is removed on every path, including after createFromFile succeeds.
        val f = A2.A_2.K(context) ?: return null
        try {
            if (!A2.A_2.o(f, resources, resId)) return null
            return Typeface.createFromFile(f.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            f.delete()
        }
    }

    open fun enqueue(request: A_2) {
        // The single request is wrapped into a list first. An empty list is rejected before
        // anything reaches A2.t_2, which is called with no unique name and policy 2.
        val workRequests = b5.b_2.H(request)
        val impl = this as A2.y_2
        if (workRequests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        A2.t_2(impl, null, 2, workRequests).E()
    }

    open fun enqueueUnique(uniqueWorkName: String, existingWorkPolicy: Int, request: A_2): D_2 {
        // Passes the caller's name and policy straight through to A2.t_2 and returns what E()
        // yields. Unlike enqueue, it makes no emptiness check here.
        val workRequests = b5.b_2.H(request)
        val impl = this as A2.y_2
        return A2.t_2(impl, uniqueWorkName, existingWorkPolicy, workRequests).E()
    }

    companion object {
        @JvmField
        var PRIMARY: q0.e_2? = null

        @JvmField
        var SECONDARY: q0.e_2? = null

        @JvmField
        var traceTagApp: Long = 0

        @JvmField
        var isTagEnabledMethod: Method? = null

        @JvmField
        var traceSetMethod: Method? = null

        @JvmField
        var traceGetMethod: Method? = null

        @JvmStatic
        fun submitTrimmedInput(
            scope: L6.c_2,
            inputState: c0_2,
            busyState: c0_2,
            auth: AuthState,
            errorState: c0_2,
            stepState: c0_2,
        ) {
            // The value in inputState must be a String and the value in busyState a Boolean, or
            // the casts throw. SubmitTask is launched through G6.I_2.z with the given scope only
            // when busyState holds false and D6.k_2.a1 returns false for the processed text. In
            // every other case the call does nothing, so a second tap while busy starts no second
            // task.
            val trimmed = D6.k_2.u1(inputState.value as String).toString()
            if (!(busyState.value as Boolean) && !D6.k_2.a1(trimmed)) {
                G6.I_2.z(scope, null, null, SubmitTask(trimmed, auth, errorState, busyState, stepState, null), 3)
            }
        }

        @JvmStatic
        fun enforceFullyRead(parcel: Parcel, i: Int) {
            // Expects i to be the end position returned by readObjectHeader. Any difference,
            // whether short of the end or past it, throws R3.b_2 with that end in the message.
            if (parcel.dataPosition() != i) throw R3.b_2("Overread allowed size end=".plus(i), parcel)
        }

        @JvmStatic
        fun enforceExpectedSize(parcel: Parcel, header: Int, expected: Int) {
            // readHeaderSize may consume one extra int when the size is in its extended form, so
            // this must run with the position just after the header. For example, header
            // 0x0004xxxx gives size 4, which passes when expected is 4.
            val size = readHeaderSize(parcel, header)
            if (size != expected) {
                throw R3.b_2(
                    "Expected size " + expected + " got " +
                            size + " (0x" + Integer.toHexString(size) + ")", parcel
                )
            }
        }

        @JvmStatic
        fun enforceSize(parcel: Parcel, size: Int, expected: Int) {
            // Same check as enforceExpectedSize, for a size the caller has already read, so no
            // Parcel data is consumed here.
            if (size != expected) throw R3.b_2(
                "Expected size " + expected + " got " +
                        size + " (0x" + Integer.toHexString(size) + ")", parcel
            )
        }

        @JvmStatic
        fun readBoolean(parcel: Parcel, header: Int): Boolean {
            // The field must be exactly 4 bytes long; any non-zero int reads as true.
            enforceExpectedSize(parcel, header, 4)
            return parcel.readInt() != 0
        }

        @JvmStatic
        fun readBundle(parcel: Parcel, header: Int): Bundle? {
            // The position is recorded after the size, so it marks where the payload starts. A
            // size of 0 means absent and returns null without moving. Otherwise the position is
            // set to start + size whatever readBundle consumed, so the next header is always read
            // from the declared end. For example, a 12-byte field starting at 100 leaves the
            // position at 112.
            val i = readHeaderSize(parcel, header)
            val dataPosition = parcel.dataPosition()
            if (i == 0) return null
            val bundle = parcel.readBundle()
            parcel.setDataPosition(dataPosition + i)
            return bundle
        }

        @JvmStatic
        fun readByteArray(parcel: Parcel, header: Int): ByteArray? {
            // Follows the same size-then-jump pattern as readBundle, with createByteArray as the
            // payload reader.
            val i = readHeaderSize(parcel, header)
            val dataPosition = parcel.dataPosition()
            if (i == 0) return null
            val bArr = parcel.createByteArray()
            parcel.setDataPosition(dataPosition + i)
            return bArr
        }

        @JvmStatic
        fun readStringArray(parcel: Parcel, header: Int): Array<String>? {
            // Follows the same size-then-jump pattern as readBundle; a size of 0 yields null
            // rather than an empty array.
            val i = readHeaderSize(parcel, header)
            val dataPosition = parcel.dataPosition()
            if (i == 0) return null
            val createStringArray = parcel.createStringArray()
            parcel.setDataPosition(dataPosition + i)
            return createStringArray
        }

        @JvmStatic
        fun readString(parcel: Parcel, header: Int): String? {
            // Follows the same size-then-jump pattern as readBundle, so the declared size decides
            // where reading resumes, not the string's own length.
            val i = readHeaderSize(parcel, header)
            val dataPosition = parcel.dataPosition()
            if (i == 0) return null
            val readString = parcel.readString()
            parcel.setDataPosition(dataPosition + i)
            return readString
        }

        @JvmStatic
        fun readStrongBinder(parcel: Parcel, header: Int): IBinder? {
            // Follows the same size-then-jump pattern as readBundle, with readStrongBinder as the
            // payload reader.
            val i = readHeaderSize(parcel, header)
            val dataPosition = parcel.dataPosition()
            if (i == 0) return null
            val readStrongBinder = parcel.readStrongBinder()
            parcel.setDataPosition(dataPosition + i)
            return readStrongBinder
        }

        @JvmStatic
        fun <T> readTypedArray(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): Array<T>? {
            // Follows the same size-then-jump pattern as readBundle, and creator builds each
            // element of the array.
            val i = readHeaderSize(parcel, header)
            val dataPosition = parcel.dataPosition()
            if (i == 0) return null
            val createTypedArray = parcel.createTypedArray(creator)
            parcel.setDataPosition(dataPosition + i)
            return createTypedArray
        }

        @JvmStatic
        fun readInt(parcel: Parcel, header: Int): Int {
            // Requires a 4-byte field; any other size throws before the int is read.
            enforceExpectedSize(parcel, header, 4)
            return parcel.readInt()
        }

        @JvmStatic
        fun readLong(parcel: Parcel, header: Int): Long {
            // Requires an 8-byte field; any other size throws before the long is read.
            enforceExpectedSize(parcel, header, 8)
            return parcel.readLong()
        }

        @JvmStatic
        fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? =
            if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null

        @JvmStatic
        fun readObjectHeader(parcel: Parcel): Int {
            // The low 16 bits of the header must equal a fixed marker, because toChar keeps only
            // those bits. The result is the absolute end position: a start of 100 with size 40
            // returns 140. It throws when start + size overflows below start or passes dataSize,
            // so a dataSize of 120 rejects that example.
            val header = parcel.readInt()
            val size = readHeaderSize(parcel, header)
            val dataPo = parcel.dataPosition()
            if (header.toChar() == '\u4f45') {
                val i = size + dataPo
                if (i < dataPo || i > parcel.dataSize()) throw R3.b_2(
                    "Size read is invalid start=$dataPo end=$i", parcel
                )
                return i
            }
            throw R3.b_2("Expected object header. Got 0x".plus(Integer.toHexString(header)), parcel)
        }

        @JvmStatic
        fun readParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<*>): Parcelable? {
            val i = readHeaderSize(parcel, header)
            val dataPosition = parcel.dataPosition()
            if (i == 0) return null
            val createFromParcel = creator.createFromParcel(parcel) as Parcelable
            parcel.setDataPosition(dataPosition + i)
            return createFromParcel
        }

        // The upper 16 bits hold the size; 0xFFFF there means the size follows as an int.
        @JvmStatic
        fun readHeaderSize(parcel: Parcel, i: Int): Int =
            if ((i and 0xffff.inv()) != -65536) (i shr 16) and 0xffff else parcel.readInt()

        @JvmStatic
        fun skipField(parcel: Parcel, header: Int) {
            // Moves past the payload only. In the extended form readHeaderSize has already
            // consumed the size int, so the jump still lands on the next header.
            val i = readHeaderSize(parcel, header)
            parcel.setDataPosition(parcel.dataPosition() + i)
        }

        @JvmStatic
        fun isFeatureEnabled(feature: String): Boolean {
            // Collects every entry of y2.c_2.c whose field a equals feature. An unknown name
            // throws RuntimeException instead of returning false. The result is true as soon as
            // any matching entry reports true from a() or b(), and false only when all of them
            // report false on both.
            y2.l_2.a
            val features = Collections.unmodifiableSet(y2.c_2.c)
            val matching = HashSet<y2.f>()
            for (candidate in features as Collection<y2.f>) {
                if ((candidate as y2.c_2).a.equals(feature)) {
                    matching.add(candidate)
                }
            }
            if (matching.isEmpty()) {
                throw RuntimeException("Unknown feature ".plus(feature))
            }
            for (candidate in matching) {
                val apiFeature = candidate as y2.c_2
                if (apiFeature.a() || apiFeature.b()) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun unboxBoolean(state: c0_2): Boolean = state.value as Boolean

        @JvmStatic
        fun isUtf8LeadByte(b: Byte): Boolean = b > -65

        @JvmStatic
        fun truncateToLimit(value: String): String = if (value.length <= 127) value else value.substring(0, 127)

        @JvmStatic
        fun reverseHalves(packed: Long): Long {
            // Splits the long into its upper and lower 32-bit ints, passing the upper one first to
            // f7.l_2.g. The lower int keeps its bit pattern, so 0x0000000180000000 gives high 1
            // and low Int.MIN_VALUE.
            val high = (packed shr 32).toInt()
            val low = (packed and 0xffffffffL).toInt()
            return f7.l_2.g(high, low)
        }

        @JvmStatic
        fun readStringArrayList(parcel: Parcel, header: Int): ArrayList<String>? {
            // Follows the same size-then-jump pattern as readBundle, returning null for a
            // zero-size field.
            val j = readHeaderSize(parcel, header)
            val dataPo = parcel.dataPosition()
            if (j == 0) return null
            val strArrLst = parcel.createStringArrayList()
            parcel.setDataPosition(dataPo + j)
            return strArrLst
        }

        @JvmStatic
        fun parseMediaType(value: String): X6.o_2 {
            // The value must begin with the type/subtype that the pattern X6.o_2.b matches,
            // checked with lookingAt; otherwise it throws IllegalArgumentException. The parameter
            // scan that follows acts as validation, and on success the result is built from the
            // untouched original string.
            val typeSubtype: Matcher = X6.o_2.b.matcher(value)
            if (!typeSubtype.lookingAt()) {
                throw IllegalArgumentException("No subtype found for: \"" + value + "\"")
            }
            val type = typeSubtype.group(1)
            val locale = Locale.US
            type.lowercase(locale)
            val subtype = typeSubtype.group(2)
            subtype.lowercase(locale)
            val parameterNamesAndValues = ArrayList<String?>()
            val parameter = X6.o_2.c.matcher(value)
            var position = typeSubtype.end()
            // Each parameter match must begin exactly at position, because the region starts there
            // and lookingAt anchors it. Any gap or stray text throws, with the unparsed remainder
            // quoted in the message.
            while (position < value.length) {
                parameter.region(position, value.length)
                if (!parameter.lookingAt()) {
                    throw IllegalArgumentException(
                        "Parameter is not formatted correctly: \"" + value.substring(position) +
                                "\" for: \"" + value + '"'
                    )
                }
                val name = parameter.group(1)
                // A match without a group-1 name is passed over: the scan advances past it and no
                // pair is recorded.
                if (name == null) {
                    position = parameter.end()
                    continue
                }
                // Group 2 is preferred and group 3 is the fallback. When the group-2 text passes
                // both D6.s_2 checks against a single quote and is longer than 2 chars, its first
                // and last chars are dropped, so 'abc' becomes abc while '' stays as it is.
                var token = parameter.group(2)
                if (token == null) {
                    token = parameter.group(3)
                } else if (D6.s_2.O0(token, "'", false) && D6.s_2.G0(token, "'", false) && token.length > 2) {
                    token = token.substring(1, token.length - 1)
                }
                parameterNamesAndValues.add(name)
                parameterNamesAndValues.add(token)
                position = parameter.end()
            }
            parameterNamesAndValues.toTypedArray()
            return X6.o_2(value)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun measureItem(
            scope: A.x_2,
            index: Int,
            constraints: Long,
            itemProvider: B.A_2,
            itemOffset: Long,
            alignment: d0.f,
            layoutDirection: X0.k_2,
            reverseLayout: Boolean,
            span: Int,
        ): B.o_2 {
            // The key is fetched on every call, but measured placeables are cached per index in
            // scope.E. A repeated index returns the cached list even if constraints differ from
            // the first call.
            val key = itemProvider.d(index)
            val cache = scope.E as HashMap<Int, Any?>
            var placeables = cache[index] as List<*>?
            if (placeables == null) {
                // On a cache miss, the content key comes from scope.D, the content from scope.B.a
                // and the measurables from scope.C.d0. Each measurable is then measured through
                // c(constraints) in order, and the resulting list is stored under index.
                val provider = scope.D
                val contentKey = provider.d(index)
                val content = scope.B.a(index, contentKey)
                val measurables = scope.C.d0(contentKey, content)
                val size = measurables.size
                val measured = ArrayList<Any?>(size)
                for (position in 0 until size) {
                    measured.add((measurables[position] as A0.H_2).c(constraints))
                }
                cache[index] = measured
                placeables = measured
            }
            return B.o_2(index, span, placeables, itemOffset, key, alignment, layoutDirection, reverseLayout)
        }

        @JvmStatic
        fun isEnabled(): Boolean {
            // From API 29 the answer comes from t2.a_2.c(). Below that, the Trace field and method
            // are looked up once by reflection and kept in the companion fields.
            if (Build.VERSION.SDK_INT >= 29) {
                return t2.a_2.c()
            }
            var enabled: Boolean
            try {
                if (isTagEnabledMethod == null) {
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod(
                        "isTagEnabled",
                        java.lang.Long.TYPE
                    )
                }
                enabled = isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                logAndRethrow("isTagEnabled", e)
                enabled = false
            }
            return enabled
        }

        @JvmStatic
        fun logAndRethrow(methodName: String, exception: Exception) {
            // An InvocationTargetException is unwrapped: a RuntimeException cause is rethrown as
            // is, and any other cause, even null, is wrapped in a new RuntimeException. Every
            // other exception is only logged at verbose level under the tag Trace, and the method
            // returns normally.
            when (exception) {
                is InvocationTargetException -> {
                    val cause = exception.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
                else -> Log.v("Trace", "Unable to call $methodName via reflection", exception)
            }
        }

        @JvmStatic
        suspend fun loadResponseBody(original: D5.c_2): D5.f {
            // The body channel comes from original.d().c() and is turned into a ByteArray through
            // u0.c_2.Q and f7.d_2.L. The result is a new D5.f that carries original.B,
            // original.c() and original.d() unchanged, alongside those bytes.
            val channel = original.d().c()
            val packet = u0.c_2.Q(channel)
            val bytes = f7.d_2.L(packet as d6.d_2)
            return D5.f(original.B, original.c(), original.d(), bytes)
        }

        @JvmStatic
        suspend fun writeBytesToChannel(channel: io.ktor.utils.io.s_2, data: ByteArray) {
            // Hands the whole array to N with its full length, so an empty array writes nothing.
            // The cast throws if the channel is not an io.ktor.utils.io.m_2.
            val length = data.size
            (channel as io.ktor.utils.io.m_2).N(data, length)
        }

        @JvmStatic
        fun calculateNextRunTime(
            isBackedOff: Boolean,
            runAttemptCount: Int,
            backoffPolicy: Int,
            backoffDelay: Long,
            baseTime: Long,
            runStopReasonCode: Int,
            isPeriodic: Boolean,
            initialDelay: Long,
            flexDuration: Long,
            intervalDuration: Long,
            periodStart: Long
        ): Long {
            // Long.MAX_VALUE is the result when no branch applies, which happens for a one-time
            // entry whose baseTime is -1.
            var nextRunTime = Long.MAX_VALUE
            // This check comes before the backoff one, so a periodic entry with a set periodStart
            // ignores isBackedOff. A zero runStopReasonCode returns periodStart itself; otherwise
            // p7.d_2.r combines periodStart with baseTime + 900000.
            if (periodStart != Long.MAX_VALUE && isPeriodic) {
                return if (runStopReasonCode == 0) periodStart else p7.d_2.r(periodStart, 900000L + baseTime)
            }
            if (isBackedOff) {
                // Policy 2 grows the delay linearly and any other policy doubles it per attempt
                // through scalb. With a delay of 30000 and attempt 3, the linear form gives 90000
                // and the doubling form gives 30000 × 2² = 120000. The delay is combined with
                // 18000000 by p7.d_2.t before baseTime is added.
                nextRunTime = p7.d_2.t(
                    if (backoffPolicy == 2) runAttemptCount * backoffDelay
                    else Math.scalb(backoffDelay.toFloat(), runAttemptCount - 1).toLong(),
                    18000000L
                ) + baseTime
            } else if (isPeriodic) {
                // Runs with stop reason 0 wait initialDelay and later runs wait a full interval.
                // When flex is shorter than the interval on such a run, the start is pushed to the
                // flex window: with baseTime 1000, initialDelay 0, interval 3600000 and flex
                // 900000, the result is 1000 + 2700000 = 2701000.
                val scheduled = if (runStopReasonCode == 0) baseTime + initialDelay else baseTime + intervalDuration
                nextRunTime = if (flexDuration != intervalDuration && runStopReasonCode == 0) {
                    intervalDuration - flexDuration + scheduled
                } else {
                    scheduled
                }
            } else if (baseTime != -1L) {
                nextRunTime = baseTime + initialDelay
            }
            return nextRunTime
        }

        @JvmStatic
        fun packLongPair(first: Int, second: Int): Long = (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)

        @JvmStatic
        fun readUint32LittleEndian(offset: Int, bytes: ByteArray): Long {
            // Reads four bytes starting at offset, least significant first, and needs offset + 3
            // inside the array. The final mask keeps the result in 0 to 4294967295, so bytes 01 00
            // 00 80 give 2147483649 rather than a negative number.
            val low = (bytes[offset].toInt() and 0xff) or
                    ((bytes[offset + 1].toInt() and 0xff) shl 8) or
                    ((bytes[offset + 2].toInt() and 0xff) shl 16)
            return (((bytes[offset + 3].toInt() and 0xff) shl 24) or low).toLong() and 0xffffffffL
        }

        // Poly1305 tag of data under a 32-byte one-time key.
        @JvmStatic
        fun computeMacTag(key: ByteArray, data: ByteArray): ByteArray {
            // The first 16 key bytes form the multiplier r and bytes 16–31 the value s added at
            // the end; any key length other than 32 throws. Empty data skips the loop and leaves h
            // at 0, so the tag is then simply s.
            if (key.size != 32) {
                throw IllegalArgumentException("The key length in bytes must be 32.")
            }
            // r is spread over five 26-bit limbs by overlapping reads at offsets 0, 3, 6, 9 and
            // 12, shifted by 0, 2, 4, 6 and 8 bits. The masks also clear the bits that the
            // Poly1305 clamping rule requires to be zero.
            val r0 = readUint32LittleEndian(0, key) and 0x3ffffffL
            val r1 = (readUint32LittleEndian(3, key) shr 2) and 0x3ffff03L
            val r2 = (readUint32LittleEndian(6, key) shr 4) and 0x3ffc0ffL
            val r3 = (readUint32LittleEndian(9, key) shr 6) and 0x3f03fffL
            val r4 = (readUint32LittleEndian(12, key) shr 8) and 0xfffffL
            // The limb multiples of 5 let products above 2^130 be folded back down, because 2^130
            // ≡ 5 modulo 2^130 − 5.
            val rPart1 = r1 * 5L
            val rPart2 = r2 * 5L
            val rPart3 = r3 * 5L
            val rPart4 = r4 * 5L

            // Room for 16 data bytes plus the extra 1 that every block gets after its data.
            val block = ByteArray(17)
            var h1 = 0L
            var offset = 0
            var h2 = 0L
            var h3 = 0L
            var h4 = 0L
            var h0 = 0L
            while (offset < data.size) {
                var count = Math.min(16, data.size - offset)
                System.arraycopy(data, offset, block, 0, count)
                // A full block puts the 1 in byte 16, which is bit 128. A shorter final block puts
                // it right after its data and zeroes the rest: a 5-byte chunk sets block[5] to 1
                // and clears bytes 6 through 16.
                block[count] = 1
                if (count != 16) {
                    count++
                    Arrays.fill(block, count, 17, 0.toByte())
                }
                val acc0 = h0 + (readUint32LittleEndian(0, block) and 0x3ffffffL)
                val acc1 = h1 + ((readUint32LittleEndian(3, block) shr 2) and 0x3ffffffL)
                val acc2 = h2 + ((readUint32LittleEndian(6, block) shr 4) and 0x3ffffffL)
                val acc3 = h3 + ((readUint32LittleEndian(9, block) shr 6) and 0x3ffffffL)
                // Byte 16 shifted left by 24 lands on bit 128 of the accumulator, since 4 × 26 +
                // 24 = 128.
                val acc4 = h4 + (((readUint32LittleEndian(12, block) shr 8) and 0x3ffffffL) or
                        (block[16].toInt() shl 24).toLong())
                // Schoolbook product of the accumulator and r. Each limb adds the carry above bit
                // 26 from the one before, and terms that would pass 2^130 use the ×5 limbs
                // instead.
                val prod0 = acc4 * rPart1 + (acc3 * rPart2 + (acc2 * rPart3 + (acc1 * rPart4 + acc0 * r0)))
                val prod1 = acc4 * rPart2 + (acc3 * rPart3 + (acc2 * rPart4 + (acc1 * r0 + acc0 * r1))) + (prod0 shr 26)
                val prod2 = acc4 * rPart3 + (acc3 * rPart4 + (acc2 * r0 + (acc1 * r1 + acc0 * r2))) + (prod1 shr 26)
                val prod3 = acc4 * rPart4 + (acc3 * r0 + (acc2 * r1 + (acc1 * r2 + acc0 * r3))) + (prod2 shr 26)
                val prod4 = acc4 * r0 + (acc3 * r1 + (acc2 * r2 + (acc1 * r3 + acc0 * r4))) + (prod3 shr 26)
                h4 = prod4 and 0x3ffffffL
                // The carry out of the top limb is multiplied by 5 and added back into limb 0.
                // Limb 1 then takes limb 0's carry, which keeps every limb near 26 bits for the
                // next block.
                val carry = (prod4 shr 26) * 5L + (prod0 and 0x3ffffffL)
                h1 = (prod1 and 0x3ffffffL) + (carry shr 26)
                offset += 16
                h2 = prod2 and 0x3ffffffL
                h3 = prod3 and 0x3ffffffL
                h0 = carry and 0x3ffffffL
            }

            // Full carry, then pick h or h - (2^130 - 5) without branching.
            val sum2 = h2 + (h1 shr 26)
            val limb2 = sum2 and 0x3ffffffL
            val sum3 = h3 + (sum2 shr 26)
            val limb3 = sum3 and 0x3ffffffL
            val sum4 = h4 + (sum3 shr 26)
            val limb4 = sum4 and 0x3ffffffL
            val sum0 = (sum4 shr 26) * 5L + h0
            val limb0 = sum0 and 0x3ffffffL
            val limb1 = (h1 and 0x3ffffffL) + (sum0 shr 26)
            // Adding 5 and then removing 2^26 (67108864) from the top limb works out h + 5 −
            // 2^130. Its sign bit sets keepMask to all ones when that is negative, and that keeps
            // h.
            val reduced0 = limb0 + 5L
            val reduced1 = limb1 + (reduced0 shr 26)
            val reduced2 = limb2 + (reduced1 shr 26)
            val reduced3 = limb3 + (reduced2 shr 26)
            val reduced4 = limb4 + (reduced3 shr 26) - 67108864L
            val keepMask = reduced4 shr 63
            val takeMask = keepMask.inv()
            val out1 = (limb1 and keepMask) or (reduced1 and 0x3ffffffL and takeMask)
            val out2 = (limb2 and keepMask) or (reduced2 and 0x3ffffffL and takeMask)
            val out3 = (limb3 and keepMask) or (reduced3 and 0x3ffffffL and takeMask)
            // Regroups the 26-bit limbs into 32-bit words using shift pairs of 26, 6/20, 12/14 and
            // 18/8. Each sum with an s word passes its overflow above bit 32 to the next, so the
            // tag is (h + s) mod 2^128.
            val word0 = readUint32LittleEndian(16, key) +
                    (((limb0 and keepMask) or (reduced0 and 0x3ffffffL and takeMask) or (out1 shl 26)) and 0xffffffffL)
            val word1 = readUint32LittleEndian(20, key) +
                    (((out1 shr 6) or (out2 shl 20)) and 0xffffffffL) + (word0 shr 32)
            val word2 = readUint32LittleEndian(24, key) +
                    (((out2 shr 12) or (out3 shl 14)) and 0xffffffffL) + (word1 shr 32)
            val word3 = (readUint32LittleEndian(28, key) +
                    (((((reduced4 and takeMask) or (limb4 and keepMask)) shl 8) or (out3 shr 18)) and 0xffffffffL) +
                    (word2 shr 32)) and 0xffffffffL
            val tag = ByteArray(16)
            // The four words go out least significant first, at byte offsets 0, 4, 8 and 12.
            writeLittleEndianLong(tag, word0 and 0xffffffffL, 0)
            writeLittleEndianLong(tag, word1 and 0xffffffffL, 4)
            writeLittleEndianLong(tag, word2 and 0xffffffffL, 8)
            writeLittleEndianLong(tag, word3, 12)
            return tag
        }

        @JvmStatic
        fun writeLittleEndianLong(tag: ByteArray, value: Long, offset: Int) {
            // Writes only the low 4 bytes, least significant first, and ignores any higher bits of
            // value. For example, 0x11223344 at offset 0 becomes 44 33 22 11.
            var j = 0
            var remaining = value
            while (j < 4) {
                tag[offset + j] = (0xffL and remaining).toInt().toByte()
                j++
                remaining = remaining shr 8
            }
        }

        @JvmStatic
        fun observeDestinations(visibleEntries: b0.p_2<Y1.h>, destinations: Collection<*>, ctx: R.o_2, i: Int) {
            val callback = ctx as R.s_2
            callback.c0(1537894851)
            // Each parameter has a 3-bit slot in the flags. A slot the caller left at zero gets 4
            // or 2 from the composer check: visibleEntries uses the low slot and destinations uses
            // 32 or 16. When both slots read 2 and bit 0 is clear, the masked value is 18, and
            // c.T() runs if c.E() is also true.
            val dirty = if ((i and 6) == 0) (if (callback.j(visibleEntries)) 4 else 2) or i else i
            if (((if ((i and 0x30) == 0) dirty or (if (callback.j(destinations)) 32 else 16) else dirty) and 0x13) == 18 &&
                callback.E()
            ) {
                callback.T()
            } else {
                // For each destination entry, a B.v_2 is rebuilt when the N0_2.a flag,
                // visibleEntries or the entry itself differs from before, or when the composer
                // hands back the R.n_2.a sentinel. The result is handed with entry.I to R.e_2.d.
                val booleanValue = callback.m(N0_2.a) as Boolean
                for (item in destinations) {
                    val entry = item as Y1.h
                    val lifecycle = entry.I
                    val invalid = callback.i(booleanValue) or callback.j(visibleEntries) or callback.j(entry)
                    var observer = callback.O()
                    if (invalid || observer == R.n_2.a) {
                        observer = B.v_2(entry, visibleEntries, booleanValue)
                        callback.k0(observer)
                    }
                    R.e_2.d(lifecycle, observer as u6.c_2, callback)
                }
            }
            // Stores an A.s_2 with the same arguments in the d field of the object from c.v()
            // whenever it is non-null, as every composable below also does.
            val scope = callback.v()
            if (scope != null) {
                scope.d = A.s_2(visibleEntries, i, 8, destinations)
            }
        }

        @JvmStatic
        fun checkHyphenAt(i: Int, value: String) {
            // Only the char at i is checked. An index past the string throws
            // StringIndexOutOfBoundsException rather than this IllegalArgumentException.
            if (value[i] != '-') {
                throw IllegalArgumentException("Expected '-' (hyphen) at index $i, but was ${value[i]}")
            }
        }

        @JvmStatic
        fun formatAmount(value: Double): String {
            // Non-finite values give the em dash. Values of 1000 or more get US grouping with no
            // decimals, so 12345.6 becomes "12,346". Everything smaller, including every negative
            // value, gets one decimal: 12.34 becomes "12.3" and -5000.0 becomes "-5000.0".
            if (!value.isInfinite() && !value.isNaN()) {
                return if (value >= 1000.0) String.format(Locale.US, "%,.0f", value)
                else String.format(Locale.US, "%.1f", value)
            }
            return "\u2014"
        }

        @JvmStatic
        fun sumPositiveSizes(p0: List<*>?): Double =
            (p0 ?: emptyList<Any?>()).fold(0.0) { acc, item ->
                val s = (item as OsBookLevel).size
                if (s != null && !s.isInfinite() && !s.isNaN() && s > 0.0) acc + s
                else acc
            }

        @JvmStatic
        fun newWorkerExecutor(forTasks: Boolean): ExecutorService {
            val factory = b_2(forTasks)
            // The thread count is the CPU count minus one, held between 2 and 4. Eight CPUs give
            // 4, four give 3, and two give max(2, 1) = 2.
            val service = Executors.newFixedThreadPool(
                Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)),
                factory
            )
            return service
        }

        @JvmStatic
        fun writeHexBytes(dest: ByteArray, offset: Int, value: Long, byteCount: Int) {
            // Fills 2 × byteCount bytes backwards from the end, taking the lowest byte of value
            // first. Each entry from D6.d_2.a supplies two bytes: its upper 8 bits go first and
            // its lower 8 bits second. For byteCount 2 at offset 0, the low byte fills positions 2
            // and 3 and the next byte fills 0 and 1.
            var position = byteCount * 2 + offset
            var remaining = value
            for (index in 0 until byteCount) {
                val pair = D6.d_2.a[(0xffL and remaining).toInt()]
                dest[position - 1] = pair.toByte()
                position -= 2
                dest[position] = (pair shr 8).toByte()
                remaining = remaining shr 8
            }
        }

        @JvmStatic
        fun withAlpha(modifier: d0.o_2, alpha: Float): d0.o_2 =
            if (alpha != 1.0f) androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, alpha, 0.0f, null, true, 126971)
            else modifier

        @JvmStatic
        fun <T : Comparable<T>> compareNullable(first: T?, second: T?): Int {
            // The identity check returns 0 for the same object and for two nulls. A single null
            // then sorts before any non-null value.
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            return first.compareTo(second)
        }

        @JvmStatic
        fun contentType(builder: M5.d_2): Q5.e_2? {
            Q5.r_2.a
            // Returns null when builder.c has no Content-Type entry; otherwise the header text
            // goes to p7.d_2.t0 unchanged.
            val header = builder.c.j("Content-Type")
            val type: Q5.e_2?
            if (header != null) {
                Q5.e_2.f
                type = p7.d_2.t0(header)
            } else {
                type = null
            }
            return type
        }

        @JvmStatic
        fun setContentType(builder: M5.d_2, type: Q5.e_2) {
            Q5.r_2.a
            // After headers.l(value), the list that headers.h returns for Content-Type is cleared
            // and given value as its only element. Repeated calls therefore leave one entry, not
            // several.
            val value = type.toString()
            val headers = builder.c
            headers.l(value)
            val values = headers.h("Content-Type")
            values.clear()
            values.add(value)
        }

        @JvmStatic
        fun MenuPopup(state: v.m_2, onDismiss: u6.a_2, modifier: d0.o_2?, builder: A.M, composer: R.o_2, changed: Int) {
            val c = composer as R.s_2
            c.c0(645832757)
            // Slots are state (2/4, from c.h), onDismiss (16/32) and builder (1024/2048), while
            // the modifier slot is forced to 0x180. Masking with 0x493 and comparing to 1170
            // (0x492) asks whether every slot reads unchanged with bit 0 clear, and only then can
            // the c.T() branch run.
            val dirty0 = if ((changed and 6) == 0) (if (c.h(state)) 4 else 2) or changed else changed
            var dirty = (if ((changed and 0x30) == 0) dirty0 or (if (c.j(onDismiss)) 32 else 16) else dirty0) or 0x180
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (c.j(builder)) 2048 else 1024)
            }
            val resultModifier: d0.o_2?
            if ((dirty and 0x493) == 1170 && c.E()) {
                c.T()
                resultModifier = modifier
            } else {
                // Outside that branch the modifier argument is never used: d0.l_2.b goes into both
                // the child call and the restart.
                val companion = d0.l_2.b
                resultModifier = companion
                val status = state.a.value as v.l_2
                // Any status other than v.k_2 stores a restart whose last argument is 0 and
                // returns before anything is emitted. The normal path stores its restart with a
                // last argument of 1.
                if (status !is v.k_2) {
                    val earlyScope = c.v()
                    if (earlyScope != null) {
                        earlyScope.d = v.a_2(state, onDismiss, companion, builder, changed, 0)
                    }
                    return
                }
                // The v.g_2 built from status.a_3 is rebuilt only when c.h(status) reports a
                // change or the composer hands back the R.n_2.a sentinel; otherwise the earlier
                // one is reused.
                val statusChanged = c.h(status)
                var provider = c.O()
                if (statusChanged || provider == R.n_2.a) {
                    provider = v.g_2(u0.c_2.R(status.a_3))
                    c.k0(provider)
                }
                v.n_2.c(provider as v.g_2, onDismiss, companion, builder, c, dirty and 0x1ff0)
            }
            val scope = c.v()
            if (scope != null) {
                scope.d = v.a_2(state, onDismiss, resultModifier, builder, changed, 1)
            }
        }

        @JvmStatic
        fun MenuArea(
            state: v.m_2,
            onDismiss: u6.a_2,
            builder: A.M,
            modifier: d0.o_2?,
            enabled: Boolean,
            content: Z.a_2,
            composer: R.o_2,
            changed: Int,
        ) {
            val c = composer as R.s_2
            c.c0(-84584070)
            // The caller's flags are used per slot where non-zero. Otherwise state gets 4/2,
            // onDismiss 32/16, builder 256/128, enabled 16384/8192 and content 131072/65536, with
            // the modifier slot forced to 0xc00. The mask 0x12493 compared to 74898 (0x12492)
            // checks that every slot reads unchanged.
            var dirty = if ((changed and 6) == 0) (if (c.h(state)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.j(onDismiss)) 32 else 16)
            }
            var dirty2 = (if ((changed and 0x180) == 0) dirty or (if (c.j(builder)) 256 else 128) else dirty) or 0xc00
            if ((changed and 0x6000) == 0) {
                dirty2 = dirty2 or (if (c.i(enabled)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty2 = dirty2 or (if (c.j(content)) 131072 else 65536)
            }
            val resultModifier: d0.o_2?
            if ((0x12493 and dirty2) == 74898 && c.E()) {
                c.T()
                resultModifier = modifier
            } else {
                val companion = d0.l_2.b
                // The w0.x_2.a modifier is attached only while enabled is true. When disabled, the
                // node gets the plain d0.l_2.b modifier.
                val inputModifier: d0.o_2 = if (enabled) w0.x_2.a(companion, v.f.a, v.d_2(state, null)) else companion
                val measurePolicy = z.n_2.e(d0.b_2.B, true)
                val keyHash = c.P
                val locals = c.o()
                val materialized = d0.a_2.d(c, inputModifier)
                val factory = C0.j.b
                // Every node here follows the same order: check that c.a is an R.f, open with
                // c.e0, then c.n(factory) or c.n0 depending on c.O. Policy, locals, hash and
                // modifier are then applied through a1_2.a with the C0.j setters, and a later
                // c.r(true) closes the node. Changing this order in one place breaks its match
                // with the others.
                if (c.a !is R.f) {
                    R.e_2.M()
                    throw NullPointerException()
                }
                c.e0()
                if (c.O) {
                    c.n(factory)
                } else {
                    c.n0()
                }
                a1_2.a(c, measurePolicy, C0.j.f)
                a1_2.a(c, locals, C0.j.e)
                val setHash = C0.j.g
                if (c.O || c.O() != keyHash) {
                    d3.a_2.q(keyHash, c, keyHash, setHash)
                }
                a1_2.a(c, materialized, C0.j.d)
                // Shifting right by 15 and masking with 0xe moves content's slot from 0x30000 to
                // 0x6, which is the first slot of the callee.
                content.invoke(c, (dirty2 shr 15) and 0xe)
                // The mask 0x7e keeps the state and onDismiss slots where they are. Shifting left
                // by 3 moves builder's 0x380 slot to 0x1c00, the slot MenuPopup reads for builder.
                MenuPopup(state, onDismiss, null, builder, c, (dirty2 and 0x7e) or ((dirty2 shl 3) and 0x1c00))
                c.r(true)
                resultModifier = companion
            }
            val scope = c.v()
            if (scope != null) {
                scope.d = O.E_2(state, onDismiss, builder, resultModifier, enabled, content, changed)
            }
        }

        @JvmStatic
        fun RatioBar(ratio: Float, bidColor: Long, askColor: Long, trackColor: Long, composer: R.o_2, changed: Int) {
            val c = composer as R.s_2
            c.c0(1754517805)
            // Slots are ratio 4/2, bidColor 32/16, askColor 256/128 and trackColor 2048/1024. The
            // same 0x493 == 1170 test as MenuPopup decides whether the c.T() branch can run.
            var dirty = if ((changed and 6) == 0) (if (c.e(ratio)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.g(bidColor)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.g(askColor)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (c.g(trackColor)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && c.E()) {
                c.T()
            } else {
                // The bar is full width and 12 high, shaped by E.e_2.b(5). Its track fill is
                // trackColor with alpha 0.06, so trackColor affects only this background.
                val barModifier = androidx.compose.foundation.a_2.b(
                    A2.A_2.k(
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.c_2.c(d0.l_2.b, 1.0f), 12f
                        ),
                        E.e_2.b(5)
                    ),
                    k0.w_2.b(0.06f, trackColor),
                    k0.N_2.a_3
                )
                val measurePolicy = z.n_2.e(d0.b_2.B, false)
                val keyHash = c.P
                val locals = c.o()
                val materialized = d0.a_2.d(c, barModifier)
                val factory = C0.j.b
                if (c.a !is R.f) {
                    R.e_2.M()
                    throw NullPointerException()
                }
                c.e0()
                if (c.O) {
                    c.n(factory)
                } else {
                    c.n0()
                }
                a1_2.a(c, measurePolicy, C0.j.f)
                a1_2.a(c, locals, C0.j.e)
                val setHash = C0.j.g
                if (c.O || c.O() != keyHash) {
                    d3.a_2.q(keyHash, c, keyHash, setHash)
                }
                a1_2.a(c, materialized, C0.j.d)
                val fill: FillElement = androidx.compose.foundation.layout.c_2.b
                c.a0(1467885439)
                // The drawer is rebuilt only when the ratio (4 in 0xe), bidColor (32 in 0x70) or
                // askColor (256 in 0x380) slot reports a change, or on the R.n_2.a sentinel. A
                // change to trackColor alone keeps the old drawer.
                val invalid = (if ((dirty and 0x380) == 256) 1 else 0) or
                        ((if ((dirty and 0xe) == 4) 1 else 0) or (if ((dirty and 0x70) == 32) 1 else 0))
                var drawer = c.O()
                if (invalid != 0 || drawer == R.n_2.a) {
                    drawer = RatioBarDrawer(ratio, bidColor, askColor)
                    c.k0(drawer)
                }
                val onDraw = drawer as u6.c_2
                c.r(false)
                W3.a_2.b(fill, onDraw, c, 6)
                c.r(true)
            }
            val scope = c.v()
            if (scope != null) {
                scope.d = RatioBarRestart(ratio, bidColor, askColor, trackColor, changed)
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun DialogHost(navigator: Z1.p_2, composer: R.o_2, changed: Int) {
            val c = composer as R.s_2
            c.c0(294589392)
            // Unlike the functions above, this one runs its body unless the low two bits equal 2
            // and c.E() is true; only then does c.T() run.
            val dirty = if ((changed and 6) == 0) (if (c.h(navigator)) 4 else 2) or changed else changed
            if ((dirty and 3) != 2 || !c.E()) {
                val stateHolder = m7.b_2.i0(c)
                val backStackState = R.e_2.x(navigator.b().e, c)
                val backStack = backStackState.value as Collection<*>
                val inspecting = c.m(N0_2.a) as Boolean
                // The visible list is rebuilt only when c.h(backStack) reports a change or on the
                // R.n_2.a sentinel. When the N0_2.a flag is true, every entry is kept; otherwise
                // only entries whose entry.I.d is at least androidx.lifecycle.o_2.STARTED.
                val stackChanged = c.h(backStack)
                var remembered = c.O()
                val empty = R.n_2.a
                if (stackChanged || remembered == empty) {
                    val visible = b0.p_2<Y1.h>()
                    remembered = visible
                    val filtered = ArrayList<Y1.h>()
                    for (item in backStack) {
                        val entry = item as Y1.h
                        if (inspecting || entry.I.d.compareTo(androidx.lifecycle.o_2.STARTED) >= 0) {
                            filtered.add(entry)
                        }
                    }
                    visible.addAll(filtered)
                    c.k0(remembered)
                }
                val visibleEntries = remembered as b0.p_2<Y1.h>
                observeDestinations(visibleEntries, backStackState.value as Collection<*>, c, 0)
                val transitionsState = R.e_2.x(navigator.b().f, c)
                // This list is created once and reused for the whole life of the composition. The
                // content lambdas receive it, and so does the effect at the end.
                var transitioning = c.O()
                if (transitioning == empty) {
                    transitioning = b0.p_2<Y1.h>()
                    c.k0(transitioning)
                }
                val dialogsInTransition = transitioning as b0.p_2<Y1.h>
                c.a0(1361037007)
                val iterator = visibleEntries.listIterator()
                while (true) {
                    val entries = iterator as C0.r_2
                    val hasNext = entries.hasNext()
                    var sameNavigator = true
                    if (!hasNext) {
                        break
                    }
                    val entry = entries.next() as Y1.h
                    val destination = entry.C as Z1.o_2
                    // sameNavigator ends up true when the navigator slot reads 4. That forces each
                    // entry's B.m_2 dismiss object to be rebuilt, just as a change reported by
                    // c.j(entry) does.
                    if ((dirty and 0xe) != 4) {
                        sameNavigator = false
                    }
                    val entryChanged = c.j(entry) or sameNavigator
                    var dismiss = c.O()
                    if (entryChanged || dismiss == empty) {
                        dismiss = B.m_2(22, navigator, entry)
                        c.k0(dismiss)
                    }
                    val onDismiss = dismiss as u6.a_2
                    val content = Z.b_2.c(
                        1129586364,
                        Z1.l_2(entry, navigator, stateHolder, dialogsInTransition, destination),
                        c
                    )
                    // Each visible entry is passed with its onDismiss, destination.L and content
                    // under the fixed flags 384. Entries are visited in list order.
                    p7.d_2.d(onDismiss, destination.L, content, c, 384)
                }
                c.r(false)
                val transitionSet = transitionsState.value as Set<*>
                // The Z1.m_2 effect is rebuilt when transitionsState changes or the navigator slot
                // reads 4. R.e_2.g then receives it keyed on the transition set and on
                // dialogsInTransition.
                val effectChanged = c.h(transitionsState) or ((dirty and 0xe) == 4)
                var effect = c.O()
                if (effectChanged || effect == empty) {
                    effect = Z1.m_2(transitionsState, navigator, dialogsInTransition, null)
                    c.k0(effect)
                }
                R.e_2.g(transitionSet, dialogsInTransition, effect as u6.e_2, c)
            } else {
                c.T()
            }
            val scope = c.v()
            if (scope != null) {
                scope.d = A.P_2(navigator, changed, 6)
            }
        }

        @JvmStatic
        fun LoginScreen(composer: R.o_2, changed: Int) {
            val c = composer as R.s_2
            c.c0(245468284)
            // The c.T() branch is possible only when the caller passes changed as 0 and c.E() is
            // true.
            if (changed == 0 && c.E()) {
                c.T()
            } else {
                val auth = c.m(AppLocals.LocalAuthState) as AuthState
                var scopeHolder = c.O()
                val empty = R.n_2.a
                // The R.A_2 holder is built once from R.e_2.D(c) and reused. Its B field is the
                // coroutine scope that LoginContent later receives.
                if (scopeHolder == empty) {
                    val context = R.e_2.D(c)
                    val holder = R.A_2(context)
                    c.k0(holder)
                    scopeHolder = holder
                }
                val coroutineScope = (scopeHolder as R.A_2).B
                val onExit = c.m(NavLocals.LocalExitAction) as u6.a_2
                c.a0(933921311)
                // Five states are created once each with policy W_2.G: the input text starting
                // empty, the mode starting at Email, busy starting false, the error starting null
                // and a counter starting at 0. Every slot after the first is fetched through
                // C0.A_2.f with its own integer key.
                var input = c.O()
                val policy = W_2.G
                if (input == empty) {
                    input = R.e_2.R("", policy)
                    c.k0(input)
                }
                val inputState = input as c0_2
                var mode = C0.A_2.f(c, false, 933922855)
                if (mode == empty) {
                    mode = R.e_2.R(LoginMode.Email, policy)
                    c.k0(mode)
                }
                val modeState = mode as c0_2
                var busy = C0.A_2.f(c, false, 933924770)
                if (busy == empty) {
                    busy = R.e_2.R(false, policy)
                    c.k0(busy)
                }
                val busyState = busy as c0_2
                var error = C0.A_2.f(c, false, 933926442)
                if (error == empty) {
                    error = R.e_2.R(null, policy)
                    c.k0(error)
                }
                val errorState = error as c0_2
                var counter = C0.A_2.f(c, false, 933928510)
                if (counter == empty) {
                    counter = R.e_2.R(0, policy)
                    c.k0(counter)
                }
                val counterState = counter as c0_2
                c.r(false)
                val messageState = R.e_2.x(auth.message, c)
                val unit = h6.A_2.a
                c.a0(933932038)
                // LoginEffect is created once and keyed on the constant h6.A_2.a, so R.e_2.f is
                // handed the same key on every pass.
                var startEffect = c.O()
                if (startEffect == empty) {
                    startEffect = LoginEffect(2, null)
                    c.k0(startEffect)
                }
                c.r(false)
                R.e_2.f(c, unit, startEffect as u6.e_2)
                val message = messageState.value as String?
                c.a0(933934303)
                // MessageEffect is keyed on the current message value and rebuilt when c.h reports
                // a change in messageState. It receives the mode and error states so it can write
                // to them.
                val messageChanged = c.h(messageState)
                var messageEffect = c.O()
                if (messageChanged || messageEffect == empty) {
                    messageEffect = MessageEffect(messageState, modeState, errorState, null)
                    c.k0(messageEffect)
                }
                c.r(false)
                R.e_2.f(c, message, messageEffect as u6.e_2)
                val currentMode = modeState.value as LoginMode
                val isBusy: Boolean = unboxBoolean(busyState)
                c.a0(933941154)
                // ModeEffect is created once but keyed on both the current mode and the busy flag.
                // A change in either value reaches R.e_2.g with that same object.
                var modeEffect = c.O()
                if (modeEffect == empty) {
                    modeEffect = ModeEffect(modeState, busyState, counterState, null)
                    c.k0(modeEffect)
                }
                c.r(false)
                R.e_2.g(currentMode, isBusy, modeEffect as u6.e_2, c)
                p7.d_2.e(
                    null, false, 0, null,
                    Z.b_2.c(
                        -100155753,
                        LoginContent(
                            onExit, modeState, inputState, auth, coroutineScope as L6.c_2,
                            errorState, busyState, counterState
                        ),
                        c
                    ),
                    c, 24576, 15
                )
            }
            val scope = c.v()
            if (scope != null) {
                scope.d = IndexRestart(changed, 9)
            }
        }

        @JvmStatic
        fun ValueLabel(value: String, caption: String, fontSize: Long, composer: R.o_2, changed: Int, defaults: Int) {
            // Bit 4 of defaults marks fontSize as omitted. In that case the size slot is forced to
            // 0x180 and the size becomes A2.A_2.J(30); otherwise the slot gets 256/128 from c.g.
            var size = fontSize
            val c = composer as R.s_2
            c.c0(-380799173)
            var dirty = if ((changed and 6) == 0) (if (c.h(value)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.h(caption)) 32 else 16)
            }
            val sizeDefault = defaults and 4
            if (sizeDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.g(size)) 256 else 128)
            }
            // The mask 0x93 compared to 146 (0x92) checks the value and caption slots for 2 and
            // the size slot for bit 0x80. Only then can c.T() run.
            if ((dirty and 0x93) == 146 && c.E()) {
                c.T()
            } else {
                size = if (sizeDefault != 0) A2.A_2.J(30) else size
                val companion = d0.l_2.b
                val columnPolicy = z.r_2.a(z.j.c, d0.b_2.N, c, 0)
                val keyHash = c.P
                val locals = c.o()
                val materialized = d0.a_2.d(c, companion)
                val factory = C0.j.b
                if (c.a !is R.f) {
                    R.e_2.M()
                    throw NullPointerException()
                }
                c.e0()
                if (c.O) {
                    c.n(factory)
                } else {
                    c.n0()
                }
                a1_2.a(c, columnPolicy, C0.j.f)
                a1_2.a(c, locals, C0.j.e)
                val setHash = C0.j.g
                if (c.O || c.O() != keyHash) {
                    d3.a_2.q(keyHash, c, keyHash, setHash)
                }
                a1_2.a(c, materialized, C0.j.d)
                val valueColor = AppTheme.colors(c).textPrimary
                val family = AppFonts.primary
                val valueWeight = Q0.y_2.F
                A2.A_2.i(size)
                // The bits kept by 0xff00000000L carry over into the line height, which is the
                // size value times 1.08: a size of 30 gives 32.4. Value and caption share this
                // size, and differ only in weight and color.
                val sizeType = size and 0xff00000000L
                val valueLineHeight = A2.A_2.T(X0.m_2.c(size) * 1.08f, sizeType)
                val valueSpacing = A2.A_2.J(0)
                M1_2.b(
                    value, null, valueColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    L0.I_2(0L, size, valueWeight, null, family, null, valueSpacing, 0, valueLineHeight, 16645977),
                    c, dirty and 0xe, 0, 65530
                )
                val captionColor = AppTheme.colors(c).textSecondary
                val captionWeight = Q0.y_2.I
                A2.A_2.i(size)
                val captionLineHeight = A2.A_2.T(X0.m_2.c(size) * 1.08f, sizeType)
                val captionSpacing = A2.A_2.J(0)
                M1_2.b(
                    caption, null, captionColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    L0.I_2(0L, size, captionWeight, null, family, null, captionSpacing, 0, captionLineHeight, 16645977),
                    c, (dirty shr 3) and 0xe, 0, 65530
                )
                c.r(true)
            }
            val scope = c.v()
            if (scope != null) {
                // The restart receives the resolved size together with the original defaults.
                // Because bit 4 is still set there, a restart recomputes the default size.
                scope.d = ValueLabelRestart(value, caption, size, changed, defaults)
            }
        }

        @JvmStatic
        fun OrderBookPanel(book: OsBook?, cvd: OsCvd?, modifier: d0.o_2, composer: R.o_2, changed: Int) {
            val c = composer as R.s_2
            c.c0(-1580125620)
            // Slots are book 4/2, cvd 32/16 (both from c.j) and modifier 256/128 (from c.h). The
            // c.T() branch needs all three unchanged under mask 0x93.
            var dirty = if ((changed and 6) == 0) (if (c.j(book)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.j(cvd)) 32 else 16)
            }
            if (((if ((changed and 0x180) == 0) dirty or (if (c.h(modifier)) 256 else 128) else dirty) and 0x93) == 146 &&
                c.E()
            ) {
                c.T()
            } else {
                val colors = PanelPalette.current(c)
                // Null books and null level lists sum to 0. With bids of 30 and asks of 10, the
                // total is 40 and the ratio 0.75. A total of 0 gives a ratio of 0.5, and showBook
                // stays false unless live is true and the total is positive.
                val bidTotal = sumPositiveSizes(book?.bids)
                val askTotal = sumPositiveSizes(book?.asks)
                val total = bidTotal + askTotal
                val live = book?.live ?: false
                val showBook = live && total > 0.0
                val ratio = if (total > 0.0) (bidTotal / total).toFloat() else 0.5f
                val base: Long
                val alpha: Float
                // Both themes use the same base color; only its alpha differs, 0.03 for dark and
                // 0.04 for light.
                if (AppTheme.colors(c).isDark) {
                    base = k0.w_2.c
                    alpha = 0.03f
                } else {
                    base = k0.w_2.c
                    alpha = 0.04f
                }
                val background = k0.w_2.b(alpha, base)
                val filled = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                val rectangle = k0.N_2.a_3
                val panelModifier = androidx.compose.foundation.a_2.b(filled, background, rectangle)
                val boxPolicy = z.n_2.e(d0.b_2.B, false)
                val boxHash = c.P
                val boxLocals = c.o()
                val boxMaterialized = d0.a_2.d(c, panelModifier)
                val factory = C0.j.b
                // hasApplier is checked once and reused for every nested node below. Each node
                // still throws NullPointerException after R.e_2.M when it is false.
                val hasApplier = c.a is R.f
                if (!hasApplier) {
                    R.e_2.M()
                    throw NullPointerException()
                }
                c.e0()
                if (c.O) {
                    c.n(factory)
                } else {
                    c.n0()
                }
                val setPolicy = C0.j.f
                a1_2.a(c, boxPolicy, setPolicy)
                val setLocals = C0.j.e
                a1_2.a(c, boxLocals, setLocals)
                val setHash = C0.j.g
                if (c.O || c.O() != boxHash) {
                    d3.a_2.q(boxHash, c, boxHash, setHash)
                }
                val setModifier = C0.j.d
                a1_2.a(c, boxMaterialized, setModifier)
                val companion = d0.l_2.b
                val topLine = androidx.compose.foundation.layout.c_2.c(companion, 1.0f)
                val lineWidth = 1f
                val topLineSized = androidx.compose.foundation.layout.c_2.e(topLine, lineWidth)
                val dividerColor = colors.divider
                z.n_2.a(androidx.compose.foundation.a_2.b(topLineSized, dividerColor, rectangle), c, 0)
                val rowBase = androidx.compose.foundation.layout.c_2.c(companion, 1.0f)
                val gap = 16f
                // The row is padded by 16 and 10 and places its children 16 apart. Its first child
                // is a weighted column with 6 between its items.
                val rowModifier = androidx.compose.foundation.layout.b_2.g(rowBase, gap, 10f)
                val centerVertically = d0.b_2.L
                val rowPolicy = Z_2.b(z.j.g(gap), centerVertically, c, 54)
                val rowHash = c.P
                val rowLocals = c.o()
                val rowMaterialized = d0.a_2.d(c, rowModifier)
                if (!hasApplier) {
                    R.e_2.M()
                    throw NullPointerException()
                }
                c.e0()
                if (c.O) {
                    c.n(factory)
                } else {
                    c.n0()
                }
                a1_2.a(c, rowPolicy, setPolicy)
                a1_2.a(c, rowLocals, setLocals)
                if (c.O || c.O() != rowHash) {
                    d3.a_2.q(rowHash, c, rowHash, setHash)
                }
                a1_2.a(c, rowMaterialized, setModifier)
                val rowScope = z.c0_2.a
                val weighted = rowScope.b(companion, 1.0f, true)
                val columnPolicy = z.r_2.a(z.j.g(6f), d0.b_2.N, c, 6)
                val columnHash = c.P
                val columnLocals = c.o()
                val columnMaterialized = d0.a_2.d(c, weighted)
                if (!hasApplier) {
                    R.e_2.M()
                    throw NullPointerException()
                }
                c.e0()
                if (c.O) {
                    c.n(factory)
                } else {
                    c.n0()
                }
                a1_2.a(c, columnPolicy, setPolicy)
                a1_2.a(c, columnLocals, setLocals)
                if (c.O || c.O() != columnHash) {
                    d3.a_2.q(columnHash, c, columnHash, setHash)
                }
                a1_2.a(c, columnMaterialized, setModifier)
                val labelColors: PanelColors
                // With a live, non-empty book, the column shows a header row (Bids label, spread,
                // Asks label), the ratio bar and a totals row. Spacers weighted by rowScope.b push
                // the middle and right items apart.
                if (showBook) {
                    c.a0(-183559595)
                    val headerModifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0f)
                    val start = z.j.a
                    val headerPolicy = Z_2.b(start, centerVertically, c, 48)
                    val headerHash = c.P
                    val headerLocals = c.o()
                    val headerMaterialized = d0.a_2.d(c, headerModifier)
                    if (!hasApplier) {
                        R.e_2.M()
                        throw NullPointerException()
                    }
                    c.e0()
                    if (c.O) {
                        c.n(factory)
                    } else {
                        c.n0()
                    }
                    a1_2.a(c, headerPolicy, setPolicy)
                    a1_2.a(c, headerLocals, setLocals)
                    if (c.O || c.O() != headerHash) {
                        d3.a_2.q(headerHash, c, headerHash, setHash)
                    }
                    a1_2.a(c, headerMaterialized, setModifier)
                    SectionLabel("Bids", colors, c, 6)
                    z.c_2.b(c, rowScope.b(companion, 1.0f, true))
                    val spreadText = Formats.formatSpread(book?.spread)
                    val numeric = AppFonts.numeric
                    val semiBold = Q0.y_2.H
                    val spreadSize = A2.A_2.J(12)
                    M1_2.b(
                        spreadText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        L0.I_2(colors.neutral, spreadSize, semiBold, null, numeric, null, 0L, 0, 0L, 16777176),
                        c, 0, 0, 65534
                    )
                    z.c_2.b(c, rowScope.b(companion, 1.0f, true))
                    SectionLabel("Asks", colors, c, 6)
                    // Closes the header row; the ratio bar is then emitted as a sibling directly
                    // inside the column.
                    c.r(true)
                    val askColor = colors.ask
                    val neutral = colors.neutral
                    RatioBar(ratio, colors.bid, askColor, neutral, c, 0)
                    val totalsModifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0f)
                    val totalsPolicy = Z_2.b(start, d0.b_2.K, c, 0)
                    val totalsHash = c.P
                    val totalsLocals = c.o()
                    val totalsMaterialized = d0.a_2.d(c, totalsModifier)
                    if (!hasApplier) {
                        R.e_2.M()
                        throw NullPointerException()
                    }
                    c.e0()
                    if (c.O) {
                        c.n(factory)
                    } else {
                        c.n0()
                    }
                    a1_2.a(c, totalsPolicy, setPolicy)
                    a1_2.a(c, totalsLocals, setLocals)
                    if (c.O || c.O() != totalsHash) {
                        d3.a_2.q(totalsHash, c, totalsHash, setHash)
                    }
                    a1_2.a(c, totalsMaterialized, setModifier)
                    // The totals use formatAmount, so a side at 1000 or more shows grouped whole
                    // numbers, in the bid or ask color at size 10.
                    val bidText = formatAmount(bidTotal)
                    val medium = Q0.y_2.G
                    val bidSize = A2.A_2.J(10)
                    M1_2.b(
                        bidText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        L0.I_2(colors.bid, bidSize, medium, null, numeric, null, 0L, 0, 0L, 16777176),
                        c, 0, 0, 65534
                    )
                    z.c_2.b(c, rowScope.b(companion, 1.0f, true))
                    val askText = formatAmount(askTotal)
                    val askSize = A2.A_2.J(10)
                    labelColors = colors
                    M1_2.b(
                        askText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        L0.I_2(labelColors.ask, askSize, medium, null, numeric, null, 0L, 0, 0L, 16777176),
                        c, 0, 0, 65534
                    )
                    // The first close ends the totals row and the second, with false, ends the
                    // group opened by c.a0 for this branch.
                    c.r(true)
                    c.r(false)
                } else {
                    c.a0(-182285402)
                    val messageModifier = androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.c_2.c(companion, 1.0f), 32f
                    )
                    val family = AppFonts.primary
                    val messageSize = A2.A_2.J(12)
                    labelColors = colors
                    M1_2.b(
                        "Order book reconnecting", messageModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null,
                        L0.I_2(labelColors.muted, messageSize, null, null, family, null, 0L, 0, 0L, 16777180),
                        c, 54, 0, 65532
                    )
                    c.r(false)
                }
                // Closes the weighted column, leaving the row and the outer box open for the
                // divider and the flow column.
                c.r(true)
                // A vertical divider 1 wide and 34 high separates the book from the flow column.
                z.n_2.a(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.n(lineWidth), 34f),
                        dividerColor, rectangle
                    ),
                    c, 0
                )
                // The flow column is fixed at 132 wide, centered, with 3 between its items.
                val flowModifier = androidx.compose.foundation.layout.c_2.n(132f)
                val centerHorizontally = d0.b_2.P
                val flowPolicy = z.r_2.a(z.j.g(3f), centerHorizontally, c, 54)
                val flowHash = c.P
                val flowLocals = c.o()
                val flowMaterialized = d0.a_2.d(c, flowModifier)
                if (!hasApplier) {
                    R.e_2.M()
                    throw NullPointerException()
                }
                c.e0()
                if (c.O) {
                    c.n(factory)
                } else {
                    c.n0()
                }
                a1_2.a(c, flowPolicy, setPolicy)
                a1_2.a(c, flowLocals, setLocals)
                if (c.O || c.O() != flowHash) {
                    d3.a_2.q(flowHash, c, flowHash, setHash)
                }
                a1_2.a(c, flowMaterialized, setModifier)
                SectionLabel("Order Flow", labelColors, c, 6)
                // cvd.display is used when it is non-null, non-empty and not the em dash.
                // Otherwise the value is formatted through Formats.formatNumber(value, 1, 4) when
                // finite, and a missing or non-finite value falls back to the em dash.
                var display: String? = cvd?.display
                if (display == null || display.equals("\u2014") || display.length <= 0) {
                    val flowValue = cvd?.value
                    display = if (flowValue != null) {
                        if (!flowValue.isInfinite() && !flowValue.isNaN()) {
                            Formats.formatNumber(flowValue, 1, 4)
                        } else {
                            "\u2014"
                        }
                    } else {
                        "\u2014"
                    }
                }
                val family = AppFonts.primary
                val bold = Q0.y_2.J
                val flowSize = A2.A_2.J(16)
                // The text color comes from Formats.toneOf(cvd?.tone) passed through p7.d_2.E0, so
                // a null cvd still yields a color.
                val flowColor = p7.d_2.E0(Formats.toneOf(cvd?.tone), c)
                M1_2.b(
                    display, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    L0.I_2(flowColor, flowSize, bold, null, family, null, 0L, 0, 0L, 16777176),
                    c, 0, 3120, 55294
                )
                // A null cvd or a null label shows the fixed reconnecting caption at size 10.5.
                val caption = cvd?.label ?: "Flow reconnecting"
                val captionSize = A2.A_2.I(10.5)
                M1_2.b(
                    caption, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    L0.I_2(labelColors.muted, captionSize, null, null, family, null, 0L, 0, 0L, 16777180),
                    c, 0, 3120, 55294
                )
                // At this point the flow column, the row and the outer box have each been opened
                // without a matching c.r(true); this call is the last step before the restart is
                // stored.
                C0.A_2.o(c, true, true, true)
            }
            val scope = c.v()
            if (scope != null) {
                // BookRestart captures the original book, cvd, modifier and changed flags. A
                // restart therefore reruns with these same inputs.
                scope.d = BookRestart(book, cvd, modifier, changed, 6)
            }
        }
    }
}

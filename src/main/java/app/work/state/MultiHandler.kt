/*
 * Packs many unrelated roles into one class: the constructor used sets the integer kind, and
 * primary and secondary hold that role's state. Most methods cast these fields straight to the
 * types their role expects and do not check kind, so a method called on an instance built for
 * another role fails with ClassCastException. Only h and x branch on kind. The roles include
 * word-boundary navigation over text, a per-class serializer cache, a pair of node sets, callbacks
 * that resume a pending HTTP result, and trigger-registration retry with a doubling delay. Others
 * set up closed-caption tracks, dispatch events to listener threads, and load a constructor once
 * behind an atomic flag.
 */
package app.work.state

import adsapi.AdFailure
import adslog.AdLogger

import analytics.AnalyticsLog
import analytics.AnalyticsService
import analytics.DelayedTask
import analytics.Flags
import analytics.OverlayLauncher
import analytics.TriggerRegistrar
import analytics.TriggerUri

import animation.DecaySpec

import app.coroutine.ContextSwitch
import app.coroutine.PendingResult
import app.coroutine.PendingResultImpl

import app.serial.CacheReference
import app.serial.ClassKeyedCache
import app.serial.DescriptorBuilder
import app.serial.SerializerCache
import app.serial.TypeKey

import arrays.GrowableArray

import client.TimeoutSettings
import client.Timeouts

import connection.ConnectionListener

import contexts.ExecutionContext

import factory.SerializerFactory

import failures.WrappedIOException

import fling.FlingBlock
import fling.FlingHandler
import fling.ScrollTarget

import gmsapi.ClientHolder

import holders.ValueHolder

import http.HttpCall

import jvmclass.ClassMapping

import mediation.LoadFailureListener

import nodes.NodeSet
import nodes.NodeTree
import nodes.UiNode

import reflecttypes.ClassRef
import reflecttypes.TypeRef

import request.RequestData

import responses.HttpResponse

import segment.WordSegments

import strings.Strings

import suspension.Resumption

import text.TextMatching

import timeouts.ConnectTimeoutError

import wordbreak.WordIterator

import android.content.Context
import android.os.DeadObjectException
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils

import androidx.compose.foundation.gestures.a_2
import androidx.work.impl.WorkDatabase

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.internal.ads.A_2
import com.google.android.gms.internal.ads.Ce
import com.google.android.gms.internal.ads.D_2
import com.google.android.gms.internal.ads.Dj
import com.google.android.gms.internal.ads.Dm
import com.google.android.gms.internal.ads.Ed
import com.google.android.gms.internal.ads.Ek
import com.google.android.gms.internal.ads.F_2
import com.google.android.gms.internal.ads.Fd
import com.google.android.gms.internal.ads.GJ
import com.google.android.gms.internal.ads.Iy
import com.google.android.gms.internal.ads.K9
import com.google.android.gms.internal.ads.N4_2
import com.google.android.gms.internal.ads.Oa
import com.google.android.gms.internal.ads.Qv
import com.google.android.gms.internal.ads.RG
import com.google.android.gms.internal.ads.SG
import com.google.android.gms.internal.ads.Tl
import com.google.android.gms.internal.ads.Tn
import com.google.android.gms.internal.ads.Ui
import com.google.android.gms.internal.ads.Wa
import com.google.android.gms.internal.ads.X_2
import com.google.android.gms.internal.ads.Xv
import com.google.android.gms.internal.ads.Yu
import com.google.android.gms.internal.ads.b3_2
import com.google.android.gms.internal.ads.cx
import com.google.android.gms.internal.ads.dh
import com.google.android.gms.internal.ads.di
import com.google.android.gms.internal.ads.eJ
import com.google.android.gms.internal.ads.hf
import com.google.android.gms.internal.ads.hn
import com.google.android.gms.internal.ads.jh
import com.google.android.gms.internal.ads.mu
import com.google.android.gms.internal.ads.p6_2
import com.google.android.gms.internal.ads.rm
import com.google.android.gms.internal.ads.sI
import com.google.android.gms.internal.ads.tx
import com.google.android.gms.internal.ads.uk
import com.google.android.gms.internal.ads.yI
import com.google.android.gms.internal.ads.yo
import com.google.android.gms.internal.measurement.C_2

import java.io.IOException
import java.lang.ref.SoftReference
import java.lang.reflect.Constructor
import java.net.SocketTimeoutException
import java.text.BreakIterator
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.serialization.KSerializer

/**
 * Shared handler whose behaviour is selected by [kind]; [primary] and [secondary] hold the state of that kind.
 */
class MultiHandler(val kind: Int, var primary: Any?, var secondary: Any?):
	WordSegments, DescriptorBuilder, ConnectionListener, LoadFailureListener,
	Qv, Iy, hf, Dj, Ek, C_2, FlingHandler {

	/**
	 * Kind 0 keeps the database as primary and, as secondary, a statement built from that same
	 * database.
	 */
	constructor(database: WorkDatabase): this(0, database, WorkDatabaseStatement(database, 3))

	/**
	 * The integer becomes kind and also picks the starting state. 4 gives a growable array and a
	 * value holder. 17 gives the HashMap that snapshot copies. 22 leaves both fields null. Any
	 * other value gives two empty node sets, which contains, addIfMissing and isNotEmpty rely on.
	 */
	constructor(position: Int): this(position, null, null) {
		when (position) {
			4 -> {
				primary = GrowableArray(17)
				secondary = ValueHolder()
			}
			17 -> primary = HashMap<Any?, Any?>()
			22 -> primary = null
			else -> {
				primary = NodeSet(0)
				secondary = NodeSet(0)
			}
		}
	}

	constructor(a: A_2): this(6, a, AtomicBoolean(false))

	constructor(requestData: RequestData, l: PendingResultImpl): this(2, requestData, l)

	constructor(e: SerializerFactory): this(5, e, ClassKeyedCache())

	constructor(decaySpec: DecaySpec): this(23, decaySpec, a_2.b)

	constructor(list: List<*>): this(7, list, arrayOfNulls<X_2>(list.size))

	constructor(tx: tx, items: IntArray): this(15, cx.r(tx), items)

	/**
	 * The Boolean only tells this signature apart from the primary constructor; the two values are
	 * stored swapped, so primary becomes secondary.
	 */
	constructor(position: Int, primary: Any?, secondary: Any?, unused: Boolean): this(position, secondary, primary)

	@Suppress("unused")
	companion object {
		@JvmStatic
		fun create(name: String?, version: String?): MultiHandler {
			// TextUtils.isEmpty treats null and "" alike, so both are rejected before a kind 16
			// instance is built.
			if (TextUtils.isEmpty(name)) throw IllegalArgumentException("Name is null or empty")
			if (TextUtils.isEmpty(version)) throw IllegalArgumentException("Version is null or empty")
			return MultiHandler(16, name, version)
		}
	}

	private fun ignoreError(e: Throwable) {}

	/**
	 * Needs the kind 7 constructor, which sizes secondary to the format list. For each index the
	 * loop opens an output, builds a transport-stream format that copies the caption fields from
	 * the format at that index, and stores the output at the same index. An empty list returns at
	 * once.
	 */
	fun initTracks(extractorOutput: F_2, idGenerator: b3_2) {
		var index = 0
		while (true) {
			val outputs = secondary as Array<X_2?>
			if (index >= outputs.size) return

			idGenerator.a()
			idGenerator.b()
			val output = extractorOutput.w(idGenerator.d, 3)
			val format = (primary as List<*>)[index] as GJ
			val mimeType = format.m
			val equals = "application/cea-608" == mimeType
			// Only the two closed-caption MIME types count as valid; the result and a message are
			// passed to mu.W.
			var valid = true
			if (!equals && "application/cea-708" != mimeType) valid = false
			mu.W("Invalid closed caption MIME type provided: " + mimeType, valid)

			val builder = eJ()
			idGenerator.b()
			builder.a = idGenerator.e
			builder.c("video/mp2t")
			builder.i(mimeType)
			builder.e = format.e
			builder.d = format.d
			builder.G = format.H
			builder.o = format.p
			output.f(GJ(builder))
			outputs[index] = output
			index++
		}
	}

	override fun s(previousName: String?, to: Int, message: String?, code: Boolean) {
		val map = HashMap<String, Any?>()
		map["messageType"] = "htmlLoaded"
		// If secondary has no "id" entry, the map is sent with a null id.
		map["id"] = (this.secondary as Map<*, *>)["id"] as String?

		(primary as uk).b.b(map)
	}

	/**
	 * After logging the class name of the adapter held in secondary, the failure is reported to
	 * the callback three times, in order. A RemoteException from any of these calls is logged and
	 * skips the remaining calls.
	 */
	override fun onLoadFailed(failure: AdFailure) {
		val callback = primary as Oa
		try {
			val canonicalName = (secondary as Wa).B.javaClass.canonicalName
			val errorCode = failure.code
			val errorMessage = failure.message as String?

			AdLogger.info("${canonicalName}failed to load mediation ad: ErrorCode = $errorCode. ErrorMessage = $errorMessage. ErrorDomain = ${failure.domain as String?}")
			callback.X2(failure.toParcel())
			callback.c1(errorCode, errorMessage)
			callback.z(errorCode)
		} catch (e: RemoteException) {
			AdLogger.warn("", e)
		}
	}

	override fun onSuspended(reason: Int) {
		// The suspension reason only goes into the exception message; primary receives it as a
		// failure through c.
		val exc = RuntimeException(Strings.prefixed(reason, "onConnectionSuspended: "))
		(primary as Fd).c(exc)
	}

	override fun a_4(): Xv {
		val source = (primary as Qv).a_4()
		val data = this.secondary as ByteArray

		// The secondary byte array is passed to Ce both wrapped and as its length, together with
		// the source taken from primary.
		return Ce(Yu(data), data.size, source)
	}

	override fun buildDescriptor(type: ClassRef, types: ArrayList<TypeRef>): Result<KSerializer<Any?>?> {
		// There is one cache reference per Java class. The cache it holds sits behind a
		// SoftReference, so it can be reclaimed and is rebuilt on demand.
		val reference = (secondary as ClassKeyedCache).get(ClassMapping.javaClassOf(type)) as CacheReference

		// Double-checked locking: the read outside the lock is the fast path, and the second read
		// inside the lock stops two threads from installing separate caches.
		val cache: SerializerCache = reference.cachedReference.get() as SerializerCache?
			?: synchronized(reference) {
				reference.cachedReference.get() as SerializerCache?
					?: SerializerCache().apply { reference.cachedReference = SoftReference<SerializerCache>(this) }
			}

		val keys = types.map { TypeKey(it) }
		var result: Any? = cache.cache.get(keys)

		if (result == null) {
			// runCatching turns a throwing factory into a failure Result. That failure is cached
			// and returned, so later lookups with the same keys do not call the factory again.
			val computedValue = kotlin.runCatching { (primary as SerializerFactory).invoke(type, types) as KSerializer<Any?>? }
			// putIfAbsent returns the value another thread stored first. That earlier value wins,
			// and this thread's value is used only when null comes back.
			result = cache.cache.putIfAbsent(keys, computedValue)

			if (result == null) result = computedValue
		}

		@Suppress("UNCHECKED_CAST")
		return result as Result<KSerializer<Any?>?>
	}

	override fun performFling(scope: ScrollTarget, initialVelocity: Float, continuation: Resumption): Any? {
		val block = FlingBlock(initialVelocity, this, scope, null)
		// The fling block runs under the execution context held in secondary, which may be null.
		return ContextSwitch.runInContext(continuation, secondary as ExecutionContext?, block)
	}

	override fun g(value: com.google.android.gms.internal.measurement.o_2?): NamedValues {
		val key = this.secondary as String?
		val values = this.primary as NamedValues

		// Mutates and returns the same NamedValues object from primary; nothing is copied.
		values.set(key, value)
		return values
	}

	fun contains(value: UiNode, checkNodeConfig: Boolean): Boolean {
		var contains = false

		// A node in primary always counts. Secondary is consulted only when checkNodeConfig is
		// false.
		if ((primary as NodeSet).contains(value) || (!checkNodeConfig && (secondary as NodeSet).contains(value))) contains = true

		return contains
	}

	/**
	 * True when either set's tree has any node.
	 */
	fun isNotEmpty() = !(((secondary as NodeSet).tree as NodeTree).isEmpty() && ((primary as NodeSet).tree as NodeTree).isEmpty())

	override fun onConnected() {
		try {
			(primary as Fd).b(((secondary as ClientHolder).client as p6_2).t() as K9?)
		} catch (e: DeadObjectException) {
			(primary as Fd).c(e)
		}
	}

	fun addIfMissing(id: UiNode, includeSpareBytes: Boolean) {
		val secondSet = secondary as NodeSet
		val firstSet = primary as NodeSet
		// With the flag set, the node goes into both sets. Otherwise it goes into secondary only,
		// and only when primary lacks it, so contains with checkNodeConfig true never sees it.
		if (includeSpareBytes) {
			firstSet.add(id)
			secondSet.add(id)
		} else if (!firstSet.contains(id)) secondSet.add(id)
	}

	override fun h(result: Any?) {
		// For kind 11, the task built from secondary is queued on Ed.f before the result is
		// forwarded to primary. For other kinds the result is marked and primary's string is
		// passed on.
		if (kind == 11) {
			val value = result as dh?
			Ed.f.execute(N4_2(secondary as jh?, 22))
			(primary as Iy).h(value)
		} else {
			val target = result as rm

			target.N = true
			(secondary as Dm).E.b(primary as String?)
		}
	}

	override fun x(e: Throwable?) {
		// Only kind 11 reacts to failures; every other kind ignores them.
		when (kind) {
			11 -> {
				Ed.f.execute(N4_2(secondary as jh?, 22))
				(primary as Iy).x(e)
			}
			else -> return
		}
	}

	override fun k_4(o: Any?) {
		(o as SG).b(primary as RG?, secondary as sI?)
	}

	override fun z(flag: Boolean, context: Context?, state: di?) {
		val source = primary as yo
		val fd = secondary as Fd
		try {
			// Any exception from launching is swallowed, so a failed launch leaves no trace.
			OverlayLauncher.launch(context, fd.B.get() as AdOverlayInfoParcel?, true, source.f as Tl?)
		} catch (e: Exception) {}
	}

	fun create(vararg args: Any?): D_2? {
		val flag = secondary as AtomicBoolean
		// The lock is the flag itself. Once ClassNotFoundException sets it, every later call
		// returns null without calling a() again; any other loading failure is rethrown and leaves
		// the flag false.
		val constructor: Constructor<*>? = synchronized(flag) {
			if (!(secondary as AtomicBoolean).get()) {
				try {
					(primary as A_2).a()
				} catch (e: ClassNotFoundException) {
					(secondary as AtomicBoolean).set(true)
					null
				} catch (e: Exception) {
					throw RuntimeException("Error instantiating extension", e)
				}
			} else null
		}

		if (constructor == null) return null

		try {
			// The arguments are spread into the constructor; any failure, including a wrong count
			// or wrong types, becomes IllegalStateException.
			return constructor.newInstance(*args) as D_2
		} catch (e: Exception) {
			throw IllegalStateException("Unexpected error creating extractor", e)
		}
	}

	@Synchronized
	fun snapshot(): Map<*, *> {
		// secondary is null only after the kind 17 constructor. The first call freezes a copy of
		// the primary map, and later changes to primary are not reflected in it.
		if ((secondary as Map<*, *>?) == null) {
			val map = primary as HashMap<*, *>
			secondary = Collections.unmodifiableMap(HashMap<Any?, Any?>(map))
		}
		return secondary as Map<*, *>
	}

	/**
	 * Skips boundaries that land on whitespace. For "ab  cd" from offset 0: following gives 2,
	 * which is a space, so the loop goes on; following(2) gives 4, which is 'c', so 4 is returned.
	 * Reaching the text's end or having no boundary gives -1.
	 */
	override fun nextStart(offset: Int): Int {
		var position = offset
		while (true) {
			val iterator = secondary as WordIterator
			iterator.checkOffset(position)
			position = (iterator.breakIterator as BreakIterator).following(position)
			if (position == -1) return -1

			val text = primary as CharSequence
			if (position == text.length) break
			if (!Character.isWhitespace(text[position])) return position
		}
		return -1
	}

	/**
	 * Steps back while the character before the boundary is whitespace. For "ab  cd" from offset
	 * 6: preceding gives 4, and [3] is a space; preceding(4) gives 2, and [1] is 'b', so 2 is
	 * returned. A boundary at 0 gives -1.
	 */
	override fun previousEnd(offset: Int): Int {
		var position = offset
		do {
			val iterator = secondary as WordIterator
			iterator.checkOffset(position)
			position = (iterator.breakIterator as BreakIterator).preceding(position)
			if (position == -1 || position == 0) return -1
		} while (Character.isWhitespace((primary as CharSequence)[position - 1]))
		return position
	}

	/**
	 * Steps back while the character at the boundary is whitespace. For "ab  cd" from offset 6,
	 * preceding gives 4, which is 'c', so 4 is returned.
	 */
	override fun previousStart(offset: Int): Int {
		var position = offset
		do {
			val iterator = secondary as WordIterator
			iterator.checkOffset(position)
			position = (iterator.breakIterator as BreakIterator).preceding(position)
			if (position == -1) return -1
		} while (Character.isWhitespace((primary as CharSequence)[position]))
		return position
	}

	/**
	 * Steps forward while the character before the boundary is whitespace. For "ab  cd" from
	 * offset 2: following gives 4, and [3] is a space; following(4) gives 6, and [5] is 'd', so 6
	 * is returned.
	 */
	override fun nextEnd(offset: Int): Int {
		var position = offset
		do {
			val iterator = secondary as WordIterator
			iterator.checkOffset(position)
			position = (iterator.breakIterator as BreakIterator).following(position)
			if (position == -1) return -1
		} while (Character.isWhitespace((primary as CharSequence)[position - 1]))
		return position
	}

	fun processPayload(id: Long, data: hn) {
		// The three values are read in this order only when data.o() is at least 9. Only an exact
		// match of all three passes the payload, with the track outputs from secondary, to mu.C.
		if (data.o() >= 9) {
			val code = data.r()
			val identifier = data.r()
			val type = data.w()

			if (code == 434 && identifier == 1195456820 && type == 3) mu.C(id, data, this.secondary as Array<X_2?>)
		}
	}

	fun notifyListeners(event: Ui) {
		// Iterating a CopyOnWriteArrayList walks a snapshot, so listeners can be added or removed
		// while events are being dispatched.
		for (listener in secondary as CopyOnWriteArrayList<yI>) {
			val target = listener.b
			val task = Tn(11, event, target)
			val handler = listener.a
			// Listeners whose looper thread has died are skipped. A listener on the calling looper
			// runs at once; any other listener has the task posted to its handler.
			if (handler.looper.thread.isAlive) {
				if (handler.looper == Looper.myLooper()) {
					task.run()
					continue
				}
				handler.post(task)
			}
		}
	}

	/**
	 * Must run on the registrar's worker thread, and it clears the in-flight flag first. When the
	 * failure-handling flag is off, the failed trigger is not re-queued: the registrar moves on to
	 * the next one and reports the error.
	 */
	fun onTriggerRegistrationFailed(e: Throwable) {
		val registrar = secondary as TriggerRegistrar
		registrar.checkOnWorkerThread()
		registrar.registrationInFlight = false
		val service = registrar.service as AnalyticsService
		if (!service.config.isEnabled(null, Flags.TRIGGER_FAILURE_HANDLING)) {
			registrar.registerNextTrigger()
			registrar.log().error.report(e, "registerTriggerAsync failed with throwable")
			return
		}

		// 1: retriable, 2: retry with backoff, 3: drop the URI
		val outcome: Int
		// Classification: a null message gives 2. An IllegalStateException, a "garbage collected"
		// message or a ServiceUnavailableException gives 1, and "Background" in the message also
		// marks the registrar as background-restricted. A SecurityException whose message does not
		// end in READ_DEVICE_CONFIG gives 3. Anything else gives 2. With classification off, the
		// outcome is always 2.
		if (service.config.isEnabled(null, Flags.TRIGGER_FAILURE_CLASSIFICATION)) {
			val message = e.message
			registrar.backgroundRestricted = false
			outcome = if (message != null) {
				if (e is IllegalStateException || message.contains("garbage collected")
					|| e.javaClass.simpleName == "ServiceUnavailableException") {
					if (message.contains("Background")) registrar.backgroundRestricted = true
					1
				} else if (e is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
					3
				} else {
					2
				}
			} else {
				2
			}
		} else {
			outcome = 2
		}

		// Maps outcomes 1, 2 and 3 to steps 0, 1 and 2.
		val step = outcome - 1
		val trigger = primary as TriggerUri
		if (step != 0) {
			if (step != 1) {
				if (step == 2) {
					val log = registrar.log()
					val appId = AnalyticsLog.safeArg(service.identity().appId())
					log.error.reportPair(appId, e, "registerTriggerAsync failed. Dropping URI. App ID, Throwable")
					// The trigger's id and payload are written into the stored trigger URI map.
					// The delay is reset to 1 and the next trigger is registered.
					val uris = registrar.storage().loadTriggerUris()
					uris.put(trigger.id, trigger.payload)
					registrar.storage().saveTriggerUris(uris)
					registrar.retryDelaySeconds = 1
					registrar.registerNextTrigger()
				}
				return
			}

			registrar.pendingTriggers().add(trigger)
			// Backoff starts at 1 second and doubles after each scheduled retry: 1, 2, 4, 8, 16,
			// 32. On the next failure the delay is 64, so it is reset to 1 and no retry is
			// scheduled. The trigger stays queued either way.
			if (registrar.retryDelaySeconds > 32) {
				registrar.retryDelaySeconds = 1
				val log = registrar.log()
				val appId = AnalyticsLog.safeArg(service.identity().appId())
				val error = AnalyticsLog.safeArg(e.toString())
				log.warn.reportPair(appId, error, "registerTriggerAsync failed. May try later. App ID, throwable")
				return
			}

			val log = registrar.log()
			val appId = AnalyticsLog.safeArg(service.identity().appId())
			val delay = AnalyticsLog.safeArg(registrar.retryDelaySeconds.toString())
			val error = AnalyticsLog.safeArg(e.toString())
			log.warn.reportTriple("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, error)
			val delaySeconds = registrar.retryDelaySeconds
			// The retry task is created once and then reused for every later schedule.
			if (registrar.retryTask == null) {
				registrar.retryTask = DelayedTask(registrar, service, 0)
			}
			registrar.retryTask!!.schedule((delaySeconds * 1000).toLong())
			registrar.retryDelaySeconds = registrar.retryDelaySeconds shl 1
			return
		}

		val log = registrar.log()
		val appId = AnalyticsLog.safeArg(service.identity().appId())
		val error = AnalyticsLog.safeArg(e.toString())
		log.warn.reportPair(appId, error, "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable")
		// A retriable failure resets the backoff and re-queues the trigger without scheduling a
		// retry.
		registrar.retryDelaySeconds = 1
		registrar.pendingTriggers().add(trigger)
	}

	fun onCallFailure(call: HttpCall, e: IOException) {
		val continuation = secondary as PendingResult

		// Don't bother with resuming the continuation if it is already cancelled.
		if (continuation.isCancelled) return

		val cause: Throwable = when (e) {
			is WrappedIOException -> e.cause ?: e
			is SocketTimeoutException -> {
				val message = e.message
				val requestData = primary as RequestData
				// A socket timeout whose message does not match "connect" becomes a socket-timeout
				// error. A match becomes a connect-timeout error naming the URL and the configured
				// connect timeout, or "unknown" when no settings exist.
				if (message == null || !TextMatching.contains(message, "connect", true)) {
					Timeouts.socketTimeoutException(requestData, e)
				} else {
					val settings = requestData.timeoutSettings() as TimeoutSettings?
					val timeout = settings?.connectTimeoutMillis ?: "unknown"
					ConnectTimeoutError("Connect timeout has expired [url=${requestData.url}, connect_timeout=$timeout ms]", e)
				}
			}
			else -> e
		}

		continuation.resumeWith(Result.failure(cause))
	}

	fun onResponse(call: HttpCall, response: HttpResponse) {
		// A response on a cancelled call is dropped, so the pending result is never resumed.
		if (!call.cancelled) (secondary as PendingResult).resumeWith(Result.success(response))
	}

}

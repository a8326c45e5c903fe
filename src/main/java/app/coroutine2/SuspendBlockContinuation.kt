/*
 * Wraps a two-argument block as a suspend lambda: invoke builds a fresh instance through create
 * and runs invokeSuspend, whose label moves from 0 to 1 so the block runs once and a later resume
 * returns its result. The suppression lets the code reach the internal Result.Failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * suspend Lambda 的状态机实现：在协程中以 receiver 和自身为参数调用 block。
 * @param receiver 传给 block 的接收者。
 * @param completion 完成回调，即 Continuation 类型参数。
 * @param block 真正执行的代码。
 */
class SuspendBlockContinuation(
    @JvmField val receiver: Any?,
    completion: Continuation<Any?>?,
    @JvmField val block: Function2<Any?, Continuation<Unit>, Any?>
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    // 状态机状态
    @JvmField
    var label: Int = 0

    /**
     * invoke()会调用
     */
    override fun invokeSuspend(result: Any?): Any? {
        // 如果被暂停，就返回COROUTINE_SUSPENDED
        val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
        // A label of 0 means the block has not started. A label of 1 means the block already ran
        // or suspended. Any other value throws.
        return when (label) {
            // 第一次调用状态机，就是调用block(receiver, this)。
            0 -> {
                // 若传入的结果是失败，则抛出其异常
                if (result is Result.Failure) throw result.exception
                // Set before calling block, so that if block suspends and this continuation is
                // later resumed, invokeSuspend takes branch 1 instead of running block again.
                label = 1 // 等待下次调用
                val outcome = block(receiver, this)
                // Passing COROUTINE_SUSPENDED up makes the caller suspend too; otherwise the
                // block's value is the direct result.
                if (outcome === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else outcome
            }
            // 第二次调用状态机，block 已恢复，直接返回其结果
            1 -> {
                // On resume, result carries the block's outcome: a failure is rethrown, anything
                // else is returned unchanged.
                if (result is Result.Failure) throw result.exception
                result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /**
     * 以同一 receiver 和 block 创建新实例，invoke() 会调用
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SuspendBlockContinuation(
            receiver,
            completion as  Continuation<Any?>,
            block
        ) as Continuation<Unit>

    /**
     * Each invoke gets its own label state from a new instance, and p2 must be a Continuation. The
     * receiver comes from this instance, not from p1.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1,p2 as Continuation<*>) as SuspendBlockContinuation).invokeSuspend(Unit)
}

package app.coroutine

import app.scope.WaiterScope
import kotlinx.coroutines.internal.LockFreeLinkedListNode

// Yields the value of every pending entry found in the queue's current state.
internal suspend fun WaiterScope.resumeWaiters(waiters: WaiterQueue) {
  val cur = WaiterQueue.headUpdater.get(waiters)
  when (cur) {
    is PendingSend -> yield(cur.value)
    is ListHolder -> {
      val list = cur.list() ?: return
      var node = LockFreeLinkedListNode.B.get(list) as LockFreeLinkedListNode
      // The walk starts at the list's first node and stops on returning to the list head; only
      // PendingSend nodes are yielded.
      while (node != list) {
        if (node is PendingSend) yield(node.value)
        node = node.h()
      }
    }
  }
}

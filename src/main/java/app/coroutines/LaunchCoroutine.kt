package app.coroutines

import G6.F_2
import app.session.SessionCollector

// Suspend block that hands the session's flow a collector bound to the repository and the launching scope.
fun launchCoroutine(outer: SessionRepository): suspend F_2.() -> Unit = {
    outer.session.dispatcher.l(SessionCollector(7, outer, this))
}

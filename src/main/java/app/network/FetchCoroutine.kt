package app.network

import z2.M

// Passes the response's call through M.X and returns d() of the call it yields.
val fetchCoroutine: suspend (HttpResponse) -> Any? = { response -> M.X(response.b()).d() }

package app.lifecycle.locals

import R.Y0_2
import R.q0_2
import androidx.lifecycle.v_2
import h6.c_2

object LocalLifecycleOwnerHolder {
    // Reuses the local exposed by Compose UI when it can be found; otherwise falls back to a local that fails on read.
    val LocalLifecycleOwner: q0_2<Any> =
        findLocalLifecycleOwner() ?: Y0_2(LocalLifecycleOwnerDefault)

    /**
     * Any failure, such as a missing class or method, becomes null so the fallback local is used.
     */
    private fun findLocalLifecycleOwner(): q0_2<Any>? =
        runCatching {
            val classLoader = v_2::class.java.classLoader!!
            val file =
                classLoader
                    .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                    .getMethod("getLocalLifecycleOwner")
                    .takeUnless { method ->
                        method.annotations.any { annotation -> annotation is c_2 }
                    }
                    ?.invoke(null)
            // A result of an unexpected type casts to null instead of throwing.
            @Suppress("UNCHECKED_CAST")
            file as? q0_2<Any>
        }.getOrNull()
}

/*
 * Declares the composition locals through which screens reach the session, service, auth and API
 * objects. Each default asks DependencyProvider for a fixed number and casts the result to the
 * local's type.
 */
package app.core

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import app.auth.ApiClient
import app.auth.GlimpseMobileService
import app.auth.SessionManager
import app.auth.AuthRepository
import app.main.DependencyProvider

/** What the root (app.main.SectionContent case 0) hands every screen; each default says so. */
internal val LocalAccountRepository = staticCompositionLocalOf { DependencyProvider(10)() as SessionManager }
/**
 * Unlike the static locals, a change to a provided value here recomposes only the composables that
 * read it.
 */
internal val LocalGlimpseService = compositionLocalOf { DependencyProvider(11)() as GlimpseMobileService }
val LocalAuthSession = staticCompositionLocalOf { DependencyProvider(12)() as AuthRepository }
val LocalApiClient = staticCompositionLocalOf { DependencyProvider(13)() as ApiClient }

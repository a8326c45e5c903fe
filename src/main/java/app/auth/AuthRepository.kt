/*
 * Keeps the signed-in state as a state flow and the session tokens in app prefs. A deep link or a
 * stored refresh token becomes a session. saveSession stores its tokens and swaps in a
 * SupabaseClient that carries the new access token, then fetchUserProfile reads the stored user id
 * and sets SignedIn from the users table. A failed refresh or a sign-out clears the stored keys
 * and installs a tokenless client. Refreshes are serialized by a mutex, and linkState carries the
 * last link error for the sign-in form.
 */
package app.auth

import app.util.AppHelpers
import com.zenvilor.app.GlimpseApplication
import com.zenvilor.app.data.dto.SupabaseSession
import com.zenvilor.app.data.dto.UserProfileDto
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.net.URI

/**
 * Auth state and the session tokens stored in prefs; the client is rebuilt whenever the session
 * changes, so callers should not hold on to supabaseClient.
 */
class AuthRepository {
    val authState = MutableStateFlow<AuthState>(UnknownAuthState)
    /**
     * Holds the last sign-in link error message, or null when there is none.
     */
    val linkState = MutableStateFlow<String?>(null)

    val authStates: StateFlow<AuthState> = authState.asStateFlow()

    val linkStates: StateFlow<String?> = linkState.asStateFlow()

    /**
     * Volatile, so a client swapped in on one thread is seen by requests started on another.
     */
    @Volatile
    var supabaseClient = SupabaseClient()

    /**
     * With no stored refresh token this ends as guest. A failed refresh has already cleared the
     * stored session before this marks the state unknown.
     */
    suspend fun restoreSession() {
        val token = GlimpseApplication.prefs.getString("SupabaseRefreshToken", null)
        if (token == null || token.isBlank()) {
            authState.value = GuestAuthState
            return
        }
        val ok = refreshSession()
        if (!ok) {
            authState.value = UnknownAuthState
        }
    }

    fun resetLinkState() {
        linkState.value = null
    }

    fun clearSession() {
        // Each key is removed with its own apply; afterwards restoreSession finds no refresh token
        // and settles on guest.
        val removes = listOf(
            SessionKey.SupabaseAccessToken,
            SessionKey.SupabaseRefreshToken,
            SessionKey.SupabaseUserId,
            SessionKey.SupabaseUserEmail
        )
        for (removeKey in removes) {
            GlimpseApplication.prefs.edit().remove(removeKey.name).apply()
        }
        // The old HTTP client is closed before it is replaced; a failure to close is ignored. The
        // new client has no token.
        val client = supabaseClient
        runCatching {
            client.httpClient.close()
        }
        supabaseClient = SupabaseClient()
    }

    suspend fun signInFromLink(link: String?): Boolean {
        // Tokens arrive in the fragment of a known redirect URI
        val session = run parse@{
            if (link == null || link.isBlank()) return@parse null
            val uri = runCatching { URI(link) }.getOrNull() ?: return@parse null
            // Only scheme, host and path are compared, so a link with any query or fragment still
            // matches.
            val matches = QueryParser.callbackTargets.any {
                it.scheme == uri.scheme && it.host == uri.host && it.path == uri.path
            }
            if (!matches) return@parse null
            val params = QueryParser.parseQuery(uri.rawFragment)
            val accessToken = params["access_token"] ?: ""
            val refreshToken = params["refresh_token"] ?: ""
            if (accessToken.isBlank() || refreshToken.isBlank()) return@parse null
            // A blank or missing token_type becomes "bearer", and a missing or non-numeric
            // expires_in becomes 3600, so "expires_in=abc" gives 3600.
            val tokenType = (params["token_type"] ?: "").ifBlank { "bearer" }
            val expiresIn = params["expires_in"]?.toIntOrNull() ?: 3600
            SupabaseSession(accessToken, refreshToken, tokenType, expiresIn, null)
        } ?: throw IllegalArgumentException(
            // The message also goes to linkState, where the sign-in form shows it.
            (run error@{
                // A missing or unparsable link has no error parameters, so the generic message is
                // used.
                if (link == null || link.isBlank()) return@error null
                val uri = runCatching { URI(link) }.getOrNull() ?: return@error null
                // Query and fragment are both checked; on a duplicate key the fragment value wins.
                val params = QueryParser.parseQuery(uri.rawQuery) + QueryParser.parseQuery(uri.rawFragment)
                params["error_description"] ?: params["error"]
            } ?: "The sign-in link was incomplete.").also { linkState.value = it }
        )

        // If this throws, nothing has been saved yet. A failure always throws, so the result is
        // only ever true.
        val user = supabaseClient.getUser(session.accessToken)
        val updated = session.copy(user = user)
        // saveSession runs before fetchUserProfile, so the profile request goes out on the new
        // client with the new access token and finds the user id just stored.
        saveSession(updated)
        resetLinkState()
        fetchUserProfile()
        return true
    }

    suspend fun fetchUserProfile() {
        // Without a stored user id the request is skipped and the auth state is left as it was.
        val userId = GlimpseApplication.prefs.getString("SupabaseUserId", null) ?: return
        val email = GlimpseApplication.prefs.getString("SupabaseUserEmail", null)

        val rows = runCatching {
            val client = supabaseClient
            // PostgREST filter syntax, e.g. id=eq.42.
            val eq = "eq.$userId"
            client.httpClient.get {
                url(client.url + "/rest/v1/users")
                header("apikey", client.apiKey)
                client.accessToken?.let {
                    header("Authorization", "Bearer $it")
                }

                parameter("id", eq)
                parameter("select", "id,email,bybit_uid,affiliate_status,subscription_tier")
            }.body<List<UserProfileDto>>()
        }.getOrNull()

        // A failed request or an empty result still signs in, using the stored email and the FREE
        // tier.
        val profile = rows?.firstOrNull()

        // The profile's email takes precedence over the stored one; both may be null.
        val finalEmail = profile?.email ?: email
        val tier = profile?.subscriptionTier ?: Tier.FREE
        val affiliate = profile?.affiliateStatus

        authState.value = SignedIn(userId, finalEmail, tier, affiliate)
    }

    fun saveSession(session: SupabaseSession) {
        AppHelpers.putPref(SessionKey.SupabaseAccessToken, session.accessToken)
        AppHelpers.putPref(SessionKey.SupabaseRefreshToken, session.refreshToken)

        // A session without a user leaves the previously stored id and email in place.
        session.user?.let { user ->
            AppHelpers.putPref(SessionKey.SupabaseUserId, user.id)
            user.email?.let { AppHelpers.putPref(SessionKey.SupabaseUserEmail, it) }
        }

        // Recreate SupabaseClient with new token
        val client = supabaseClient
        runCatching {
            client.httpClient.close()
        }
        // Later requests use this client, so they carry the new access token.
        supabaseClient = SupabaseClient(accessToken = session.accessToken)
    }

    /**
     * Several requests can meet a 401 at once, and a refresh token works only once: they share one
     * refresh, and a caller that waited for another's finds the new token already stored.
     */
    suspend fun refreshSession(): Boolean {
        // Read before taking the lock. If two callers both read token A, the first refreshes and
        // stores B; the second then reads B under the lock, sees it differs from A and returns
        // true without spending B.
        val seen = GlimpseApplication.prefs.getString("SupabaseRefreshToken", null)
        return refreshLock.withLock {
            val stored = GlimpseApplication.prefs.getString("SupabaseRefreshToken", null)
            // A null stored token, as after a failed refresh cleared the session, goes to
            // refreshStoredSession, which returns false at once.
            if (stored != null && stored != seen) true else refreshStoredSession()
        }
    }

    /**
     * kotlinx's Mutex is not reentrant, so nothing run while it is held may call refreshSession
     * again.
     */
    private val refreshLock = Mutex()

    private suspend fun refreshStoredSession(): Boolean {
        val refreshToken = GlimpseApplication.prefs.getString("SupabaseRefreshToken", null) ?: return false
        val refreshed = runCatching {
            supabaseClient.refresh(refreshToken)
        }.getOrElse {
            // The rejected token is removed, so the next restoreSession finds none and settles on
            // guest.
            clearSession()
            authState.value = UnknownAuthState
            return false
        }
        saveSession(refreshed)
        fetchUserProfile()
        return true
    }

    fun resetIfPending() {
        if (authState.value is GuestAuthState) {
            authState.value = UnknownAuthState
        }
    }

    /** The "Sign in" buttons of guest screens: back to the unknown state, which shows sign-in. */
    fun startSignIn() = resetIfPending()

    /**
     * If the remote sign-out throws, the local session is kept.
     */
    suspend fun signOut() {
        // The server call goes out on the current client, with its token, before clearSession
        // replaces that client.
        supabaseClient.signOut()
        clearSession()
        authState.value = GuestAuthState
    }
}

/*
 * Runs the stub HTTP server as a child process and gives tests raw GET and POST calls to it. start
 * launches the Python server only if nothing answers at the base URL, waits up to 15 s for it,
 * then resets it. Every request goes through call, which returns the status and body without
 * throwing on error codes.
 */
package testsupport

import com.zenvilor.app.BuildConfig
import java.io.File
import java.net.HttpURLConnection
import java.net.URI

/**
 * The stub server of stubs/ for tests: started once per test JVM on the port BuildConfig names
 * (or found already running there), reset to its seed by each test that calls [start].
 */
object Stub {
    /**
     * Trailing slashes are dropped, so paths that begin with / join without a double slash.
     */
    val base: String = BuildConfig.GLIMPSE_API_BASE_URL.trimEnd('/')
    private var process: Process? = null

    @Synchronized
    fun start() {
        if (!alive()) {
            // URI.port is -1 when the URL has no port, so the HTTP default 80 is used.
            val port = URI(base).port.takeIf { it > 0 } ?: 80
            process = ProcessBuilder("python3", "stubs/server.py", "--port", port.toString())
                .redirectErrorStream(true)
                .redirectOutput(File("target/stub-server.log"))
                .start()
            // Destroys the child process when the test JVM exits.
            Runtime.getRuntime().addShutdownHook(Thread { process?.destroy() })
            val deadline = System.currentTimeMillis() + 15_000
            // Polls every 100 ms; a refused connection simply counts as not up yet.
            while (!alive()) {
                check(System.currentTimeMillis() < deadline) { "stub server did not start; see target/stub-server.log" }
                Thread.sleep(100)
            }
        }
        // Runs on every call, including when an earlier test already started the server.
        post("/__stub/reset", "{}")
    }

    /**
     * Alive means the state path answers 200; any exception counts as not alive.
     */
    private fun alive(): Boolean = runCatching { call("GET", "/__stub/state", null).first == 200 }.getOrDefault(false)

    fun get(path: String): String = call("GET", path, null).second

    fun post(path: String, json: String): String = call("POST", path, json).second

    /** The last magic link the stub "mailed" to [email]. */
    fun mailLink(email: String): String =
        Regex("\"link\"\\s*:\\s*\"([^\"]+)\"").find(get("/__stub/mail?email=$email"))!!.groupValues[1]

    /** Asks the auth server for a magic link for [email] (the test's own call) and returns it. */
    fun magicLink(email: String): String {
        // Sends the key header the auth endpoint expects; the response is ignored, and the link is
        // read back from the stub's mail.
        call("POST", "/auth/v1/otp", "{\"email\":\"$email\",\"create_user\":true}", mapOf("apikey" to BuildConfig.SUPABASE_ANON_KEY))
        return mailLink(email)
    }

    fun call(method: String, path: String, json: String?, headers: Map<String, String> = emptyMap()): Pair<Int, String> {
        val connection = URI(base + path).toURL().openConnection() as HttpURLConnection
        connection.requestMethod = method
        // A short connect timeout lets alive() fail fast while the server is still starting.
        connection.connectTimeout = 2_000
        connection.readTimeout = 10_000
        headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }
        if (json != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            // Kotlin's toByteArray encodes the body as UTF-8.
            connection.outputStream.use { it.write(json.toByteArray()) }
        }
        val status = connection.responseCode
        // Error statuses are read from the error stream instead of throwing, and a missing stream
        // gives an empty body.
        val body = (if (status < 400) connection.inputStream else connection.errorStream)?.bufferedReader()?.readText() ?: ""
        return status to body
    }
}

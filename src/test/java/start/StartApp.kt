/*
 * Builds the launch intent from system properties and optionally stores the onboarding flag before
 * the activity exists. It then advances the main looper and wall time together for the chosen
 * number of seconds, so both posted and background work can land. Finally it walks the window's
 * Compose roots to print their semantics texts and draws the decor view into a PNG.
 */
package start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import com.zenvilor.app.GlimpseApplication
import com.zenvilor.app.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The start (README): the host launches MainActivity from the merged manifest, as the system
 * would, with the intent given by -Dstart.data (a link) and -Dstart.extras (key=value;...), as a
 * returning user (onboarding done) with -Dstart.returning=true, runs
 * the main looper for -Dstart.seconds, prints the texts on screen and saves a screenshot under
 * target/. Not a test: surefire runs it only when asked by name (start.sh).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Defaults to a launcher start, as tapping the icon would.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // A non-blank link turns it into a view intent carrying that URI.
        System.getProperty("start.data")?.takeIf { it.isNotBlank() }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        // Entries without = are dropped, and only the first = splits, so a=b=c gives key a and
        // string value b=c.
        System.getProperty("start.extras")?.split(';')?.filter { '=' in it }?.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        // A returning user has finished the onboarding pages on an earlier launch.
        if (System.getProperty("start.returning") == "true") {
            // commit writes synchronously, so the flag is stored before the activity is built and
            // reads it.
            GlimpseApplication.prefs.edit().putBoolean("v1", true).commit()
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Five seconds when the property is missing or not a number.
        val seconds = System.getProperty("start.seconds")?.toLongOrNull() ?: 5L
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            // Advances the looper by 100 ms of scheduled time and sleeps 100 ms of real time, so
            // delayed messages and other threads both make progress.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
        val root = activity.window.decorView
        println("---- on screen ----")
        composeRoots(root).forEach { printTexts(it.semanticsOwner.unmergedRootSemanticsNode) }
        println("-------------------")
        // Width and height are raised to at least 1 because createBitmap rejects zero sizes, which
        // an unlaid-out view would have.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    /**
     * Depth-first search of the view tree for Compose host views; a found root is not searched
     * further.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Prints a node's texts, then its content descriptions in brackets, then its children, from
     * the unmerged tree so each node's own text appears.
     */
    private fun printTexts(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { println("[$it]") }
        node.children.forEach { printTexts(it) }
    }
}

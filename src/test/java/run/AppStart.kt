package run

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.qualaro.model.AppConstants
import com.qualaro.model.UserSession
import com.qualaro.robin.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import preferences.PreferenceStore
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * Starts the stub server, then the app as a user does, from its launcher activity, and follows each screen it opens:
 * prints the screen's visible text and leaves a screenshot of it in target/screens.
 * Run by the README's start command (mvn test -Dtest=AppStart); not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    /**
     * The path is relative to the working directory, and the folder is made if it is missing.
     */
    private val screens = File("target/screens").apply { mkdirs() }

    @Test
    fun start() {
        val server = StubServer().start()
        AppConstants.BASE_API_URL = server.url
        println("stub server at ${server.url}")
        // A customer saved on the device by an earlier sign-in (README): the splash signs them in.
        System.getProperty("shop.customer.email")?.let {
            // Written before the splash is built so that it finds them. Without the password
            // property, an empty password is stored.
            PreferenceStore.put("USER EMAIL", it)
            PreferenceStore.put("USER PASSWORD", System.getProperty("shop.customer.password", ""))
        }
        // setup() takes the activity through create, start, resume and visible.
        var controller: ActivityController<out Activity> = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Where the screens stop opening the next one themselves, a user's taps: a collection of the home page's
        // category grid, then on the product list "Add to cart" on a product (the variants sheet) and the product.
        val taps = ArrayDeque(listOf("Summer", "Add to cart", "Straw Hat"))
        var step = 0
        // Caps the run at 12 screens, so that screens opening one another in a loop cannot run
        // forever.
        while (step < 12) {
            settle(controller.get())
            // The step is incremented first, so the files are numbered from 01.
            show(++step, controller.get())
            var next: Intent? = shadowOf(controller.get()).nextStartedActivity
            if (next == null) {
                // When no taps are left, the run ends.
                tap(controller.get(), taps.removeFirstOrNull() ?: break)
                settle(controller.get())
                // If the tap opened nothing, the same screen is settled and shown again under the
                // next step with the next tap.
                next = shadowOf(controller.get()).nextStartedActivity ?: continue
            }
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<out Activity>
            // The new screen gets its own controller. The previous activity is left as it is.
            controller = Robolectric.buildActivity(type, next).setup()
        }
        server.stop()
    }

    /** Lets the screen do its work: its timers run, then its calls to the server, until it opens the next screen or 5 s pass. */
    private fun settle(activity: Activity) {
        // idleFor moves the looper clock on 2 s, so posts delayed up to then, such as a splash
        // timer, run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val deadline = System.currentTimeMillis() + 5_000
        // peek leaves the intent queued, so the main loop still takes it.
        while (System.currentTimeMillis() < deadline && shadowOf(activity).peekNextStartedActivity() == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Taps the first shown text [text], through the nearest view that takes taps. */
    private fun tap(activity: Activity, text: String) {
        println("-- tap \"$text\"")
        // When no shown text matches, nothing is tapped.
        var view = find(activity.window.decorView) { it is TextView && it.text.toString() == text } ?: return
        // Climbs to the nearest clickable ancestor. If there is none, the topmost view is clicked.
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        // A hidden view and all its children are skipped.
        !view.isShown -> null
        match(view) -> view
        // Depth first, so the first match in child order wins.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    private fun show(step: Int, activity: Activity) {
        // Runs pending layout work before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idle()
        show(step, activity, activity.window.decorView.rootView, activity.javaClass.simpleName)
        // A sheet or dialog the screen shows over itself: its text, then it is closed.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            show(step, activity, it.window!!.decorView.rootView, "${activity.javaClass.simpleName}-${it.javaClass.simpleName}")
            it.dismiss()
        }
    }

    private fun show(step: Int, activity: Activity, root: View, name: String) {
        // The root must already have a size, because createBitmap throws for a width or height of
        // 0.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // For example, step 3 on SplashActivity gives 03-SplashActivity.png.
        val file = File(screens, "%02d-%s.png".format(step, name))
        // PNG is lossless, so the quality of 100 is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = ArrayList<String>()
        collectText(root, texts)
        println("== $name (${file.path})")
        activity.title?.let { println("title: $it") }
        println("signed in: ${UserSession.getCurrentUser()?.email ?: "nobody"}")
        texts.forEach { println(it) }
    }

    private fun collectText(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectText(view.getChildAt(i), out)
    }
}

/*
 * Drives one launch of the app under Robolectric against a local GameServer and prints what ends
 * up on screen. start() advances the main looper in short slices through run(), taps the guest
 * button only when it is shown, and then, if the launcher recorded the start of another activity,
 * builds that activity from the recorded intent and makes it the current screen. show() and
 * texts() print the current activity's name, its visible texts, the views of its dialog fragments
 * and the latest toast, and a PNG of the decor view is written last. The server is stopped in the
 * finally block, so it stops even when a step throws.
 */
package com.symero.activity.launch

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import games.money.free.scatcher.lucky.star.R
import gameserver.GameServer
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The start command (README): the host's part only. Starts the stand-in game server on the port of
 * the server-address setting, starts the app from its launcher in Robolectric, taps the guest
 * button when the sign-in screen shows, then prints the screen's visible texts and saves a
 * screenshot (-Dscreenshot=path, start.png by default).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartCommand {
    @Test
    fun start() {
        val server = GameServer().start()
        try {
            // A var, because it is replaced by the activity the launcher starts, if that one
            // builds.
            var activity: Activity = Robolectric.buildActivity(StarMainActivity::class.java).setup().get()
            // Gives the launcher three seconds of looper time for its startup work before anything
            // is read.
            run(3_000)
            show(activity)
            val guest = activity.requireViewById<View>(R.id.login_guest_btn)
            // When the sign-in screen is not shown, no click happens and the run goes on with
            // whatever the launcher does by itself.
            if (guest.isShown) {
                println("-- tapping \"${(guest as TextView).text}\"")
                guest.performClick()
            }
            // Waits up to ten seconds and stops early once any activity start is recorded; peek
            // leaves that intent queued for the next line.
            run(10_000) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
            // nextStartedActivity removes the intent from the queue; when it is null, the launcher
            // stays the current screen.
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let {
                try {
                    // Builds the class named in the intent's component, passing the intent so its
                    // extras reach the new screen.
                    activity = Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get()
                    run(3_000)
                } catch (e: Exception) {
                    // A screen that fails to build is only reported; `activity` still holds the
                    // launcher, so the screenshot shows the launcher.
                    println("-- ${it.component!!.shortClassName} did not start: $e")
                }
            }
            show(activity)
            val root = activity.window.decorView
            // The bitmap takes the decor view's laid-out size; NATIVE graphics mode makes draw()
            // produce real pixels.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // A relative path resolves against the working directory of the test process.
            val file = File(System.getProperty("screenshot", "start.png")).absoluteFile
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("-- screenshot: $file")
        } finally {
            server.stop()
        }
    }

    /**
     * The loop ends when until() returns true or the time is used up, and until() is checked
     * before every slice. Each pass advances the looper's clock by 50 ms, then sleeps 5 ms of real
     * time so other threads can progress. With the default predicate, the full time always runs.
     */
    private fun run(millis: Long, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        texts(activity.window.decorView)
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()
            ?.forEach { d -> println("== dialog ${d.javaClass.simpleName}"); d.dialog?.window?.decorView?.let(::texts) }
        ShadowToast.getTextOfLatestToast()?.let { println("== toast: $it") }
    }

    private fun texts(view: View) {
        // A hidden view ends the walk for its whole subtree.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        else if (view !is ViewGroup && !view.contentDescription.isNullOrBlank()) println("[${view.contentDescription}]")
        // Depth first, in child order, so texts print top to bottom as the layout nests them.
        if (view is ViewGroup) (0 until view.childCount).forEach { texts(view.getChildAt(it)) }
    }
}

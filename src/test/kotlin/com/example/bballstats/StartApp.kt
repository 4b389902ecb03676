package com.example.bballstats

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app as a launcher does, in Robolectric (its host here), and prints what its first
 * screen shows. Not part of the test suite: run it with `mvn -B -ntp test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, launch).setup().get()
        println("Started ${screen.simpleName} (${activity.title})")
        show(activity.window.decorView)
    }

    private fun show(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.id != View.NO_ID) {
            println("  ${view.resources.getResourceEntryName(view.id)}: ${view.text.ifEmpty { view.hint ?: "" }}")
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) show(view.getChildAt(i))
        }
        if (view.id == R.id.imageViewLogo) println("  imageViewLogo: ${view.width}x${view.height} px")
    }
}

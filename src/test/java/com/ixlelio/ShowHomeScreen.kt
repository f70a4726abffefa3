/*
 * Starts the launcher activity found through the package manager rather than a fixed class, so
 * whatever the manifest names is what gets shown. It walks the view tree depth-first and prints
 * the non-blank text of every shown TextView. It then renders the decor view into a bitmap the
 * size of the configured screen and saves it as a PNG.
 */
package com.ixlelio

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: the app as its manifest declares it (BaseApplication, then the
 * launcher activity), its visible texts printed and its screen drawn to target/home-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ShowHomeScreen {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun show() {
        val app = RuntimeEnvironment.getApplication()
        // Fails with a NullPointerException if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        // setup drives create, start, postCreate, resume and visible, so the decor view is laid
        // out and has a size for the bitmap.
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        println("Application: ${app.javaClass.name}, launcher: ${launcher.name}")

        val root = activity.window.decorView
        visibleTexts(root).forEach { println("  $it") }

        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/home-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen drawn to ${png.absolutePath}")
    }

    private fun visibleTexts(view: View): List<String> = when {
        // isShown is false if this view or any ancestor is not visible, so hidden branches are
        // skipped whole; buttons are TextViews and are included.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/*
 * Starts a local ServiceStandIn with demo data and points the app at it through the
 * service.base.url property. It then builds MainActivity under Robolectric and lets the main
 * looper settle. Finally it prints the visible text of the view tree and draws the decor view into
 * a PNG. The JUnit Test annotation only gives the Robolectric runner an entry point.
 */
package ru.welrovan.ads_tracker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import servicestub.ServiceStandIn

/**
 * The start (not a test; see README): runs the service stand-in and the launcher activity under
 * Robolectric, prints what is on the screen and writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val standIn = ServiceStandIn().start()
        ServiceStandIn.seedDemo(standIn)
        // This must be set before the activity is built, because ServiceConfig.baseUrl reads the
        // property each time it is called.
        System.setProperty("service.base.url", standIn.baseUrl)
        println("Service stand-in at ${standIn.baseUrl}")
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Twenty rounds of idling with 50 ms sleeps give background loading about a second to post
        // its results before the screen is read.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        val root = activity.window.decorView
        println("Screen of ${activity.javaClass.simpleName}:")
        print(root, "  ")
        // The bitmap takes the decor view's size from the layout that setup performed.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote ${file.absolutePath}")
        standIn.shutdown()
    }

    private fun print(view: View, indent: String) {
        // A hidden view skips its whole subtree, and a TextView with empty text prints nothing.
        // Children keep the same indent, so the printout is flat.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("$indent${view.javaClass.simpleName}: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
    }
}

/*
 * Base of the Robolectric tests: each test gets a new ServiceStub that receives the app's requests
 * and is stopped afterwards. Helpers launch activities, read and click views by id and read the
 * latest toast. awaitUi alternates main-looper passes with short sleeps, because network replies
 * arrive on other threads and reach the UI only through posted work.
 */
package com.zaltavia

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zaltavia.module_box.mvvm.factory.HomeModelFactory
import com.zaltavia.stubs.ServiceStub
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Each test runs the app against a fresh ServiceStub. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var stub: ServiceStub

    @Before
    fun startStub() {
        stub = ServiceStub().start()
        HomeModelFactory.clearInstance()
    }

    @After
    fun stopStub() = stub.server.shutdown()

    /** Runs the main looper until done() holds, while requests finish on their threads. */
    fun awaitUi(done: () -> Boolean) {
        // At most 500 passes, each with a 10 ms sleep, so a step gets roughly five seconds before
        // the test fails.
        repeat(500) {
            shadowOf(getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist when this
     * returns.
     */
    fun <T : Activity> launch(cls: Class<T>): T = Robolectric.buildActivity(cls).setup().get()

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Every text on screen, in layout order. */
    fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
}

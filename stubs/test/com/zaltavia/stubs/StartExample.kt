// The start example: does the host's part under Robolectric (there is no device here). It runs
// the ServiceStub, launches MainActivity and prints the text on screen.
package com.zaltavia.stubs

import android.os.Looper.getMainLooper
import com.zaltavia.AppTest
import com.zaltavia.MainActivity
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class StartExample : AppTest() {
    @Test
    fun start() {
        val main = launch(MainActivity::class.java)
        shadowOf(getMainLooper()).idle()
        println(main.window.decorView.texts().joinToString("\n"))
    }
}

/*
 * Checks MainActivity's tabs and toolbox page. The box fragment shows on launch with exactly the
 * four tool entries, and the calendar, almanac and box tabs swap the fragment in frame_content.
 * The withdraw tab and each toolbox entry start an activity instead.
 */
package com.zaltavia

import com.zaltavia.module_box.AreaCodeQueryActivity
import com.zaltavia.module_box.PostcodeQueryActivity
import com.zaltavia.module_box.StandardWeightCalculationActivity
import com.zaltavia.module_box.TheTextConversionActivity
import com.zaltavia.module_box.fragment.HomeFragment
import com.zaltavia.module_calendar.fragment.AlmanacHomeFragment
import com.zaltavia.module_calendar.fragment.CalendarHomeFragment
import com.zaltavia.module_withdraw.WithdrawActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MainActivityTest : AppTest() {

    private fun MainActivity.page() = supportFragmentManager.findFragmentById(R.id.frame_content)

    @Test
    fun opensOnToolboxAndShowsEachTab() {
        val main = launch(MainActivity::class.java)
        assertTrue(main.page() is HomeFragment)
        // texts() walks views depth-first, so this fixes the four entries' order and also checks
        // that no other text shows on the page.
        assertEquals(listOf("区号查询", "邮编查询", "简繁转换", "标准体重"), main.page()!!.requireView().texts())
        main.click(R.id.tab_calendar)
        // Awaited because a committed fragment transaction may run only on a later main-looper
        // pass.
        awaitUi { main.page() is CalendarHomeFragment }
        main.click(R.id.tab_almanac)
        awaitUi { main.page() is AlmanacHomeFragment }
        main.click(R.id.tab_box)
        awaitUi { main.page() is HomeFragment }
        main.click(R.id.tab_withdraw)
        assertEquals(WithdrawActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun toolboxEntriesOpenTheirTools() {
        val main = launch(MainActivity::class.java)
        mapOf(R.id.btn_area_code_query to AreaCodeQueryActivity::class.java, R.id.btn_post_code_query to PostcodeQueryActivity::class.java,
            R.id.btn_text_conversion to TheTextConversionActivity::class.java,
            R.id.btn_standard_weight_calculation to StandardWeightCalculationActivity::class.java).forEach { (id, cls) ->
            main.click(id)
            // nextStartedActivity removes the intent it returns, so each pass checks only the
            // activity its own click started.
            assertEquals(cls.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }
}

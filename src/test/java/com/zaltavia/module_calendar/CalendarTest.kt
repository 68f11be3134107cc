/*
 * Checks the calendar home's twelve sign fortunes, and the almanac page's day, hours and arrow
 * steps, against ServiceStub's computed almanac.
 */
package com.zaltavia.module_calendar

import android.widget.CalendarView
import androidx.recyclerview.widget.RecyclerView
import com.zaltavia.AppTest
import com.zaltavia.module_calendar.fragment.AlmanacHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import java.time.LocalDate
import java.util.Calendar

class CalendarTest : AppTest() {

    @Test
    fun calendarHomeShowsTheDaysFortunes() {
        val a = launch(CalendarMainActivity::class.java)
        assertNotNull(a.findViewById<CalendarView>(R.id.calendar_view))
        awaitUi { a.text(R.id.tv_constellation).isNotEmpty() }
        val signs = a.text(R.id.tv_constellation).split("\n\n")
        assertEquals(12, signs.size)
        // Each sign block is its name line followed by the four fortune lines, each line cut at
        // its full-width colon.
        assertEquals(listOf("白羊座", "综合", "爱情", "事业", "财运"), signs[0].split("\n").map { it.substringBefore("：") })
    }

    @Test
    fun almanacShowsTheDayAndArrowsMoveIt() {
        val a = launch(AlmanacMainActivity::class.java)
        val page = a.supportFragmentManager.findFragmentById(R.id.frame_content) as AlmanacHomeFragment
        val hours = a.findViewById<RecyclerView>(R.id.mRecyclerViewYiJi).adapter!!
        awaitUi { hours.itemCount == 13 && a.text(R.id.tv_yi).isNotEmpty() }
        assertEquals(LocalDate.now().toString(), a.text(R.id.tv_time))
        page.calendar!!.set(2026, Calendar.DECEMBER, 21)
        a.click(R.id.imgRight)
        // Asserted at once: the date and sign title change locally, while the almanac fields below
        // arrive later.
        assertEquals(listOf("2026-12-22", "摩羯座"), listOf(a.text(R.id.tv_time), a.text(R.id.tv_title)))
        // The step lands on epoch day 20809, where ServiceStub's n = (20809 + 17) mod 60 = 6. That
        // makes the stem and branch 庚午, the clash animals[0] = 鼠 and the direction "南东北西"[2] = 北.
        awaitUi { a.text(R.id.tv_chongsa) == "冲鼠 煞北" }
        assertEquals(listOf("庚不经络", "午不苫盖"), listOf(a.text(R.id.tv_pzbj_1), a.text(R.id.tv_pzbj_2)))
        a.click(R.id.imgLeft)
        assertEquals("射手座", a.text(R.id.tv_title))
        // A step back gives n = 5, so the stem taboo becomes 己不破券.
        awaitUi { a.text(R.id.tv_pzbj_1) == "己不破券" }
        page.viewModel.loadAlmanac("2026-12-32")
        awaitUi { toast() == "日期格式错误" }
    }
}

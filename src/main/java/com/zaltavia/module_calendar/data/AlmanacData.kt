/*
 * Holds the daily almanac response: an error code and reason, plus a nullable result of string
 * fields for one day.
 */
package com.zaltavia.module_calendar.data

class AlmanacData(val error_code: Int,
                  val reason: String,
                  val result: Result?) {
    data class Result(val baiji: String,
                      val chongsha: String,
                      val id: String,
                      val ji: String,
                      val jishen: String,
                      val wuxing: String,
                      val xiongshen: String,
                      val yangli: String,
                      val yi: String,
                      val yinli: String)
}

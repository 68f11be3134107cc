package com.zaltavia.module_calendar.data

/**
 * A null list means there are no rows. Each row's title comes from its position in TimeYiJiAdapter.
 */
class AlmanacSCData(val error_code: Int,
                 val reason: String,
                 val result: List<Result>?){
    data class Result(
     val des: String,
     val hours: String,
     val ji: String,
     val yangli: String,
     val yi: String
        )
}

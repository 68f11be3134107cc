/*
 * Immutable pair of two strings, name and time, with value-based equality.
 */
package com.zaltavia.module_calendar.data

data class ConstellationDateData(val name:String,val time:String)

/*
 * Reads a whole asset file as text; use closes the reader afterwards.
 */
package com.zaltavia.utils.file

import com.zaltavia.utils.Utils

object AssetUtils {
    fun getJson(fileName: String): String =
        Utils.getAppContext().assets.open(fileName).bufferedReader().use { it.readText() }
}

/* Stand-in for the base library's MMKVUtil: values kept across launches in SharedPreferences. */
package com.cssq.base.util

import android.content.Context
import com.cssq.base.config.AppInfo

object MMKVUtil {
    private val prefs get() = AppInfo.application.getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T = (prefs.all[key] ?: default) as T

    /**
     * Long, Float and Double values are kept as text here, unlike MMKV, which stores them with
     * their types.
     */
    fun save(key: String, value: Any) {
        val editor = prefs.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}

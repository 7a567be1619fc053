/* Stand-in for the base library's ToastUtil: a short toast on the application context. */
package com.cssq.base.util

import android.widget.Toast
import com.cssq.base.config.AppInfo

object ToastUtil {
    fun showShort(text: String) {
        Toast.makeText(AppInfo.application, text, Toast.LENGTH_SHORT).show()
    }
}

/* Stand-in for DoKit's ClipboardUtils: puts a text on the system clipboard. */
package com.didichuxing.doraemonkit.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.cssq.base.config.AppInfo

object ClipboardUtils {
    fun copyText(text: CharSequence) {
        val clipboard = AppInfo.application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}

/* Stand-in for the base library's LoadingUtils: one plain dialog that shows a loading text. */
package com.cssq.base.util

import android.app.Dialog
import android.content.Context
import android.widget.TextView

object LoadingUtils {
    private var dialog: Dialog? = null

    fun showLoadingDialog(context: Context, text: String) {
        closeDialog()
        dialog = Dialog(context).apply {
            setContentView(TextView(context).apply {
                this.text = text
                setPadding(48, 48, 48, 48)
            })
            setCancelable(false)
            show()
        }
    }

    fun closeDialog() {
        dialog?.dismiss()
        dialog = null
    }
}

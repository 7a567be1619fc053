/* Stand-in for the base library's FixedWebView: a plain WebView. */
package com.cssq.base.view

import android.content.Context
import android.webkit.WebView

class FixedWebView(context: Context) : WebView(context)

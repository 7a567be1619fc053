package com.renraRen.electroniccompass.base

import androidx.viewbinding.ViewBinding
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel

/**
 * The app's own activity base over AdBaseActivity; nullable type arguments are accepted, as
 * WebViewActivity passes them.
 */
abstract class BusinessBaseActivity<VM : BaseViewModel<*>?, DB : ViewBinding?> : AdBaseActivity<VM, DB>()

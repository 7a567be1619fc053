/*
 * Open view model typed on AppRepository through BaseViewModel; it declares no members of its own.
 */
package com.renraRen.electroniccompass.ui.spirit.viewmodel

import com.cssq.base.base.BaseViewModel
import unnamed.AppRepository

open class SpiritViewModel : BaseViewModel<AppRepository>() {

}

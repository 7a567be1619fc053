/*
 * Adds nothing to BaseViewModel over AppRepository, and stays open for subclassing.
 */
package com.renraRen.electroniccompass.ui.compass.viewmodel

import com.cssq.base.base.BaseViewModel
import unnamed.AppRepository

open class CompassViewModel : BaseViewModel<AppRepository>() {


}

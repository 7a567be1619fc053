/*
 * Splash view model typed on AppRepository, adding nothing to BaseViewModel.
 */
package com.renraRen.electroniccompass.ui.splash

import com.cssq.base.base.BaseViewModel
import unnamed.AppRepository

class SplashViewModel : BaseViewModel<AppRepository>() {
}

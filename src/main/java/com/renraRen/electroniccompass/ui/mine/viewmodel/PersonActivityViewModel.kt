/*
 * A BaseViewModel typed to Repository that adds nothing beyond its base class.
 */
package com.renraRen.electroniccompass.ui.mine.viewmodel

import com.cssq.base.base.BaseViewModel
import unnamed.Repository

class PersonActivityViewModel : BaseViewModel<Repository>() {



}

/*
 * A BaseViewModel typed to Repository that adds no fields or methods of its own.
 */
package com.renraRen.electroniccompass.ui.mine.viewmodel

import com.cssq.base.base.BaseViewModel
import unnamed.Repository

class ABoutViewModel : BaseViewModel<Repository>() {



}

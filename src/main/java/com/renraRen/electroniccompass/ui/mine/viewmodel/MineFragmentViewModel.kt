/*
 * A BaseViewModel over Repository that declares no state or behaviour of its own.
 */
package com.renraRen.electroniccompass.ui.mine.viewmodel

import com.cssq.base.base.BaseViewModel
import unnamed.Repository

class MineFragmentViewModel: BaseViewModel<Repository>() {


}

/*
 * Submits feedback through the repository and reports success to observers through a read-only
 * LiveData that getSuccess returns.
 */
package com.renraRen.electroniccompass.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.onFailure
import unnamed.onSuccess

class FeedbackViewModel : BaseViewModel<Repository>() {

    /**
     * Only the onSuccess block writes this, and only ever true, so observers get no value until a
     * submit succeeds.
     */
    private val successState = MutableLiveData<Boolean>()
    private val success: LiveData<Boolean> = successState

    /**
     * The launch runs in viewModelScope, so a pending submit is cancelled when the view model is
     * cleared.
     */
    fun doCommitContent(content: String, contact: String, suggestions:String) {
        viewModelScope.launch {
            // The three arguments go into the request map under the keys content, contact and
            // suggestions.
            val request = HashMap<String, Any>().apply {
                this["content"] = content
                this["contact"] = contact
                this["suggestions"] = suggestions
            }
            repository.submitFeedback(
                request
            ).onSuccess {
                successState.value = true
            }.onFailure()
        }
    }

    fun getSuccess(): LiveData<Boolean> {
        return this.success
    }
}

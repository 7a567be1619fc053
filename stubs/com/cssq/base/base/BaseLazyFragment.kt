/*
 * Stand-in for the base library's BaseLazyFragment: binding and view model as in AdBaseActivity,
 * lazyLoadData() once when the fragment is first shown, and the ad calls.
 */
package com.cssq.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.cssq.ad.AdStandIn

@Suppress("UNCHECKED_CAST")
abstract class BaseLazyFragment<VM : BaseViewModel<*>, DB : ViewBinding> : Fragment() {
    protected lateinit var mDataBinding: DB
    protected lateinit var mViewModel: VM
    private var loaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDataBinding = bindTypeArgument(1, inflater.inflate(getLayoutId(), container, false)) as DB
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProvider(this).get(typeArgument(0) as Class<VM>)
        initView()
        initDataObserver()
    }

    override fun onResume() {
        super.onResume()
        lazyLoadOnce()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        lazyLoadOnce()
    }

    private fun lazyLoadOnce() {
        if (!loaded && isResumed && !isHidden) {
            loaded = true
            lazyLoadData()
        }
    }

    abstract fun initView()

    abstract fun initDataObserver()

    abstract fun lazyLoadData()

    abstract fun getLayoutId(): Int

    fun adStartFeed(container: ViewGroup) = AdStandIn.startFeed(container)

    /**
     * onReward runs at once with no video shown, while a reward video ad grants its reward only
     * after the ad is watched.
     */
    fun startRewardVideoAD(onReward: () -> Unit) = AdStandIn.startRewardVideo(requireActivity(), onReward)
}

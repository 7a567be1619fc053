/*
 * Hosts four fragments in flContainer and switches between them with four tab views, matched by
 * list index. initView adds all four in one transaction that commitNow runs at once, so they are
 * attached before the first showTab. It then wires each tab to its index and shows index 0.
 * showTab shows one fragment, hides the rest and marks only its own tab selected.
 */
package com.renraRen.electroniccompass.ui.main

import android.view.View
import com.renraRen.electroniccompass.R
import com.renraRen.electroniccompass.base.BusinessBaseActivity
import com.renraRen.electroniccompass.databinding.ActivityMainBinding
import com.renraRen.electroniccompass.ui.compass.fragment.CompassFragment
import com.renraRen.electroniccompass.ui.magnetic.fragment.MagneticFragment
import com.renraRen.electroniccompass.ui.main.viewmodel.MainViewModel
import com.renraRen.electroniccompass.ui.mine.fragment.MineFragment
import com.renraRen.electroniccompass.ui.spirit.fragment.SpiritFragment

/**
 * Four tabs over the compass, level, magnetic and mine pages; a tab shows its page and hides the
 * others, and the compass tab is shown at start.
 */
class MainActivity : BusinessBaseActivity<MainViewModel, ActivityMainBinding>() {
    private val fragments = listOf(CompassFragment(), SpiritFragment(), MagneticFragment(), MineFragment())

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        supportFragmentManager.beginTransaction().apply {
            fragments.forEach { add(R.id.flContainer, it) }
        }.commitNow()
        val tabs = listOf(mDataBinding.tabCompass, mDataBinding.tabSpirit, mDataBinding.tabMagnetic, mDataBinding.tabMine)
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { showTab(tabs, index) } }
        showTab(tabs, 0)
    }

    private fun showTab(tabs: List<View>, index: Int) {
        supportFragmentManager.beginTransaction().apply {
            // For example, index 2 shows MagneticFragment and hides the other three, and
            // afterwards only tabMagnetic has isSelected set to true.
            fragments.forEachIndexed { i, fragment -> if (i == index) show(fragment) else hide(fragment) }
        }.commitNow()
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
    }

    override fun initDataObserver() {
    }
}

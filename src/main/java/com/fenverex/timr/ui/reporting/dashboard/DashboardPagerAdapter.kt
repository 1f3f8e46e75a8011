/*
 * Backs the dashboard ViewPager2 with one page per DashboardType, held in a list that
 * setDashboardTypes replaces. Item ids are enum ordinals, so a type keeps its page fragment across
 * list changes while it stays in the list.
 */
package com.fenverex.timr.ui.reporting.dashboard

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.Fragment
import com.fenverex.timr.fragment.DaggerTimrBaseFragment

class DashboardPagerAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {

    private val dashboardTypes = mutableListOf<DashboardFragment.DashboardType>()

    override fun createFragment(position: Int): DaggerTimrBaseFragment {
        return dashboardTypes[position].getFragmentForType()
    }

    /**
     * ViewPager2 asks this whether a kept fragment's id is still valid; it is valid only if its
     * type's ordinal is still in the list, at any position.
     */
    override fun containsItem(itemId: Long): Boolean {
        return if (dashboardTypes == null || dashboardTypes.isEmpty()) {
            false
        } else {
            dashboardTypes.map { it.ordinal.toLong() }.contains(itemId)
        }
    }

    fun getDashboardTypeForPosition(position: Int): DashboardFragment.DashboardType {
        return dashboardTypes[position]
    }

    override fun getItemCount(): Int {
        return dashboardTypes.size
    }

    override fun getItemId(position: Int): Long {
        return dashboardTypes[position].ordinal.toLong()
    }

    fun setDashboardTypes(dashboardTypes: List<DashboardFragment.DashboardType>) {
        this.dashboardTypes.clear()
        this.dashboardTypes.addAll(dashboardTypes)
        // Rebinds every page; because ids are stable, types that stay in the list keep their
        // fragments.
        notifyDataSetChanged()
    }

}

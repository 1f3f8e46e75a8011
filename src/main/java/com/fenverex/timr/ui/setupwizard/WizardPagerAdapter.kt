/*
 * Supplies the setup wizard's fixed sequence of pages to a ViewPager. It keeps a position-indexed
 * map of the live pages so callers can reach one, for example to call saveChanges or isValid.
 * instantiateItem adds entries to the map and destroyItem removes them. count comes from the
 * caller and may show fewer than the nine pages getItem can build.
 */
package com.fenverex.timr.ui.setupwizard

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class WizardPagerAdapter(fm: FragmentManager, private val count: Int) : FragmentStatePagerAdapter(fm) {
    private val registeredFragments = SparseArray<WizardFragment>()

    /**
     * Positions 0 to 8 map to the pages in wizard order; any other position throws.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> WizardStartFragment()
        1 -> WizardClientSegmentationFragment()
        2 -> WizardGeneralSettingsFragment()
        3 -> WizardRequirementFragment()
        4 -> WizardRequirementDetailFragment()
        5 -> WizardPunchClockFragment()
        6 -> WizardTaskFragment()
        7 -> WizardCarFragment()
        8 -> WizardFinishFragment()
        else -> throw IndexOutOfBoundsException(position.toString())
    }

    override fun destroyItem(container: ViewGroup, position: Int, objct: Any) {
        registeredFragments.remove(position)
        super.destroyItem(container, position, objct)
    }

    override fun getCount(): Int {
        return count
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super either returns a fragment restored from saved state or creates one through
        // getItem; the cast requires every page to be a WizardFragment.
        val fragment = super.instantiateItem(container, position) as WizardFragment
        registeredFragments.put(position, fragment)
        return fragment
    }

    /**
     * Only positions that are currently instantiated are present in the map.
     */
    fun getRegisteredFragment(position: Int): WizardFragment {
        return registeredFragments.get(position)
    }
}

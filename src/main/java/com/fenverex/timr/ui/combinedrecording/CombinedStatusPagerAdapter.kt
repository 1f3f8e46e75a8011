/*
 * Feeds a ViewPager2 with one fragment per recording type. Each enum ordinal serves as a stable
 * item id, so FragmentStateAdapter can match existing fragments to positions after the list is
 * replaced.
 */
package com.fenverex.timr.ui.combinedrecording

import androidx.viewpager2.adapter.FragmentStateAdapter

import androidx.fragment.app.Fragment

import dagger.android.support.DaggerFragment

import com.fenverex.timr.ui.combinedrecording.CombinedStatusFragment.CombinedRecordingType

class CombinedStatusPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val combinedRecordingTypes = mutableListOf<CombinedRecordingType>()
    override fun getItemCount(): Int = combinedRecordingTypes.size

    /**
     * getItemId and containsItem must agree, because the adapter uses them to decide which saved
     * fragments are still valid.
     */
    override fun getItemId(position: Int): Long {
        return combinedRecordingTypes[position].ordinal.toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return combinedRecordingTypes
            .any { it.ordinal.toLong() == itemId }
    }

    override fun createFragment(position: Int): DaggerFragment {
        return combinedRecordingTypes[position].getFragmentForType()
    }

    fun getCombinedRecordingTypeForPosition(position: Int): CombinedRecordingType {
        return combinedRecordingTypes[position]
    }

    /**
     * Replaces the whole list and signals a full change. For example, going from [DRIVE_LOG] to
     * [COMBINED_RECORDING, DRIVE_LOG] keeps DRIVE_LOG at id 1 and adds id 0.
     */
    fun setCombinedRecordingTypes(combinedRecordingTypes: List<CombinedRecordingType>) {
        this.combinedRecordingTypes.clear()
        this.combinedRecordingTypes.addAll(combinedRecordingTypes)
        notifyDataSetChanged()
    }
}

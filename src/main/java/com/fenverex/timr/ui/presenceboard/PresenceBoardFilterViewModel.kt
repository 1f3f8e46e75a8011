/*
 * Keeps the presence board filter settings (visibility, category and an optional group) in
 * Preferences. The selected group lives in LiveData, seeded from the stored group id.
 * setSelectedGroup changes only that in-memory value. updateFilter later writes the group to
 * preferences together with visibility and category, then logs the choice. resetFilter clears the
 * stored category and group and picks visibility from the account options.
 */
package com.fenverex.timr.ui.presenceboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fenverex.timr.data.dao.GroupDao
import com.fenverex.timr.data.model.Group
import com.fenverex.timr.data.model.PresenceBoardVisibility
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.util.Preferences

class PresenceBoardFilterViewModel(
    private val preferences: Preferences,
    private val groupDao: GroupDao,
    private val analyticsService: AnalyticsService,
) : ViewModel() {
    /**
     * Looks up the stored group id through groupDao, and starts as null when no id is stored.
     */
    private val selectedGroupLiveDataInternal = MutableLiveData<Group?>(preferences.presenceBoardFilterGroupId?.let { groupDao.getGroupForId(it) })
    val selectedGroup: LiveData<Group?> = selectedGroupLiveDataInternal

    val groups: List<Group> get() = groupDao.allGroups
    /**
     * True only when the options allow ALL visibility, corporate features are allowed and at least
     * one group exists; null options give false.
     */
    val isTeamAndGroupFilterVisible: Boolean
        get() = preferences.timrOptions?.presenceBoardVisibility == PresenceBoardVisibility.ALL &&
            preferences.timrOptions?.planCorporateFeaturesAllowed == true &&
            groups.isNotEmpty()

    fun resetFilter() {
        preferences.timrOptions?.let {
            // Visibility OFF or GROUP in the options maps to GROUP, and ALL stays ALL; if
            // timrOptions is null, the visibility filter is left unchanged.
            preferences.presenceBoardVisibilityFilter = if (it.presenceBoardVisibility !=
                PresenceBoardVisibility.ALL
            ) {
                PresenceBoardVisibility.GROUP
            } else {
                PresenceBoardVisibility.ALL
            }
        }
        preferences.presenceBoardCategoryFilter = Preferences.PresenceBoardCategoryFilter.ALL
        preferences.presenceBoardFilterGroupId = null
        selectedGroupLiveDataInternal.value = null
    }

    fun setSelectedGroup(group: Group?) {
        selectedGroupLiveDataInternal.value = group
    }

    fun updateFilter(
        presenceBoardVisibility: PresenceBoardVisibility,
        presenceBoardCategoryFilter: Preferences.PresenceBoardCategoryFilter,
    ) {
        preferences.presenceBoardVisibilityFilter = when (presenceBoardVisibility) {
            PresenceBoardVisibility.OFF -> PresenceBoardVisibility.OFF
            PresenceBoardVisibility.GROUP -> PresenceBoardVisibility.GROUP
            PresenceBoardVisibility.ALL -> PresenceBoardVisibility.ALL
        }
        preferences.presenceBoardCategoryFilter = presenceBoardCategoryFilter
        // The group comes from the LiveData, so setSelectedGroup must run before this for a new
        // group to be saved; a null selection clears the stored id.
        preferences.presenceBoardFilterGroupId = selectedGroup.value?.groupId

        // Logs the values read back from preferences, with the last argument saying whether a
        // group filter is set.
        analyticsService.logPresenceBoardFilterSelection(
            preferences.presenceBoardVisibilityFilter.name,
            preferences.presenceBoardCategoryFilter.name,
            preferences.presenceBoardFilterGroupId != null,
        )
    }
}

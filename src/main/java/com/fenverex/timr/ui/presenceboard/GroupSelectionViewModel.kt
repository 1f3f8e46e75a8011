/*
 * Serves group hierarchy data to the selection screens from a GroupDao and keeps the selected
 * group as a plain field they share. Search results go out through LiveData, with a flag telling a
 * real search apart from a reset to empty.
 */
package com.fenverex.timr.ui.presenceboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenverex.timr.data.dao.GroupDao
import com.fenverex.timr.data.model.Group

class GroupSelectionViewModel(private val groupDao: GroupDao) : ViewModel() {
    data class GroupResult(val groups: List<Group>, val search: Boolean)

    var selectedGroup: Group? = null

    private val groupsInternal = MutableLiveData<GroupResult>(GroupResult(emptyList(), false))
    val groups: LiveData<GroupResult> = groupsInternal

    fun refreshGroup(group: Group) {
        groupDao.refresh(group)
    }

    /**
     * Walks parent links from the given group up to the root, refreshing each group on the way;
     * the list runs child first, root last.
     */
    fun calculateParentGroupList(childGroup: Group): List<Group> =
        mutableListOf<Group>().apply {
            var group: Group? = childGroup
            while (group != null) {
                add(group)
                groupDao.refresh(group)
                group = group.parentGroup
            }
        }

    fun getRootGroups(): List<Group> = groupDao.rootGroups

    fun getGroupForId(groupId: String): Group? = groupDao.getGroupForId(groupId)

    fun searchForGroup(searchText: String?) {
        if (searchText.isNullOrBlank()) {
            groupsInternal.setValue(GroupResult(emptyList(), false))
        } else {
            // "sales north" gives ["sales", "north"], and a group matches only if its breadCrumbs
            // contain both, ignoring case; repeated spaces produce empty terms, which every group
            // matches.
            val searchTerms = searchText.trim().split(" ")
            val searchGroupResult = groupDao.allGroups.filter {
                searchTerms.all { term -> it.breadCrumbs.contains(term, true) }
            }

            groupsInternal.setValue(GroupResult(searchGroupResult, true))
        }
    }
}

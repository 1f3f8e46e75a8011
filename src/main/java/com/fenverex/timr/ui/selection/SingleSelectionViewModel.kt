package com.fenverex.timr.ui.selection

import androidx.lifecycle.A_2
import androidx.lifecycle.B_2
import androidx.lifecycle.D_2
import androidx.lifecycle.c0_2

class SingleSelectionViewModel : c0_2() {
    private val searchTextInternal = D_2<String?>()
    private var availableItemsInternal = D_2<List<Pair<String, String>>?>()

    /**
     * Recomputed when either the list or the search text changes, each time reading the other's
     * latest value. Matching is a case-insensitive substring test on the name, never the key. Null
     * or empty text passes the whole list.
     */
    val availableItems: A_2<List<Pair<String, String>>?> =
        B_2<List<Pair<String, String>>?>().apply {
            this.r(availableItemsInternal) { availableItemsX ->
                val searchText = searchTextInternal.f()
                val filteredItems =
                    if (searchText.isNullOrEmpty()) {
                        availableItemsX
                    } else {
                        // Stays null until initViewModel supplies a list; the activity ignores a
                        // null list.
                        availableItemsX
                            ?.filter { it ->
                                it.second.contains(searchText, ignoreCase = true)
                            }
                    }
                this.q(filteredItems)
            }
            this.r(searchTextInternal) { searchText ->
                val availableItemsX = availableItemsInternal.f()
                val filteredItems =
                    if (searchText.isNullOrEmpty()) {
                        availableItemsX
                    } else {
                        availableItemsX
                            ?.filter { it ->
                                it.second.contains(searchText, ignoreCase = true)
                            }
                    }
                this.q(filteredItems)
            }
        }

    fun initViewModel(availableItems: List<Pair<String, String>>) {
        availableItemsInternal.q(availableItems)
    }

    fun searchItem(searchText: String) {
        searchTextInternal.n(searchText)
    }
}

/*
 * Combines the full item list and the current search text into one LiveData that the activity
 * observes. A change to either source recomputes the result: it holds every item when the text is
 * null or empty, and otherwise only the items whose display name contains the text, ignoring case.
 */
package com.fenverex.timr.ui.selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SingleSelectionViewModel : ViewModel() {
    private val searchTextInternal = MutableLiveData<String?>()
    private var availableItemsInternal = MutableLiveData<List<Pair<String, String>>?>()

    val availableItems: LiveData<List<Pair<String, String>>?> =
        MediatorLiveData<List<Pair<String, String>>?>().apply {
            // Runs when the items change and reuses the latest search text; for example, items
            // [("1","Apple"),("2","Grape")] with search "PL" leave only Apple.
            this.addSource(availableItemsInternal) { availableItemsX ->
                val searchText = searchTextInternal.value
                val filteredItems =
                    if (searchText.isNullOrEmpty()) {
                        availableItemsX
                    } else {
                        availableItemsX
                            ?.filter { it ->
                                it.second.contains(searchText, ignoreCase = true)
                            }
                    }
                this.setValue(filteredItems)
            }
            // Same filter, triggered by a search change and applied to the latest items.
            this.addSource(searchTextInternal) { searchText ->
                val availableItemsX = availableItemsInternal.value
                val filteredItems =
                    if (searchText.isNullOrEmpty()) {
                        availableItemsX
                    } else {
                        availableItemsX
                            ?.filter { it ->
                                it.second.contains(searchText, ignoreCase = true)
                            }
                    }
                this.setValue(filteredItems)
            }
        }

    /**
     * setValue must be called on the main thread; it replaces the list, and the list is filtered
     * by any search text already held.
     */
    fun initViewModel(availableItems: List<Pair<String, String>>) {
        availableItemsInternal.setValue(availableItems)
    }

    fun searchItem(searchText: String) {
        // postValue delivers on the main thread later, so the list updates asynchronously, and
        // several posts made before delivery yield only the last text.
        searchTextInternal.postValue(searchText)
    }
}

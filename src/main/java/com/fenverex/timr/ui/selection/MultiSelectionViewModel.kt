/*
 * Holds the chosen key list and the key-to-label map for the selection screen. The activity seeds
 * both once, then changes the list only through the reset and toggle calls.
 */
package com.fenverex.timr.ui.selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MultiSelectionViewModel : ViewModel() {

    private val selectedItemsInternal = MutableLiveData<List<Int>>()
    val selectedItems: LiveData<List<Int>> = selectedItemsInternal

    var availableItems: Map<Int, String> = mapOf()
        private set

    fun initViewModel(selectedItems: List<Int>, availableItems: Map<Int, String>) {
        this.selectedItemsInternal.value = selectedItems
        this.availableItems = availableItems
    }

    fun resetSelectedItems() {
        selectedItemsInternal.postValue(listOf())
    }

    /**
     * Toggles a key: on [2, 5], key 5 gives [2] and key 3 gives [2, 5, 3].
     */
    fun setSelectedItem(selectedItem: Int) {
        val selectedList = selectedItemsInternal.value?.toMutableList()
        selectedList?.run {
            if (!selectedList.contains(selectedItem)) {
                selectedList.add(selectedItem)
            } else {
                selectedList.remove(selectedItem)
            }
        }
        selectedItemsInternal.postValue(selectedList)
    }
}

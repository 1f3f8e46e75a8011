/*
 * Holds the offered break time types and the current selection, exposed together as one LiveData
 * pair. init must be called first: it stores the list and selects its first entry, throwing if the
 * list is empty. Later selections replace only the selected value.
 */
package com.fenverex.timr.ui.combinedrecording.recording

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fenverex.timr.data.model.WorkingTimeType

class CombinedSelectBreakTimeTypeViewModel : ViewModel() {

    private val selectedBreakTimeTypeLiveDataInternal = MutableLiveData<WorkingTimeType>()
    /**
     * The list is read when each selection arrives, so it pairs with whatever list init stored.
     */
    val breakTimeTypesAndSelectedLiveData = selectedBreakTimeTypeLiveDataInternal.map { selectedBreakTimeType ->
        Pair(availableBreakTimeTypes, selectedBreakTimeType)
    }

    private var availableBreakTimeTypes: List<WorkingTimeType> = listOf()

    val selectedBreakTimeType
        get() = selectedBreakTimeTypeLiveDataInternal.value

    fun init(availableBreakTimeTypes: List<WorkingTimeType>) {
        this.availableBreakTimeTypes = availableBreakTimeTypes
        selectedBreakTimeTypeLiveDataInternal.value = availableBreakTimeTypes.firstOrNull()
            ?: throw IllegalStateException("availableBreakTimeTypes must not be empty")
    }

    fun updateSelectedBreakTimeType(breakTimeType: WorkingTimeType) {
        selectedBreakTimeTypeLiveDataInternal.value = breakTimeType
    }
}

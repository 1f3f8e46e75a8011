/*
 * Loads presence-board users from the offline API and turns the raw result into a filtered state
 * for the UI. loadPresenceBoardUsers sets the raw state to Loading, then posts Success or Error
 * from a coroutine. A MediatorLiveData watches three sources: the raw state, the search text and
 * the category-filter preference. Whichever of them changes, the same pipeline runs again: it
 * resets filterInfo, then applies the category, group and name-search steps in that order. Group
 * id and visibility are read from Preferences each time the pipeline runs; they are not sources,
 * so changing them alone does not trigger a recompute.
 */
package com.fenverex.timr.ui.presenceboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.PresenceBoardInfoCriteria
import com.fenverex.timr.api.model.PresenceBoardUser
import com.fenverex.timr.api.model.PresenceBoardUserNowActive
import com.fenverex.timr.data.model.PresenceBoardVisibility
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.ui.presenceboard.PresenceBoardViewModel.PresenceBoardUserState.Error
import com.fenverex.timr.ui.presenceboard.PresenceBoardViewModel.PresenceBoardUserState.Loading
import com.fenverex.timr.ui.presenceboard.PresenceBoardViewModel.PresenceBoardUserState.Success
import com.fenverex.timr.util.Preferences
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * A single logger at file level, shared by every instance of the view model.
 */
private val logger = LoggerFactory.getLogger(PresenceBoardViewModel::class.java)

/**
 * Preferences is internal, so code in the same module can read and change the filter settings this
 * class relies on.
 */
class PresenceBoardViewModel internal constructor(
    private val timrOfflineAPI: TimrOfflineAPI,
    private val analyticsService: AnalyticsService,
    internal val preferences: Preferences,
) : ViewModel() {

    // Loading and Error pass through the mediator unchanged. Only Success is filtered.
    sealed class PresenceBoardUserState {
        data object Loading : PresenceBoardUserState()
        /**
         * filterInfo records whether any filter step narrowed results, and which group id was
         * applied, if any.
         */
        data class Success(val results: List<PresenceBoardUser>, val filterInfo: PresenceBoardFilterInfo) : PresenceBoardUserState()
        data class Error(val error: BackendError) : PresenceBoardUserState()
    }

    // Filters by type and pause flag. For example, with [A active and paused, B active and not
    // paused, C not active]: BREAK gives [A], ACTIVE gives [B], INACTIVE gives [C] and ALL returns
    // the same list instance.
    internal fun filterByCategory(
        list: List<PresenceBoardUser>,
        categoryFilter: Preferences.PresenceBoardCategoryFilter?
    ) : List<PresenceBoardUser> {
        return when(categoryFilter) {
            Preferences.PresenceBoardCategoryFilter.BREAK -> list.filterIsInstance<PresenceBoardUserNowActive>().filter { it.paused }
            Preferences.PresenceBoardCategoryFilter.ACTIVE -> list.filterIsInstance<PresenceBoardUserNowActive>().filter { !it.paused }
            Preferences.PresenceBoardCategoryFilter.INACTIVE -> list.filterNot { it is PresenceBoardUserNowActive }
            Preferences.PresenceBoardCategoryFilter.ALL -> list
            // A null filter returns an empty list. The mediator treats null as "not ALL", so until
            // the preference has a value the board shows no users and is marked as filtered.
            null -> listOf()
        }
    }

    // Starts as Loading, so observers see a loading state before the first request is made.
    private val presenceBoardUserInternal = MutableLiveData<PresenceBoardUserState>(PresenceBoardUserState.Loading)
    // Has no initial value. Null means no search, and the search step then passes everything
    // through.
    private val searchTextInternal = MutableLiveData<String>()

    // The filtered state the UI observes. It is assigned in init, and its value stays null until
    // one of the mediator's sources emits.
    val presenceBoardUser: LiveData<PresenceBoardUserState?>

    // Applies the given transformation to the receiver, allowing chained filter steps
    internal fun <T> T.map(block: (T) -> T): T = block(this)

    // All three sources recompute the full state from the latest known values. The outcome
    // therefore does not depend on which source fired last.
    init {
        // The category filter is observed as a LiveData, so changing it in Preferences re-runs the
        // pipeline.
        val presenceBoardCategoryFilterLiveData = preferences.presenceBoardCategoryFilterLiveData
        presenceBoardUser = MediatorLiveData<PresenceBoardUserState?>().apply {
            // Fires when new raw data or Loading/Error arrives. It takes the search text and
            // category from the other sources' current values.
            addSource(presenceBoardUserInternal) { state ->
                val searchText = searchTextInternal.value
                val categoryFilter = presenceBoardCategoryFilterLiveData.value
                logger.info("Selected CategoryFilter: ${categoryFilter?.name}")
                value = when (state) {
                    is Loading -> {
                        state
                    }
                    is Success -> {
                        state
                            .map {
                                // Resets filterInfo to (false, null), so flags from an earlier
                                // pass do not leak into this one. Each later step sets the flag
                                // only if it actually runs.
                                Success(
                                    results = it.results,
                                    filterInfo = PresenceBoardFilterInfo(
                                        false,
                                        null
                                    )
                                )
                            }
                            .map {
                                // This runs for every value except ALL, null included. copy(true)
                                // sets only the first field and keeps any group id.
                                if (categoryFilter != Preferences.PresenceBoardCategoryFilter.ALL) {
                                    Success(
                                        results = filterByCategory(it.results, categoryFilter),
                                        filterInfo = it.filterInfo.copy(true)
                                    )
                                } else {
                                    it
                                }
                            }.map {
                                // The group step is skipped when the visibility filter is GROUP.
                                // Otherwise it keeps only users with a group whose id matches.
                                // Users with a null groups list are dropped.
                                val groupId = preferences.presenceBoardFilterGroupId
                                if (!groupId.isNullOrEmpty() && preferences.presenceBoardVisibilityFilter != PresenceBoardVisibility.GROUP) {
                                    Success(
                                        results = it
                                            .results
                                            .filter { u -> u.groups?.any { g -> g.groupId == groupId } == true },
                                        filterInfo = it.filterInfo.copy(true, groupId)
                                    )
                                } else {
                                    it
                                }
                            }.map {
                                // A case-insensitive substring match on fullName. For example,
                                // "ann" matches "Joanna Smith" but not "Jan".
                                if (searchText.isNullOrEmpty()) {
                                    it
                                } else {
                                    Success(
                                        results = it
                                            .results
                                            .filter { u -> u.fullName.lowercase().contains(searchText.lowercase()) },
                                        filterInfo = it.filterInfo.copy(true)
                                    )
                                }
                            }
                    }
                    is Error -> state
                }
            }
            // Fires when the search text is posted. It re-filters the last raw state and does not
            // fetch again.
            addSource(searchTextInternal
            ) { searchText ->
                val categoryFilter = presenceBoardCategoryFilterLiveData.value
                logger.info("Selected CategoryFilter: ${categoryFilter?.name}")
                value = when (val state = presenceBoardUserInternal.value) {
                    is Loading -> {
                        state
                    }
                    is Success -> {
                        state
                            .map {
                                Success(
                                    results = it.results,
                                    filterInfo = PresenceBoardFilterInfo(
                                        false,
                                        null
                                    )
                                )
                            }
                            .map {
                                if (categoryFilter != Preferences.PresenceBoardCategoryFilter.ALL) {
                                    Success(
                                        results = filterByCategory(it.results, categoryFilter),
                                        filterInfo = it.filterInfo.copy(true)
                                    )
                                } else {
                                    it
                                }
                            }.map {
                                val groupId = preferences.presenceBoardFilterGroupId
                                if (!groupId.isNullOrEmpty() && preferences.presenceBoardVisibilityFilter != PresenceBoardVisibility.GROUP) {
                                    Success(
                                        results = it
                                            .results
                                            .filter { u -> u.groups?.any { g -> g.groupId == groupId } == true },
                                        filterInfo = it.filterInfo.copy(true, groupId)
                                    )
                                } else {
                                    it
                                }
                            }.map {
                                if (searchText.isNullOrEmpty()) {
                                    it
                                } else {
                                    Success(
                                        results = it
                                            .results
                                            .filter { u -> u.fullName.lowercase().contains(searchText.lowercase()) },
                                        filterInfo = it.filterInfo.copy(true)
                                    )
                                }
                            }

                    }
                    is Error -> state
                    // If the raw state has no value yet, the filtered state is null as well.
                    null -> null
                }
            }
            // Fires when the category preference changes. The new value comes in as the parameter
            // instead of being read from the LiveData.
            addSource(presenceBoardCategoryFilterLiveData) { categoryFilter ->
                val state = presenceBoardUserInternal.value
                val searchText = searchTextInternal.value
                logger.info("Selected CategoryFilter: ${categoryFilter?.name}")
                value = when (state) {
                    is Loading -> {
                        state
                    }
                    is Success -> {
                        state
                            .map {
                                Success(
                                    results = it.results,
                                    filterInfo = PresenceBoardFilterInfo(
                                        false,
                                        null
                                    )
                                )
                            }
                            .map {
                                if (categoryFilter != Preferences.PresenceBoardCategoryFilter.ALL) {
                                    Success(
                                        results = filterByCategory(it.results, categoryFilter),
                                        filterInfo = it.filterInfo.copy(true)
                                    )
                                } else {
                                    it
                                }
                            }.map {
                                val groupId = preferences.presenceBoardFilterGroupId
                                if (!groupId.isNullOrEmpty() && preferences.presenceBoardVisibilityFilter != PresenceBoardVisibility.GROUP) {
                                    Success(
                                        results = it
                                            .results
                                            .filter { u -> u.groups?.any { g -> g.groupId == groupId } == true },
                                        filterInfo = it.filterInfo.copy(true, groupId)
                                    )
                                } else {
                                    it
                                }
                            }.map {
                                if (searchText.isNullOrEmpty()) {
                                    it
                                } else {
                                    Success(
                                        results = it
                                            .results
                                            .filter { u -> u.fullName.lowercase().contains(searchText.lowercase()) },
                                        filterInfo = it.filterInfo.copy(true)
                                    )
                                }
                            }
                    }
                    is Error -> state
                    // As above, a missing raw state gives null.
                    null -> null
                }
            }
        }
    }

    // Reports whether any setting differs from the unfiltered default. For example: visibility
    // equals the option from timrOptions, category is ALL and group id is "", so the result is
    // false. If timrOptions is null, the first comparison fails and the result is true.
    fun isPresenceBoardFilterActive(): Boolean {
        val valid1 = preferences.timrOptions?.presenceBoardVisibility == preferences.presenceBoardVisibilityFilter
        val valid2 = preferences.presenceBoardCategoryFilter == Preferences.PresenceBoardCategoryFilter.ALL
        val valid3 = preferences.presenceBoardFilterGroupId.isNullOrEmpty()
        return !valid1 || !valid2 || !valid3
    }

    // Must be called on the main thread, because it sets the value directly. Observers see Loading
    // at once, before the request starts.
    fun loadPresenceBoardUsers() {
        presenceBoardUserInternal.value = Loading
        logger.info("Loading PresenceBoard user, Selected visibility: ${preferences.presenceBoardVisibilityFilter.name}")

        // Runs in viewModelScope, so the request is cancelled when the view model is cleared.
        viewModelScope.launch {
            // Asks for all users only when the visibility filter is ALL. Any other visibility
            // sends false.
            val request = PresenceBoardInfoCriteria(
                findAllUsers = (preferences.presenceBoardVisibilityFilter == PresenceBoardVisibility.ALL)
            )
            // Success posts the raw users with a neutral filterInfo. The mediator then applies the
            // current filters.
            when (val result = timrOfflineAPI.presenceBoardInfoRequest(request)) {
                is Result.Success -> presenceBoardUserInternal.postValue(
                    Success(
                    result.response,
                    filterInfo = PresenceBoardFilterInfo(false, null))
                )
                is Result.Error -> {
                    logger.warn("Failed to load presence board user with error: {}", result.error)

                    // Only JSON parsing errors are reported to analytics. Other backend errors are
                    // just logged and posted.
                    if (result.error is BackendError.JsonException) {
                        analyticsService.logJsonException(result.error, AnalyticsService.JsonExceptionContext.UI, AnalyticsService.JsonExceptionEventSource.VALIDATE_RECORDINGS)
                    }
                    // The error state is shown unchanged, whatever filters are set.
                    presenceBoardUserInternal.postValue(Error(result.error))
                }
            }
        }
    }

    // The search text is stored, not applied to the request. Only the mediator uses it, so
    // searching works on the data already loaded.
    fun searchPresenceBoardUser(searchText: String?) {
        // postValue can be called from any thread. If several posts arrive before delivery on the
        // main thread, only the last one is kept.
        searchTextInternal.postValue(searchText)
    }
}

package com.fenverex.timr.legacy.model

import org.threeten.bp.LocalDate

/**
 * Days keep the order in which they first appear and are not sorted. Entries keep list order. An
 * empty list gives an empty result.
 */
val List<RecordedEntry>.groupedByDay: List<Pair<LocalDate, List<RecordedEntry>>>
    get() = groupBy({ it.date }, { it }).toList()

/*
 * Orders working-time types by the natural ordering of their names, for use with Comparator-based
 * sorting.
 */
package com.fenverex.timr.service

import com.fenverex.timr.data.model.WorkingTimeType
import java.util.Comparator

class WorkingTimeTypeNameComparator : Comparator<WorkingTimeType> {
    override fun compare(first: WorkingTimeType, second: WorkingTimeType): Int {
        return compareValues(first.name, second.name)
    }
}

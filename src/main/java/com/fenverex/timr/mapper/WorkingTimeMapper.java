/*
 * Declares the two-way conversion between stored working time records and their API form. It also
 * has a default helper that builds an API working time type from a stored one. Implementations
 * supply the two `map` overloads, and the storage-to-API direction can use the default helper for
 * the nested type.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.api.model.DurationUnit;
import com.fenverex.timr.api.model.WorkingTime;
import com.fenverex.timr.api.model.WorkingTimeType;
import com.fenverex.timr.api.model.WorkingTimeTypeCategory;
import com.fenverex.timr.api.model.WorkingTimeTypeSubCategory;

public interface WorkingTimeMapper {
    com.fenverex.timr.api.model.WorkingTime map(com.fenverex.timr.data.model.WorkingTime workingTime);

    com.fenverex.timr.data.model.WorkingTime map(com.fenverex.timr.api.model.WorkingTime workingTime);

    default WorkingTimeType mapWorkingTimeType(com.fenverex.timr.data.model.WorkingTimeType workingTimeType) {
        // Only the id comes from the source. The second value is 0, both text fields are empty,
        // the category is ATTENDANCE_TIME, the unit is DAYS, the subcategory is PRESENT, and the
        // rest are null, whatever the stored type holds. A null argument throws
        // NullPointerException when its id is read.
        WorkingTimeType wtt = new WorkingTimeType(workingTimeType.getWorkingTimeTypeId(), 0L, "", "", WorkingTimeTypeCategory.ATTENDANCE_TIME, DurationUnit.DAYS, null, WorkingTimeTypeSubCategory.PRESENT, null, null, null, null, null);
        return wtt;
    }
}

/*
 * Declares conversion of an api-model Holiday into the data-model Holiday.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.data.model.Holiday;

public interface HolidayMapper {
    Holiday map(com.fenverex.timr.api.model.Holiday h);
}

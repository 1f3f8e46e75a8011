/*
 * Converts an API working time type into the storage model; there is no reverse method.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.data.model.WorkingTimeType;

public interface WorkingTimeTypeMapper {
    WorkingTimeType map(com.fenverex.timr.api.model.WorkingTimeType type);
}

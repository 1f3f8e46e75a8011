/*
 * Contract for turning an API drive-log category into its data-model counterpart.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.data.model.DriveLogCategory;

public interface DriveLogCategoryMapper {
    DriveLogCategory map(com.fenverex.timr.api.model.DriveLogCategory driveLogCategory);
}

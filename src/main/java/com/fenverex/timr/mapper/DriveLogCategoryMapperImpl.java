/*
 * Builds a new data-model DriveLogCategory from the API category by copying the category id,
 * color, business flag, version, name and purpose-required flag.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.data.model.DriveLogCategory;

public class DriveLogCategoryMapperImpl implements DriveLogCategoryMapper {

    @Override
    public DriveLogCategory map(com.fenverex.timr.api.model.DriveLogCategory driveLogCategory) {
        // A null category yields null rather than an empty object, so callers must check the
        // result.
        if ( driveLogCategory == null ) {
            return null;
        }

        DriveLogCategory driveLogCategory1 = new DriveLogCategory();

        driveLogCategory1.setCategoryId( driveLogCategory.getCategoryId() );
        driveLogCategory1.setColor( driveLogCategory.getColor() );
        driveLogCategory1.setBusiness( driveLogCategory.getBusiness() );
        driveLogCategory1.setVersion( driveLogCategory.getVersion() );
        driveLogCategory1.setName( driveLogCategory.getName() );
        driveLogCategory1.setPurposeRequired( driveLogCategory.getPurposeRequired() );

        return driveLogCategory1;
    }
}

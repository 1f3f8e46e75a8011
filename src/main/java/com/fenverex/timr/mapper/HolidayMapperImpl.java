/*
 * Builds a data-model Holiday from an api-model one by copying the date, description and half-day
 * flag through setters. A null holiday maps to null.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.data.model.Holiday;

public class HolidayMapperImpl implements HolidayMapper {

    @Override
    public Holiday map(com.fenverex.timr.api.model.Holiday holiday) {
        if ( holiday == null ) {
            return null;
        }

        Holiday holiday1 = new Holiday();

        holiday1.setDate( holiday.getDate() );
        holiday1.setDescription( holiday.getDescription() );
        holiday1.setHalfDay( holiday.getHalfDay() );

        return holiday1;
    }
}

/*
 * Turns an api-model LastUsedInfo into its data-model counterpart. The three end times are numeric
 * in the source, and the three protected converters turn each into a Date, giving null wherever
 * the value is null. The three last-used ids are copied unchanged. A null argument gives a null
 * result.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.api.model.LastUsedInfo;

import java.util.Date;

public class LastUsedInfoMapperImpl implements LastUsedInfoMapper {

    @Override
    public com.fenverex.timr.data.model.LastUsedInfo map(LastUsedInfo lastUsedInfo) {
        if ( lastUsedInfo == null ) {
            return null;
        }

        com.fenverex.timr.data.model.LastUsedInfo lastUsedInfo1 = new com.fenverex.timr.data.model.LastUsedInfo();

        // Each converter reads one end time. For example, 86400000 becomes the Date one day after
        // the epoch.
        lastUsedInfo1.setLastWorkingTimeEnd( lastUsedInfoToDate( lastUsedInfo ) );
        lastUsedInfo1.setLastProjectTimeEnd( lastUsedInfoToDate1( lastUsedInfo ) );
        lastUsedInfo1.setLastDriveLogEnd( lastUsedInfoToDate2( lastUsedInfo ) );
        lastUsedInfo1.setLastUsedTaskId( lastUsedInfo.getLastUsedTaskId() );
        lastUsedInfo1.setLastUsedWorkingTimeTypeId( lastUsedInfo.getLastUsedWorkingTimeTypeId() );
        lastUsedInfo1.setLastUsedCarId( lastUsedInfo.getLastUsedCarId() );

        return lastUsedInfo1;
    }

    /**
     * A non-null end time is read as milliseconds since the epoch. When it is null the result is
     * null as well.
     */
    protected Date lastUsedInfoToDate(LastUsedInfo lastUsedInfo) {
        if ( lastUsedInfo == null ) {
            return null;
        }

        Date date = null;
        if ( lastUsedInfo.getLastWorkingTimeEnd() != null ) {
            date = new Date( lastUsedInfo.getLastWorkingTimeEnd() );
        }

        return date;
    }

    /**
     * Same conversion as lastUsedInfoToDate, but it reads the project time end.
     */
    protected Date lastUsedInfoToDate1(LastUsedInfo lastUsedInfo) {
        if ( lastUsedInfo == null ) {
            return null;
        }

        Date date = null;
        if ( lastUsedInfo.getLastProjectTimeEnd() != null ) {
            date = new Date( lastUsedInfo.getLastProjectTimeEnd() );
        }

        return date;
    }

    /**
     * Same conversion again, but it reads the drive log end.
     */
    protected Date lastUsedInfoToDate2(LastUsedInfo lastUsedInfo) {
        if ( lastUsedInfo == null ) {
            return null;
        }

        Date date = null;
        if ( lastUsedInfo.getLastDriveLogEnd() != null ) {
            date = new Date( lastUsedInfo.getLastDriveLogEnd() );
        }

        return date;
    }
}

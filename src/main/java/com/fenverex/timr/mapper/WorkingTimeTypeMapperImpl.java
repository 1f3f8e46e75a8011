/*
 * Builds a storage working time type from an API one by copying plain fields directly and
 * translating each enum through a same-name switch. Any enum constant the switches don't list
 * throws IllegalArgumentException. Four optional wrapper values are copied only when present, so a
 * null leaves the new object's own starting value in place.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.data.model.DurationUnit;
import com.fenverex.timr.data.model.WorkingTimeType;
import com.fenverex.timr.data.model.WorkingTimeTypeCategory;
import com.fenverex.timr.data.model.WorkingTimeTypeRecordingMode;
import com.fenverex.timr.data.model.WorkingTimeTypeSubCategory;

public class WorkingTimeTypeMapperImpl implements WorkingTimeTypeMapper {

    /**
     * Translates MINUTES, DAYS and HALF_DAYS to the same names; null gives null.
     */
    protected DurationUnit durationUnitToDurationUnit(com.fenverex.timr.api.model.DurationUnit durationUnit) {
        if ( durationUnit == null ) {
            return null;
        }

        DurationUnit durationUnit1;

        switch ( durationUnit ) {
            case MINUTES: durationUnit1 = DurationUnit.MINUTES;
            break;
            case DAYS: durationUnit1 = DurationUnit.DAYS;
            break;
            case HALF_DAYS: durationUnit1 = DurationUnit.HALF_DAYS;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + durationUnit );
        }

        return durationUnit1;
    }

    @Override
    public WorkingTimeType map(com.fenverex.timr.api.model.WorkingTimeType type) {
        // A null type maps to null, so a record without a type keeps a null type in storage.
        if ( type == null ) {
            return null;
        }

        WorkingTimeType workingTimeType = new WorkingTimeType();
        workingTimeType.setWorkingTimeTypeId( type.getWorkingTimeTypeId() );
        workingTimeType.setName( type.getName() );
        workingTimeType.setDescription( type.getDescription() );
        workingTimeType.setId( type.getId() );
        // Each enum goes through its own switch, so a missing value stays null, while an unknown
        // constant stops the whole mapping with an exception.
        workingTimeType.setCategory( workingTimeTypeCategoryToWorkingTimeTypeCategory( type.getCategory() ) );
        workingTimeType.setEditUnit( durationUnitToDurationUnit( type.getEditUnit() ) );
        workingTimeType.setRecordingModeUser( workingTimeTypeRecordingModeToWorkingTimeTypeRecordingMode( type.getRecordingModeUser() ) );
        workingTimeType.setSubCategory( workingTimeTypeSubCategoryToWorkingTimeTypeSubCategory( type.getSubCategory() ) );
        // A null is skipped rather than passed to the setter, so the target keeps whatever value a
        // new object starts with.
        if ( type.getNonCreditableDeductible() != null ) {
            workingTimeType.setNonCreditableDeductible( type.getNonCreditableDeductible() );
        }
        // Unlike the guarded fields around it, this value is passed on even when null.
        workingTimeType.setCreditability( type.getCreditability() );
        if ( type.getInitiated() != null ) {
            workingTimeType.setInitiated( type.getInitiated() );
        }
        if ( type.getArchived() != null ) {
            workingTimeType.setArchived( type.getArchived() );
        }
        if ( type.getRequiresSubstitute() != null ) {
            workingTimeType.setRequiresSubstitute( type.getRequiresSubstitute() );
        }

        return workingTimeType;
    }

    /**
     * Covers six categories by same name, e.g. VACATION to VACATION; any other constant throws
     * IllegalArgumentException.
     */
    protected WorkingTimeTypeCategory workingTimeTypeCategoryToWorkingTimeTypeCategory(com.fenverex.timr.api.model.WorkingTimeTypeCategory workingTimeTypeCategory) {
        if ( workingTimeTypeCategory == null ) {
            return null;
        }

        WorkingTimeTypeCategory workingTimeTypeCategory1;

        switch ( workingTimeTypeCategory ) {
            case ATTENDANCE_TIME: workingTimeTypeCategory1 = WorkingTimeTypeCategory.ATTENDANCE_TIME;
            break;
            case BREAK_TIME: workingTimeTypeCategory1 = WorkingTimeTypeCategory.BREAK_TIME;
            break;
            case SUSPENSION: workingTimeTypeCategory1 = WorkingTimeTypeCategory.SUSPENSION;
            break;
            case UNPAID_TIME_OFF: workingTimeTypeCategory1 = WorkingTimeTypeCategory.UNPAID_TIME_OFF;
            break;
            case PAID_TIME_OFF: workingTimeTypeCategory1 = WorkingTimeTypeCategory.PAID_TIME_OFF;
            break;
            case VACATION: workingTimeTypeCategory1 = WorkingTimeTypeCategory.VACATION;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + workingTimeTypeCategory );
        }

        return workingTimeTypeCategory1;
    }

    /**
     * Covers NOT_ALLOWED, BY_REQUEST and ALLOWED; null gives null and any other constant throws.
     */
    protected WorkingTimeTypeRecordingMode workingTimeTypeRecordingModeToWorkingTimeTypeRecordingMode(com.fenverex.timr.api.model.WorkingTimeTypeRecordingMode workingTimeTypeRecordingMode) {
        if ( workingTimeTypeRecordingMode == null ) {
            return null;
        }

        WorkingTimeTypeRecordingMode workingTimeTypeRecordingMode1;

        switch ( workingTimeTypeRecordingMode ) {
            case NOT_ALLOWED: workingTimeTypeRecordingMode1 = WorkingTimeTypeRecordingMode.NOT_ALLOWED;
            break;
            case BY_REQUEST: workingTimeTypeRecordingMode1 = WorkingTimeTypeRecordingMode.BY_REQUEST;
            break;
            case ALLOWED: workingTimeTypeRecordingMode1 = WorkingTimeTypeRecordingMode.ALLOWED;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + workingTimeTypeRecordingMode );
        }

        return workingTimeTypeRecordingMode1;
    }

    /**
     * Covers five subcategories by same name, e.g. WORK_FROM_HOME to WORK_FROM_HOME. Any other
     * constant throws IllegalArgumentException.
     */
    protected WorkingTimeTypeSubCategory workingTimeTypeSubCategoryToWorkingTimeTypeSubCategory(com.fenverex.timr.api.model.WorkingTimeTypeSubCategory workingTimeTypeSubCategory) {
        if ( workingTimeTypeSubCategory == null ) {
            return null;
        }

        WorkingTimeTypeSubCategory workingTimeTypeSubCategory1;

        switch ( workingTimeTypeSubCategory ) {
            case PRESENT: workingTimeTypeSubCategory1 = WorkingTimeTypeSubCategory.PRESENT;
            break;
            case ACTIVE_DRIVING_TIME: workingTimeTypeSubCategory1 = WorkingTimeTypeSubCategory.ACTIVE_DRIVING_TIME;
            break;
            case PASSIVE_TRAVELLING_TIME: workingTimeTypeSubCategory1 = WorkingTimeTypeSubCategory.PASSIVE_TRAVELLING_TIME;
            break;
            case AWAY: workingTimeTypeSubCategory1 = WorkingTimeTypeSubCategory.AWAY;
            break;
            case WORK_FROM_HOME: workingTimeTypeSubCategory1 = WorkingTimeTypeSubCategory.WORK_FROM_HOME;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + workingTimeTypeSubCategory );
        }

        return workingTimeTypeSubCategory1;
    }
}

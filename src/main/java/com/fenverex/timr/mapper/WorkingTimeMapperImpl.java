/*
 * Converts working time records between the storage model and the API model, one method per
 * direction. Each direction hands nested parts to its own helpers: positions, custom fields, the
 * working time type and the edit unit. Storage-to-API builds the result through a positional
 * constructor and carries only some fields. API-to-storage fills a new object through setters. The
 * two directions treat the working time type differently, so converting a record to the API form
 * and back does not restore the type's details.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.api.model.CustomField;
import com.fenverex.timr.api.model.DurationUnit;
import com.fenverex.timr.api.model.Position;
import com.fenverex.timr.api.model.WorkingTime;
import com.fenverex.timr.api.model.WorkingTimeType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.mapstruct.factory.Mappers;

public class WorkingTimeMapperImpl implements WorkingTimeMapper {
    /**
     * Each helper mapper is looked up once through MapStruct when this object is created, and
     * every call on this instance shares it.
     */
    private final WorkingTimeTypeMapper workingTimeTypeMapper = Mappers.getMapper(WorkingTimeTypeMapper.class);
    private final PositionMapper positionMapper = Mappers.getMapper(PositionMapper.class);
    private final CustomFieldMapper customFieldMapper = Mappers.getMapper(CustomFieldMapper.class);

    @Override
    public com.fenverex.timr.api.model.WorkingTime map(com.fenverex.timr.data.model.WorkingTime workingTime) {
        // A null input gives a null result instead of an exception, in both directions.
        if(workingTime == null) {
            return null;
        }

        // A null collection stays null; it does not become an empty list.
        List<CustomField> customFields = customFieldCollectionToCustomFieldList(workingTime.getCustomFields());
        String recordId = workingTime.getRecordId();
        // These values come from primitive-typed getters and are passed on unchanged.
        int breakTimeManual = workingTime.getBreakTimeManual();
        boolean changed = workingTime.isChanged();
        Date start = workingTime.getStart();
        String startTimeZone = workingTime.getStartTimeZone();
        Date aEnd = workingTime.getEnd();
        String endTimeZone = workingTime.getEndTimeZone();
        Date aLastModifiedOffset = workingTime.getLastModified();
        Date pausedAt = workingTime.getPausedAt();
        String pausedAtTimeZone = workingTime.getPausedAtTimeZone();
        String description = workingTime.getDescription();
        boolean deleted = workingTime.isDeleted();
        int version = workingTime.getVersion();
        // Each position goes through the shared position mapper independently, so start and end
        // can differ in whether they are null.
        Position startPosition = positionMapper.map(workingTime.getStartPosition());
        Position endPosition = positionMapper.map(workingTime.getEndPosition());

        // This calls the interface's default helper, so the API type keeps only the stored id and
        // fixed defaults. A stored record with no type throws NullPointerException here.
        WorkingTimeType workingTimeType = this.mapWorkingTimeType(workingTime.getWorkingTimeType());

        // Editing units outside MINUTES, DAYS and HALF_DAYS throw IllegalArgumentException, and
        // null stays null.
        DurationUnit editUnit = this.durationUnitToDurationUnit(workingTime.getEditUnit());

        // The constructor takes its arguments by position. The third slot is always 0, and every
        // slot shown as null gets no value from the source. Changing the constructor's parameter
        // order would silently put same-typed values in the wrong places.
        WorkingTime apiWorkingTime = new WorkingTime(recordId, breakTimeManual, 0, changed, start, startTimeZone, aEnd, endTimeZone,
                aLastModifiedOffset, null, pausedAt, pausedAtTimeZone, description, deleted, null,
                null, null, null, version, startPosition, endPosition, customFields, null,
                null, null, workingTimeType, null, editUnit, null, null, null,
                null);


        return apiWorkingTime;
    }

    @Override
    public com.fenverex.timr.data.model.WorkingTime map(com.fenverex.timr.api.model.WorkingTime workingTime) {
        if(workingTime == null) {
            return null;
        }

        // Fields with no setter call below keep whatever a new storage object starts with.
        com.fenverex.timr.data.model.WorkingTime WorkingTime = new com.fenverex.timr.data.model.WorkingTime();
        WorkingTime.setBreakTimeManual( workingTime.getBreakTimeManual() );
        WorkingTime.setChanged( workingTime.getChanged() );
        WorkingTime.setLastModified( workingTime.getLastModified() );
        WorkingTime.setDescription( workingTime.getDescription() );
        WorkingTime.setRecordId( workingTime.getRecordId() );
        WorkingTime.setVersion( workingTime.getVersion() );
        WorkingTime.setDeleted( workingTime.getDeleted() );
        WorkingTime.setEndPosition( positionMapper.map( workingTime.getEndPosition() ) );
        WorkingTime.setStartPosition( positionMapper.map( workingTime.getStartPosition() ) );
        WorkingTime.setStart( workingTime.getStart() );
        WorkingTime.setStartTimeZone( workingTime.getStartTimeZone() );
        WorkingTime.setEnd( workingTime.getEnd() );
        WorkingTime.setEndTimeZone( workingTime.getEndTimeZone() );
        WorkingTime.setPausedAt( workingTime.getPausedAt() );
        WorkingTime.setPausedAtTimeZone( workingTime.getPausedAtTimeZone() );
        // Custom fields here go through the shared custom field mapper, not through
        // `customFieldToCustomField`, which the other direction uses.
        WorkingTime.setCustomFields( customFieldListToCustomFieldCollection( workingTime.getCustomFields() ) );
        // Unlike the other direction, this maps the full type through the type mapper. So
        // category, unit and flags survive here, but they are lost going from storage to the API.
        WorkingTime.setWorkingTimeType( workingTimeTypeMapper.map( workingTime.getWorkingTimeType() ) );
        WorkingTime.setEditUnit( durationUnitToDurationUnit1( workingTime.getEditUnit() ) );

        return WorkingTime;
    }

    /**
     * Keeps the element order and converts one element at a time; a null element becomes a null
     * entry.
     */
    protected List<CustomField> customFieldCollectionToCustomFieldList(Collection<com.fenverex.timr.data.model.CustomField> collection) {
        if ( collection == null ) {
            return null;
        }

        // The list is created at the source size, so it is only allocated once.
        List<CustomField> list = new ArrayList<CustomField>( collection.size() );
        for ( com.fenverex.timr.data.model.CustomField customField : collection ) {
            list.add( customFieldToCustomField( customField ) );
        }

        return list;
    }

    /**
     * Backs the collection with an ArrayList, so element order is kept. Null input gives null, and
     * an empty list gives an empty collection.
     */
    protected Collection<com.fenverex.timr.data.model.CustomField> customFieldListToCustomFieldCollection(List<CustomField> list) {
        if ( list == null ) {
            return null;
        }

        Collection<com.fenverex.timr.data.model.CustomField> collection = new ArrayList<com.fenverex.timr.data.model.CustomField>( list.size() );
        for ( CustomField customField : list ) {
            collection.add( customFieldMapper.map( customField ) );
        }

        return collection;
    }

    /**
     * Only the field number and the value are carried over, e.g. number 3 with value "x" becomes
     * an API field with 3 and "x".
     */
    protected CustomField customFieldToCustomField(com.fenverex.timr.data.model.CustomField customField) {
        if ( customField == null ) {
            return null;
        }

        int fieldNumber = customField.getFieldNumber();
        String value = customField.getValue();

        CustomField customField1 = new CustomField( fieldNumber, value );

        return customField1;
    }

    /**
     * Maps each constant to the one with the same name, e.g. HALF_DAYS to HALF_DAYS. A constant
     * not listed here throws IllegalArgumentException instead of mapping to something silently.
     */
    protected DurationUnit durationUnitToDurationUnit(com.fenverex.timr.data.model.DurationUnit durationUnit) {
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

    /**
     * Mirrors `durationUnitToDurationUnit` for the API-to-storage direction, with the same three
     * constants and the same exception for any other.
     */
    protected com.fenverex.timr.data.model.DurationUnit durationUnitToDurationUnit1(DurationUnit durationUnit) {
        if ( durationUnit == null ) {
            return null;
        }

        com.fenverex.timr.data.model.DurationUnit durationUnit1;

        switch ( durationUnit ) {
            case MINUTES: durationUnit1 = com.fenverex.timr.data.model.DurationUnit.MINUTES;
            break;
            case DAYS: durationUnit1 = com.fenverex.timr.data.model.DurationUnit.DAYS;
            break;
            case HALF_DAYS: durationUnit1 = com.fenverex.timr.data.model.DurationUnit.HALF_DAYS;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + durationUnit );
        }

        return durationUnit1;
    }
}

/*
 * Converts drive logs in both directions between the data-model and api-model classes of the same
 * name. The data-to-api map reads each source field into a local and converts the nested
 * positions, car, category and custom fields. It then builds the api object through one long
 * positional constructor. The api-to-data map creates an empty data object and fills it through
 * setters. Nested values go either to the three shared helper mappers or to the protected methods
 * at the bottom, and the only state kept across calls is those helper references.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.api.model.Car;
import com.fenverex.timr.api.model.CustomField;
import com.fenverex.timr.api.model.DriveLog;
import com.fenverex.timr.api.model.DriveLogCategory;
import com.fenverex.timr.api.model.Position;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.mapstruct.factory.Mappers;

public class DriveLogMapperImpl implements DriveLogMapper {

    /**
     * Each helper mapper is fetched once per instance from Mappers.getMapper, keyed by its interface class.
     */
    private final CarMapper carMapper = Mappers.getMapper(CarMapper.class);
    /**
     * The overloaded map is chosen by argument type, so the same helper turns data positions into
     * api positions and back.
     */
    private final PositionMapper positionMapper = Mappers.getMapper(PositionMapper.class);
    /**
     * Used only in the api-to-data direction. Data-to-api custom fields go through the local
     * customFieldToCustomField instead.
     */
    private final CustomFieldMapper customFieldMapper = Mappers.getMapper(CustomFieldMapper.class);

    @Override
    public DriveLog map(com.fenverex.timr.data.model.DriveLog driveLog) {
        // A null source yields null, not an empty api DriveLog.
        if ( driveLog == null ) {
            return null;
        }

        // A null collection stays null rather than becoming an empty list.
        List<CustomField> customFields = customFieldCollectionToCustomFieldList( driveLog.getCustomFields() );

        String recordId = null;
        int breakTimeManual = 0;
        boolean changed = false;
        Date start = null;
        String startTimeZone = null;
        Date end = null;
        String endTimeZone = null;
        Date lastModified = null;
        Date pausedAt = null;
        String pausedAtTimeZone = null;
        String description = null;
        boolean deleted = false;
        int version = 0;

        recordId = driveLog.getRecordId();
        breakTimeManual = driveLog.getBreakTimeManual();
        changed = driveLog.isChanged();
        start = driveLog.getStart();
        startTimeZone = driveLog.getStartTimeZone();
        end = driveLog.getEnd();
        endTimeZone = driveLog.getEndTimeZone();
        lastModified = driveLog.getLastModified();
        pausedAt = driveLog.getPausedAt();
        pausedAtTimeZone = driveLog.getPausedAtTimeZone();
        description = driveLog.getDescription();
        deleted = driveLog.isDeleted();
        version = driveLog.getVersion();

        Position startPosition = positionMapper.map(driveLog.getStartPosition());

        Position endPosition = positionMapper.map(driveLog.getEndPosition());

        // The car goes through mapCar in this direction, while the reverse map uses carMapper.
        Car car = mapCar(driveLog.getCar());

        // Only the start mileage is defaulted. A null start becomes 0 and 15230 stays 15230, while
        // a null end mileage is passed on as null.
        long startMileage = driveLog.getStartMileage() != null ? driveLog.getStartMileage() : 0;
        Long endMileage = driveLog.getEndMileage();
        String route = driveLog.getRoute();

        String purpose = driveLog.getPurpose();
        String visited = driveLog.getVisited();
        // Always false here, because no source value is read for it.
        boolean manually = false;

        DriveLogCategory category = driveLogCategoryToDriveLogCategory( driveLog.getCategory() );

        // Arguments are positional, so their order must match the api DriveLog constructor
        // exactly. The literal 0 and the nulls fill slots that this map takes from no source
        // field.
        DriveLog driveLog1 = new DriveLog( recordId, breakTimeManual, 0, changed, start, startTimeZone, end, endTimeZone, lastModified, null, pausedAt, pausedAtTimeZone, description, deleted, null, null, null, null, version, startPosition, endPosition, customFields, null, null, car, startMileage, endMileage, route, purpose,
                visited, null, manually, category, null, null, null, null, null );
        return driveLog1;
    }

    @Override
    public com.fenverex.timr.data.model.DriveLog map(DriveLog driveLog) {
        if ( driveLog == null ) {
            return null;
        }

        // Properties that get no setter call below keep whatever the data class's no-argument
        // constructor leaves in them.
        com.fenverex.timr.data.model.DriveLog driveLog1 = new com.fenverex.timr.data.model.DriveLog();

        driveLog1.setBreakTimeManual( driveLog.getBreakTimeManual() );
        driveLog1.setChanged( driveLog.getChanged() );
        driveLog1.setLastModified( driveLog.getLastModified() );
        driveLog1.setDescription( driveLog.getDescription() );
        driveLog1.setRecordId( driveLog.getRecordId() );
        driveLog1.setVersion( driveLog.getVersion() );
        driveLog1.setDeleted( driveLog.getDeleted() );
        // Uses the other PositionMapper overload, which takes an api Position and returns a data
        // Position.
        driveLog1.setEndPosition( positionMapper.map(driveLog.getEndPosition()) );
        driveLog1.setStartPosition( positionMapper.map(driveLog.getStartPosition()) );
        driveLog1.setStart( driveLog.getStart() );
        driveLog1.setStartTimeZone( driveLog.getStartTimeZone() );
        driveLog1.setEnd( driveLog.getEnd() );
        driveLog1.setEndTimeZone( driveLog.getEndTimeZone() );
        driveLog1.setPausedAt( driveLog.getPausedAt() );
        driveLog1.setPausedAtTimeZone( driveLog.getPausedAtTimeZone() );

        // Each custom field is converted by customFieldMapper, not by the local helper used in the
        // forward direction.
        driveLog1.setCustomFields( customFieldListToCustomFieldCollection( driveLog.getCustomFields() ) );
        driveLog1.setCar( carMapper.map(driveLog.getCar()) );
        driveLog1.setStartMileage( driveLog.getStartMileage() );
        driveLog1.setEndMileage( driveLog.getEndMileage() );
        driveLog1.setRoute( driveLog.getRoute() );
        driveLog1.setPurpose( driveLog.getPurpose() );
        driveLog1.setVisited( driveLog.getVisited() );
        // The suffixed helper handles api-to-data, while the unsuffixed one handles data-to-api.
        driveLog1.setCategory( driveLogCategoryToDriveLogCategory1( driveLog.getCategory() ) );

        return driveLog1;
    }

    /**
     * The result is presized to the source size and keeps the source's iteration order. Null
     * elements become null entries, because customFieldToCustomField returns null for null. For
     * example, three fields give a list of three in the same order.
     */
    protected List<CustomField> customFieldCollectionToCustomFieldList(Collection<com.fenverex.timr.data.model.CustomField> collection) {
        if ( collection == null ) {
            return null;
        }

        List<CustomField> list = new ArrayList<CustomField>( collection.size() );
        for ( com.fenverex.timr.data.model.CustomField customField : collection ) {
            list.add( customFieldToCustomField( customField ) );
        }

        return list;
    }

    /**
     * Each element is handed to customFieldMapper, and the result is an ArrayList returned as a
     * Collection, sized to the input list.
     */
    protected Collection<com.fenverex.timr.data.model.CustomField> customFieldListToCustomFieldCollection(List<CustomField> list) {
        if ( list == null ) {
            return null;
        }

        Collection<com.fenverex.timr.data.model.CustomField> collection = new ArrayList<com.fenverex.timr.data.model.CustomField>( list.size() );
        for ( CustomField customField : list ) {
            collection.add( customFieldMapper.map(customField) );
        }

        return collection;
    }

    /**
     * Only the field number and value are carried over, through the two-argument api constructor.
     */
    protected CustomField customFieldToCustomField(com.fenverex.timr.data.model.CustomField customField) {
        if ( customField == null ) {
            return null;
        }

        int fieldNumber = 0;
        String value = null;

        fieldNumber = customField.getFieldNumber();
        value = customField.getValue();

        CustomField customField1 = new CustomField( fieldNumber, value );

        return customField1;
    }

    /**
     * The six category fields are passed to the api constructor in its positional order: id,
     * color, business flag, version, name, purpose-required flag.
     */
    protected DriveLogCategory driveLogCategoryToDriveLogCategory(com.fenverex.timr.data.model.DriveLogCategory driveLogCategory) {
        if ( driveLogCategory == null ) {
            return null;
        }

        String categoryId = null;
        int color = 0;
        boolean business = false;
        int version = 0;
        String name = null;
        boolean purposeRequired = false;

        categoryId = driveLogCategory.getCategoryId();
        color = driveLogCategory.getColor();
        business = driveLogCategory.getBusiness();
        version = driveLogCategory.getVersion();
        name = driveLogCategory.getName();
        purposeRequired = driveLogCategory.getPurposeRequired();

        DriveLogCategory driveLogCategory1 = new DriveLogCategory( categoryId, color, business, version, name, purposeRequired );

        return driveLogCategory1;
    }

    /**
     * Mirror of the method above, filling a new data category through setters.
     */
    protected com.fenverex.timr.data.model.DriveLogCategory driveLogCategoryToDriveLogCategory1(DriveLogCategory driveLogCategory) {
        if ( driveLogCategory == null ) {
            return null;
        }

        com.fenverex.timr.data.model.DriveLogCategory driveLogCategory1 = new com.fenverex.timr.data.model.DriveLogCategory();

        driveLogCategory1.setCategoryId( driveLogCategory.getCategoryId() );
        driveLogCategory1.setColor( driveLogCategory.getColor() );
        driveLogCategory1.setBusiness( driveLogCategory.getBusiness() );
        driveLogCategory1.setVersion( driveLogCategory.getVersion() );
        driveLogCategory1.setName( driveLogCategory.getName() );
        driveLogCategory1.setPurposeRequired( driveLogCategory.getPurposeRequired() );

        return driveLogCategory1;
    }
}

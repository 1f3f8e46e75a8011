/*
 * Converts project times in both directions between the data and api models. The data-to-api map
 * gathers the source fields into locals and converts positions, task, custom fields and
 * validations. It then calls the api ProjectTime constructor positionally. The api-to-data map
 * fills a new data object through setters and sets no validations. Validation entries pass through
 * an enum switch that maps each category by name, so an unlisted category makes the whole forward
 * conversion throw.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.api.model.CustomField;
import com.fenverex.timr.api.model.Position;
import com.fenverex.timr.api.model.ProjectTime;
import com.fenverex.timr.api.model.ProjectTimeValidation;
import com.fenverex.timr.api.model.ProjectTimeValidationCategory;
import com.fenverex.timr.api.model.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.mapstruct.factory.Mappers;

public class ProjectTimeMapperImpl implements ProjectTimeMapper {

    /**
     * Each helper mapper is fetched once per instance from Mappers.getMapper, keyed by its interface class.
     */
    private final PositionMapper positionMapper = Mappers.getMapper(PositionMapper.class);
    private final CustomFieldMapper customFieldMapper = Mappers.getMapper(CustomFieldMapper.class);
    /**
     * Used only for api-to-data. The forward direction resolves the task through mapTask.
     */
    private final TaskMapper taskMapper = Mappers.getMapper(TaskMapper.class);

    @Override
    public ProjectTime map(com.fenverex.timr.data.model.ProjectTime projectTime) {
        // A null source yields null, not an empty api object.
        if ( projectTime == null ) {
            return null;
        }

        List<CustomField> customFields = customFieldCollectionToCustomFieldList( projectTime.getCustomFields() );
        // Validations are converted only in this direction. A null collection stays null, and each
        // element's category goes through the enum switch below.
        List<ProjectTimeValidation> validations = projectTimeValidationCollectionToProjectTimeValidationList( projectTime.getValidations() );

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

        recordId = projectTime.getRecordId();
        breakTimeManual = projectTime.getBreakTimeManual();
        changed = projectTime.isChanged();
        start = projectTime.getStart();
        startTimeZone = projectTime.getStartTimeZone();
        end = projectTime.getEnd();
        endTimeZone = projectTime.getEndTimeZone();
        lastModified = projectTime.getLastModified();
        pausedAt = projectTime.getPausedAt();
        pausedAtTimeZone = projectTime.getPausedAtTimeZone();
        description = projectTime.getDescription();
        deleted = projectTime.isDeleted();
        version = projectTime.getVersion();

        // The overload taking a data Position is selected here, and the reverse map uses the
        // api-to-data overload.
        Position startPosition = positionMapper.map( projectTime.getStartPosition() );

        Position endPosition = positionMapper.map( projectTime.getEndPosition() );

        // The task goes through mapTask here, while the reverse map uses taskMapper.
        Task task1 = mapTask( projectTime.getTask() );
        boolean billable = projectTime.isBillable();

        // Arguments are positional, so their order must match the api ProjectTime constructor. The
        // literal 0 and the nulls occupy slots that no source field fills, and customFields and
        // validations sit in fixed positions.
        ProjectTime projectTime1 = new ProjectTime( recordId, breakTimeManual, 0, changed, start, startTimeZone, end, endTimeZone, lastModified, null, pausedAt, pausedAtTimeZone, description, deleted, null, null, null, null, version, startPosition, endPosition, customFields, null, null, task1,
                billable, null, validations, null );

        return projectTime1;
    }

    @Override
    public com.fenverex.timr.data.model.ProjectTime map(ProjectTime projectTime) {
        if ( projectTime == null ) {
            return null;
        }

        // Properties that get no setter call, validations among them, keep what the data class's
        // no-argument constructor leaves.
        com.fenverex.timr.data.model.ProjectTime projectTime1 = new com.fenverex.timr.data.model.ProjectTime();

        projectTime1.setBreakTimeManual( projectTime.getBreakTimeManual() );
        projectTime1.setChanged( projectTime.getChanged() );
        projectTime1.setLastModified( projectTime.getLastModified() );
        projectTime1.setDescription( projectTime.getDescription() );
        projectTime1.setRecordId( projectTime.getRecordId() );
        projectTime1.setVersion( projectTime.getVersion() );
        projectTime1.setDeleted( projectTime.getDeleted() );
        projectTime1.setEndPosition( positionMapper.map(projectTime.getEndPosition()) );
        projectTime1.setStartPosition( positionMapper.map(projectTime.getStartPosition()) );
        projectTime1.setStart( projectTime.getStart() );
        projectTime1.setStartTimeZone( projectTime.getStartTimeZone() );
        projectTime1.setEnd( projectTime.getEnd() );
        projectTime1.setEndTimeZone( projectTime.getEndTimeZone() );
        projectTime1.setPausedAt( projectTime.getPausedAt() );
        projectTime1.setPausedAtTimeZone( projectTime.getPausedAtTimeZone() );

        // Each custom field is converted by customFieldMapper rather than by the local helper used
        // in the forward direction.
        projectTime1.setCustomFields( customFieldListToCustomFieldCollection( projectTime.getCustomFields() ) );
        projectTime1.setTask( taskMapper.map(projectTime.getTask()) );
        projectTime1.setBillable( projectTime.getBillable() );

        return projectTime1;
    }

    /**
     * The result is presized to the source size and keeps its iteration order. Null elements
     * become null entries, since customFieldToCustomField returns null for null.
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
     * Each element goes through customFieldMapper, and the result is an ArrayList returned as a
     * Collection, sized to the input.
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
     * Copies only the field number and value, into the two-argument api CustomField constructor.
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
     * Maps each data constant to the api constant of the same name, so TOO_LONG becomes TOO_LONG.
     * A null category gives null. A data constant without a case reaches the default branch and
     * throws IllegalArgumentException naming that constant, which aborts the enclosing
     * project-time conversion.
     */
    protected ProjectTimeValidationCategory projectTimeValidationCategoryToProjectTimeValidationCategory(com.fenverex.timr.data.model.ProjectTimeValidationCategory projectTimeValidationCategory) {
        if ( projectTimeValidationCategory == null ) {
            return null;
        }

        ProjectTimeValidationCategory projectTimeValidationCategory1;

        switch ( projectTimeValidationCategory ) {
            case OVERLAP: projectTimeValidationCategory1 = ProjectTimeValidationCategory.OVERLAP;
                break;
            case MISSING_WORKING_TIME: projectTimeValidationCategory1 = ProjectTimeValidationCategory.MISSING_WORKING_TIME;
                break;
            case TOO_LONG: projectTimeValidationCategory1 = ProjectTimeValidationCategory.TOO_LONG;
                break;
            case STOPPED_OUTSIDE_GEOFENCE: projectTimeValidationCategory1 = ProjectTimeValidationCategory.STOPPED_OUTSIDE_GEOFENCE;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + projectTimeValidationCategory );
        }

        return projectTimeValidationCategory1;
    }

    /**
     * Keeps the source order and size, and a null element becomes a null entry because the element
     * converter returns null for null.
     */
    protected List<ProjectTimeValidation> projectTimeValidationCollectionToProjectTimeValidationList(Collection<com.fenverex.timr.data.model.ProjectTimeValidation> collection) {
        if ( collection == null ) {
            return null;
        }

        List<ProjectTimeValidation> list = new ArrayList<ProjectTimeValidation>( collection.size() );
        for ( com.fenverex.timr.data.model.ProjectTimeValidation projectTimeValidation : collection ) {
            list.add( projectTimeValidationToProjectTimeValidation( projectTimeValidation ) );
        }

        return list;
    }

    /**
     * The date range strings and the timestamps with their zones are passed through unchanged.
     * Only the category is converted, and an unknown category throws from the switch above.
     */
    protected ProjectTimeValidation projectTimeValidationToProjectTimeValidation(com.fenverex.timr.data.model.ProjectTimeValidation projectTimeValidation) {
        if ( projectTimeValidation == null ) {
            return null;
        }

        String dateFrom = null;
        String dateTo = null;
        Date created = null;
        String createdTimeZone = null;
        Date lastModified = null;
        String lastModifiedTimeZone = null;
        ProjectTimeValidationCategory category = null;

        dateFrom = projectTimeValidation.getDateFrom();
        dateTo = projectTimeValidation.getDateTo();
        created = projectTimeValidation.getCreated();
        createdTimeZone = projectTimeValidation.getCreatedTimeZone();
        lastModified = projectTimeValidation.getLastModified();
        lastModifiedTimeZone = projectTimeValidation.getLastModifiedTimeZone();
        category = projectTimeValidationCategoryToProjectTimeValidationCategory( projectTimeValidation.getCategory() );

        // Positional order must match the api constructor: dateFrom, dateTo, created,
        // createdTimeZone, lastModified, lastModifiedTimeZone, category.
        ProjectTimeValidation projectTimeValidation1 = new ProjectTimeValidation( dateFrom, dateTo, created, createdTimeZone, lastModified, lastModifiedTimeZone, category );

        return projectTimeValidation1;
    }
}

/*
 * Converts an API CustomFieldDefinition into one of three data-model definition classes. The three
 * public methods do the same work on different target types: they return null for a null
 * definition, and otherwise create a new object and copy the id, field number, name, type,
 * mandatory flag and options. The field type goes through a shared protected helper that maps each
 * API CustomFieldType constant to the CustomFieldsForRecordType constant of the same name. A
 * change to the copied fields has to be made in all three methods to keep them in step.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.api.model.CustomFieldDefinition;
import com.fenverex.timr.api.model.CustomFieldType;
import com.fenverex.timr.data.model.CustomFieldsForRecordType;
import com.fenverex.timr.data.model.DriveLogCustomFieldDefinition;
import com.fenverex.timr.data.model.ProjectTimeCustomFieldDefinition;
import com.fenverex.timr.data.model.WorkTimeCustomFieldDefinition;

public class CustomFieldDefinitionMapperImpl implements CustomFieldDefinitionMapper {

    @Override
    public DriveLogCustomFieldDefinition mapDriveLog(CustomFieldDefinition definition) {
        if ( definition == null ) {
            return null;
        }

        DriveLogCustomFieldDefinition driveLogCustomFieldDefinition = new DriveLogCustomFieldDefinition();

        // The id is stored as text through String.valueOf, so a numeric id of 42 becomes "42".
        driveLogCustomFieldDefinition.setId( String.valueOf ( definition.getId() ) );
        driveLogCustomFieldDefinition.setFieldNumber( definition.getFieldNumber() );
        driveLogCustomFieldDefinition.setFieldName( definition.getFieldName() );
        // A definition without a type gets a null field type; an unknown type makes the whole call
        // throw.
        driveLogCustomFieldDefinition.setFieldType( customFieldTypeToCustomFieldsForRecordType( definition.getFieldType() ) );
        driveLogCustomFieldDefinition.setMandatory( definition.getMandatory() );
        driveLogCustomFieldDefinition.setFieldOptions( definition.getFieldOptions() );

        return driveLogCustomFieldDefinition;
    }

    @Override
    public ProjectTimeCustomFieldDefinition mapProjectTime(CustomFieldDefinition definition) {
        if ( definition == null ) {
            return null;
        }

        ProjectTimeCustomFieldDefinition projectTimeCustomFieldDefinition = new ProjectTimeCustomFieldDefinition();

        // Same text conversion of the id as in mapDriveLog, so the same definition gives matching
        // ids across the three target types.
        projectTimeCustomFieldDefinition.setId( String.valueOf ( definition.getId() ) );
        projectTimeCustomFieldDefinition.setFieldNumber( definition.getFieldNumber() );
        projectTimeCustomFieldDefinition.setFieldName( definition.getFieldName() );
        projectTimeCustomFieldDefinition.setFieldType( customFieldTypeToCustomFieldsForRecordType( definition.getFieldType() ) );
        projectTimeCustomFieldDefinition.setMandatory( definition.getMandatory() );
        projectTimeCustomFieldDefinition.setFieldOptions( definition.getFieldOptions() );

        return projectTimeCustomFieldDefinition;
    }

    @Override
    public WorkTimeCustomFieldDefinition mapWorkingTime(CustomFieldDefinition definition) {
        if ( definition == null ) {
            return null;
        }

        WorkTimeCustomFieldDefinition workTimeCustomFieldDefinition = new WorkTimeCustomFieldDefinition();

        // Same text conversion of the id as in the other two methods.
        workTimeCustomFieldDefinition.setId( String.valueOf ( definition.getId() ) );
        workTimeCustomFieldDefinition.setFieldNumber( definition.getFieldNumber() );
        workTimeCustomFieldDefinition.setFieldName( definition.getFieldName() );
        workTimeCustomFieldDefinition.setFieldType( customFieldTypeToCustomFieldsForRecordType( definition.getFieldType() ) );
        workTimeCustomFieldDefinition.setMandatory( definition.getMandatory() );
        workTimeCustomFieldDefinition.setFieldOptions( definition.getFieldOptions() );

        return workTimeCustomFieldDefinition;
    }

    /**
     * Translates by constant name, and null maps to null.
     */
    protected CustomFieldsForRecordType customFieldTypeToCustomFieldsForRecordType(CustomFieldType customFieldType) {
        if ( customFieldType == null ) {
            return null;
        }

        CustomFieldsForRecordType customFieldsForRecordType;

        switch ( customFieldType ) {
            case STRING: customFieldsForRecordType = CustomFieldsForRecordType.STRING;
                break;
            case NUMBER: customFieldsForRecordType = CustomFieldsForRecordType.NUMBER;
                break;
            case OPTIONS: customFieldsForRecordType = CustomFieldsForRecordType.OPTIONS;
                break;
            case CHECKBOX: customFieldsForRecordType = CustomFieldsForRecordType.CHECKBOX;
                break;
            // Any API type outside these four throws an IllegalArgumentException, so mapping the
            // definition fails rather than yielding a definition with an unmapped type.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + customFieldType );
        }

        return customFieldsForRecordType;
    }
}

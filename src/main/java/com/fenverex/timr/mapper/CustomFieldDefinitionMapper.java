/*
 * Turns one API custom-field definition into the drive-log, project-time or working-time
 * definition type, so one server definition can serve any of the three record kinds.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.api.model.CustomFieldDefinition;
import com.fenverex.timr.data.model.DriveLogCustomFieldDefinition;
import com.fenverex.timr.data.model.ProjectTimeCustomFieldDefinition;
import com.fenverex.timr.data.model.WorkTimeCustomFieldDefinition;

public interface CustomFieldDefinitionMapper {

    DriveLogCustomFieldDefinition mapDriveLog(CustomFieldDefinition definition);

    ProjectTimeCustomFieldDefinition mapProjectTime(CustomFieldDefinition definition);

    WorkTimeCustomFieldDefinition mapWorkingTime(CustomFieldDefinition definition);
}

/*
 * Maps each custom field number to a blank value: "false" for checkboxes, an empty string
 * otherwise; a repeated field number keeps the last definition.
 */
package com.fenverex.timr.extensions

import com.fenverex.timr.data.model.CustomFieldDefinition
import com.fenverex.timr.data.model.CustomFieldsForRecordType

fun List<CustomFieldDefinition>.generateEmptyCustomFieldValues(): Map<Int, String> {
    return this.associateBy(
        { it.fieldNumber },
        { if (it.fieldType == CustomFieldsForRecordType.CHECKBOX) "false" else "" }
    )
}

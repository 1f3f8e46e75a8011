package com.fenverex.timr.api.model

/**
 * Input type of a custom field definition as the server sends it; mapped by name onto the data
 * model's CustomFieldsForRecordType.
 */
enum class CustomFieldType {
    STRING,
    NUMBER,
    OPTIONS,
    CHECKBOX
}

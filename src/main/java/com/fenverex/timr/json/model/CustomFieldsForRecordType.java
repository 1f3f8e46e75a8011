/*
 * Kinds of value a custom field may hold; only NUMBER input is checked by isValid.
 */
package com.fenverex.timr.json.model;

public enum CustomFieldsForRecordType {
    STRING,
    NUMBER,
    OPTIONS,
    CHECKBOX
}

/*
 * Lists the value kinds that a custom field definition can declare.
 */
package com.fenverex.timr.data.model;

public enum CustomFieldsForRecordType {STRING, NUMBER, OPTIONS, CHECKBOX}

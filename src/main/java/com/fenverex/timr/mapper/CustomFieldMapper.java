/*
 * Contract for turning an API custom-field value into the data-model CustomField.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.data.model.CustomField;

public interface CustomFieldMapper {
    CustomField map(com.fenverex.timr.api.model.CustomField customField);
}

/*
 * Creates a data-model CustomField and sets only the field number and the value from the API
 * field. A null input gives null.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.data.model.CustomField;

public class CustomFieldMapperImpl implements CustomFieldMapper {

    @Override
    public CustomField map(com.fenverex.timr.api.model.CustomField customField) {
        if ( customField == null ) {
            return null;
        }

        CustomField customField1 = new CustomField();

        customField1.setFieldNumber( customField.getFieldNumber() );
        customField1.setValue( customField.getValue() );

        return customField1;
    }
}

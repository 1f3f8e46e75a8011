/*
 * Describes one custom field: its key, number, name, value type, mandatory flag and options text.
 * The ORMLite columns are stored in each concrete subclass's table. Instances travel between
 * Android components as Parcelable, and the Parcel constructor reads the fields back in the same
 * order that writeToParcel writes them. isValid checks a value against the field type, and
 * getErrorMessage builds the matching localized message for a value that failed.
 */
package com.fenverex.timr.data.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.fenverex.timr.R;
import com.fenverex.timr.util.TimrUtils;

public abstract class CustomFieldDefinition implements Parcelable {

    public static final String PROPERTY_FIELD_NUMBER = "fieldNumber";
    public static final int MAX_STRING_LENGTH = 1000;

    /**
     * String primary key assigned by the caller, not generated.
     */
    @DatabaseField(id = true)
    private String id;

    @DatabaseField
    private int fieldNumber;

    @DatabaseField
    String fieldName;

    @DatabaseField
    CustomFieldsForRecordType fieldType;

    /**
     * Boxed so it can hold null as a third state besides true and false, and the parcel code keeps
     * that distinction.
     */
    @DatabaseField
    Boolean mandatory;

    @DatabaseField
    String fieldOptions;

    protected CustomFieldDefinition() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: id, fieldNumber, fieldName, fieldType,
     * the mandatory byte, then fieldOptions. Changing the order on only one side shifts every
     * later field.
     */
    protected CustomFieldDefinition(Parcel in) {
        id = in.readString();
        fieldNumber = in.readInt();
        fieldName = in.readString();
        fieldType = (CustomFieldsForRecordType) in.readValue(CustomFieldsForRecordType.class.getClassLoader());
        byte tmpMandatory = in.readByte();
        // Decodes the three-state byte: 2 means null, 0 means false and any other value means
        // true.
        mandatory = tmpMandatory == 2 ? null : tmpMandatory != 0;
        fieldOptions = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(fieldNumber);
        dest.writeString(fieldName);
        // An enum is Serializable, so writeValue writes it in serialized form, and readValue
        // restores it using the enum's class loader.
        dest.writeValue(fieldType);
        // Encodes the Boolean as one byte: 2 for null, 1 for true and 0 for false.
        if (mandatory == null) {
            dest.writeByte((byte) (2));
        } else {
            dest.writeByte((byte) (mandatory ? 1 : 0));
        }
        dest.writeString(fieldOptions);
    }

    public String getErrorMessage(Context context, String value) {
        // Only an over-long string field gets the length message, with the field name and the
        // limit 1000. Every other case, such as an unparsable number, gets the generic message
        // with the field name and the raw value.
        if (value != null && CustomFieldsForRecordType.STRING == fieldType && value.length() > MAX_STRING_LENGTH) {
            String baseText = context.getString(R.string.error_custom_field_too_long);
            return String.format(baseText, fieldName, MAX_STRING_LENGTH);
        } else {
            String baseText = context.getString(R.string.custom_field_invalid);
            return String.format(baseText, fieldName, value);
        }
    }

    public String getFieldName() {
        return fieldName;
    }

    public int getFieldNumber() {
        return fieldNumber;
    }

    public String getFieldOptions() {
        return fieldOptions;
    }

    public CustomFieldsForRecordType getFieldType() {
        return fieldType;
    }

    public String getId() {
        return id;
    }

    public Boolean getMandatory() {
        return mandatory;
    }

    /**
     * Validates if the given value seems valid for this field. Number fields must parse as a number
     * (or be empty), string fields must not exceed {@link #MAX_STRING_LENGTH}; all other values are valid.
     */
    public boolean isValid(String s) {
        boolean valid = true;

        // A null value is valid for every field type, including number and string fields.
        if (s != null) {
            if (CustomFieldsForRecordType.NUMBER == fieldType) {
                valid = s.length() <= 0 || TimrUtils.parseDouble(s) != null;
            } else if (CustomFieldsForRecordType.STRING == fieldType) {
                // The limit is inclusive, so exactly 1000 characters passes and 1001 fails.
                valid = s.length() <= MAX_STRING_LENGTH;
            }
        }

        return valid;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFieldNumber(int fieldNumber) {
        this.fieldNumber = fieldNumber;
    }

    public void setFieldOptions(String fieldOptions) {
        this.fieldOptions = fieldOptions;
    }

    public void setFieldType(CustomFieldsForRecordType fieldType) {
        this.fieldType = fieldType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMandatory(Boolean mandatory) {
        this.mandatory = mandatory;
    }
}

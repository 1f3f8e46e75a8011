/*
 * Defines one custom field by its number, name, type, mandatory flag and option text. It is read
 * from JSON through Gson, and its columns are stored through ORMLite in the subclass tables that
 * carry @DatabaseTable. isValid checks input only for NUMBER fields, and getErrorMessage formats a
 * localized message from the field name and the rejected input. The class is Parcelable;
 * writeToParcel and the Parcel constructor must handle the six fields in the same order.
 */
package com.fenverex.timr.json.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.fenverex.timr.R;
import com.fenverex.timr.util.TimrUtils;

public class CustomFieldDefinition implements Parcelable {

    public static final String ID = "id";
    public static final String FIELD_NUMBER = "fieldNumber";

    @Expose
    @DatabaseField(id = true)
    private String id;

    @Expose
    @DatabaseField
    private int fieldNumber;

    @Expose
    @DatabaseField
    String fieldName;
    @Expose
    @DatabaseField
    CustomFieldsForRecordType fieldType;
    @Expose
    @DatabaseField
    Boolean mandatory;
    @Expose
    @DatabaseField
    String fieldOptions;

    public CustomFieldDefinition() {
    }

    /**
     * The field name fills the first placeholder of custom_field_invalid and the input fills the
     * second.
     */
    public String getErrorMessage(final Context context,final String inputString) {
        return String.format(context.getString(R.string.custom_field_invalid), fieldName, inputString);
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

    public boolean isValid(final String inputString) {

        // Only non-empty input for a NUMBER field is checked; null, empty input or any other field
        // type counts as valid. mandatory is never consulted here.
        if (inputString == null ||
                CustomFieldsForRecordType.NUMBER != fieldType ||
                inputString.length() <= 0) {
            return true;
        }

        // Relies on TimrUtils.parseDouble returning null for text it cannot parse.
        return TimrUtils.parseDouble(inputString) != null;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.fieldNumber);
        dest.writeString(this.fieldName);
        // writeValue tags the value with its kind, so readValue can restore the enum or a null.
        dest.writeValue(this.fieldType);
        // Encodes the nullable Boolean as byte 2 for null, 1 for true and 0 for false, so null
        // survives the round trip.
        if (this.mandatory == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte(this.mandatory ? (byte) 1 : (byte) 0);
        }
        dest.writeString(this.fieldOptions);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; changing one side alone shifts every later
     * field.
     */
    protected CustomFieldDefinition(Parcel in) {
        this.id = in.readString();
        this.fieldNumber = in.readInt();
        this.fieldName = in.readString();
        this.fieldType = (CustomFieldsForRecordType) in.readValue(CustomFieldsForRecordType.class.getClassLoader());
        byte tmpMandatory = in.readByte();
        // Decodes the byte: 2 becomes null, 0 becomes false, and any other value becomes true.
        this.mandatory = tmpMandatory == 2 ? null : tmpMandatory != 0;
        this.fieldOptions = in.readString();
    }

    /**
     * Parcelable requires this to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<CustomFieldDefinition> CREATOR = new Parcelable.Creator<CustomFieldDefinition>() {
        @Override
        public CustomFieldDefinition createFromParcel(Parcel source) {
            return new CustomFieldDefinition(source);
        }

        @Override
        public CustomFieldDefinition[] newArray(int size) {
            return new CustomFieldDefinition[size];
        }
    };
}

/*
 * Describes one working time type as an ORMLite table row that can also be passed between Android
 * components, either as a Parcelable or through Java serialization. The string workingTimeTypeId
 * is the table's primary key, while the numeric id is stored as an ordinary column. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them, and the CREATOR
 * hands each parcel to that constructor. Equality and hashing cover only part of the state, so two
 * objects that differ only in creditability, nonCreditableDeductible, initiated or archived count
 * as equal.
 */
package com.fenverex.timr.data.model;

import androidx.core.os.ParcelCompat;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

@DatabaseTable(tableName = "workingTimeType")
public class WorkingTimeType implements Parcelable, Serializable {
  /**
   * Not the key: ORMLite identifies rows by workingTimeTypeId instead.
   */
  @DatabaseField
  private long id;

  @DatabaseField
  private String name;

  @DatabaseField
  private String description;

  /**
   * Primary key column, so ORMLite looks rows up, updates and deletes them by this string rather
   * than by id.
   */
  @DatabaseField(id=true)
  private String workingTimeTypeId;

  @DatabaseField
  private WorkingTimeTypeCategory category;

  @DatabaseField
  private WorkingTimeTypeSubCategory subCategory;

  @DatabaseField
  private DurationUnit editUnit;

  @DatabaseField
  private WorkingTimeTypeRecordingMode recordingModeUser;

  @DatabaseField
  private long nonCreditableDeductible;

  @DatabaseField
  private BigDecimal creditability;

  @DatabaseField
  private boolean initiated;

  @DatabaseField
  private boolean archived;

  @DatabaseField
  private boolean requiresSubstitute;

  /**
   * No-argument constructor that ORMLite uses to create an instance before it fills the fields
   * from a row.
   */
  public WorkingTimeType() {
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getWorkingTimeTypeId() {
    return workingTimeTypeId;
  }

  public void setWorkingTimeTypeId(String workingTimeTypeId) {
    this.workingTimeTypeId = workingTimeTypeId;
  }

  public WorkingTimeTypeCategory getCategory() {
    return category;
  }

  public void setCategory(WorkingTimeTypeCategory category) {
    this.category = category;
  }

  public WorkingTimeTypeSubCategory getSubCategory() {
    return subCategory;
  }

  public void setSubCategory(WorkingTimeTypeSubCategory subCategory) {
    this.subCategory = subCategory;
  }

  public DurationUnit getEditUnit() {
    return editUnit;
  }

  public void setEditUnit(DurationUnit editUnit) {
    this.editUnit = editUnit;
  }

  public WorkingTimeTypeRecordingMode getRecordingModeUser() {
    return recordingModeUser;
  }

  public void setRecordingModeUser(WorkingTimeTypeRecordingMode recordingModeUser) {
    this.recordingModeUser = recordingModeUser;
  }

  public long getNonCreditableDeductible() {
    return nonCreditableDeductible;
  }

  public void setNonCreditableDeductible(long nonCreditableDeductible) {
    this.nonCreditableDeductible = nonCreditableDeductible;
  }

  public BigDecimal getCreditability() {
    return creditability;
  }

  public void setCreditability(BigDecimal creditability) {
    this.creditability = creditability;
  }

  public boolean isInitiated() {
    return initiated;
  }

  public void setInitiated(boolean initiated) {
    this.initiated = initiated;
  }

  public boolean isArchived() {
    return archived;
  }

  public void setArchived(boolean archived) {
    this.archived = archived;
  }

  public boolean getRequiresSubstitute() {
    return requiresSubstitute;
  }

  public void setRequiresSubstitute(boolean requiresSubstitute) {
    this.requiresSubstitute = requiresSubstitute;
  }

  /**
   * Reads each value in the same order writeToParcel wrote it. Changing the order on only one side
   * shifts every later field and corrupts or fails the read. Enum fields come back through their
   * own CREATORs, which rebuild each constant from a stored ordinal.
   */
  protected WorkingTimeType(Parcel in) {
    workingTimeTypeId = in.readString();
    id = in.readLong();
    name = in.readString();
    description = in.readString();
    category = ParcelCompat.readParcelable(in, WorkingTimeTypeCategory.class.getClassLoader(), WorkingTimeTypeCategory.class);
    editUnit = ParcelCompat.readParcelable(in, DurationUnit.class.getClassLoader(), DurationUnit.class);
    recordingModeUser = ParcelCompat.readParcelable(in, WorkingTimeTypeRecordingMode.class.getClassLoader(), WorkingTimeTypeRecordingMode.class);
    subCategory = ParcelCompat.readParcelable(in, WorkingTimeTypeSubCategory.class.getClassLoader(), WorkingTimeTypeSubCategory.class);
    nonCreditableDeductible = in.readLong();
    // BigDecimal is not Parcelable, so it travels through Java serialization, and the class
    // argument gives the expected type.
    creditability = ParcelCompat.readSerializable(in, BigDecimal.class.getClassLoader(), BigDecimal.class);
    // Booleans travel as one byte each, 1 for true and 0 for false, and any non-zero byte reads
    // back as true.
    initiated = in.readByte() != 0;
    archived = in.readByte() != 0;
    requiresSubstitute = in.readByte() != 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(workingTimeTypeId);
    dest.writeLong(id);
    dest.writeString(name);
    dest.writeString(description);
    dest.writeParcelable(category, flags);
    dest.writeParcelable(editUnit, flags);
    dest.writeParcelable(recordingModeUser, flags);
    dest.writeParcelable(subCategory, flags);
    dest.writeLong(nonCreditableDeductible);
    dest.writeSerializable(creditability);
    dest.writeByte((byte) (initiated ? 1 : 0));
    dest.writeByte((byte) (archived ? 1 : 0));
    dest.writeByte((byte) (requiresSubstitute ? 1 : 0));
  }

  @Override
  public int describeContents() {
    // Returns 0 because no field holds a file descriptor.
    return 0;
  }

  /**
   * Field names, which are also the column names because no DatabaseField here sets columnName.
   */
  public static final String PROPERTY_ID = "workingTimeTypeId";
  public static final String PROPERTY_NAME = "name";
  public static final String PROPERTY_CATEGORY = "category";
  public static final String PROPERTY_EDIT_UNIT = "editUnit";
  public static final String PROPERTY_RECORDING_MODE_USER = "recordingModeUser";
  public static final String PROPERTY_ARCHIVED = "archived";

  /**
   * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel.
   */
  public static final Creator<WorkingTimeType> CREATOR = new Creator<WorkingTimeType>() {
    @Override
    public WorkingTimeType createFromParcel(Parcel in) {
      return new WorkingTimeType(in);
    }

    @Override
    public WorkingTimeType[] newArray(int size) {
      return new WorkingTimeType[size];
    }
  };

  /**
   * Compares id, workingTimeTypeId, name, description, the three enums and requiresSubstitute.
   * Creditability, nonCreditableDeductible, initiated and archived are left out.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    WorkingTimeType that = (WorkingTimeType) o;

    if (id != that.id) return false;
    if (!Objects.equals(workingTimeTypeId, that.workingTimeTypeId))
      return false;
    if (!Objects.equals(name, that.name)) return false;
    if (!Objects.equals(description, that.description))
      return false;
    // Enum constants are singletons, so an identity check is enough, and it also treats two nulls
    // as equal.
    if (category != that.category)
      return false;
    if (editUnit != that.editUnit)
      return false;
    if (recordingModeUser != that.recordingModeUser)
      return false;
    if (requiresSubstitute != that.requiresSubstitute) return false;
    return subCategory == that.subCategory;
  }

  @Override
  public int hashCode() {
    // Mixes exactly the fields that equals compares, so equal objects get equal hashes.
    int result = workingTimeTypeId != null ? workingTimeTypeId.hashCode() : 0;
    // Folds the 64-bit id into 32 bits by XORing its two halves. For id = 4294967297 (2^32 + 1),
    // the low word becomes 1 ^ 1, so this term is 0 before the multiply.
    result = 31 * result + (int) (id ^ (id >>> 32));
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (category != null ? category.hashCode() : 0);
    result = 31 * result + (editUnit != null ? editUnit.hashCode() : 0);
    result = 31 * result + (recordingModeUser != null ? recordingModeUser.hashCode() : 0);
    result = 31 * result + (subCategory != null ? subCategory.hashCode() : 0);
    result = 31 * result + (requiresSubstitute ? 1 : 0);
    return result;
  }

  /**
   * Prints only the key, category, editUnit and requiresSubstitute, not the whole state.
   */
  @Override
  public String toString() {
    return "WorkingTimeType(" +
        "workingTimeTypeId='" + workingTimeTypeId + '\'' +
        ", category=" + category +
        ", editUnit=" + editUnit +
        ", requiresSubstitute=" + requiresSubstitute +
        ')';
  }
}

/*
 * Stores a working-time record in table "workingTime", adding to the inherited Record state an
 * edit unit and a linked WorkingTimeType. Three comparisons exist: equals and hashCode cover
 * parent state plus these two fields; statsAreEqual compares record data after the parent's check;
 * getTimrHashValue feeds selected fields into calculateTimrHashCode to form a fingerprint.
 */
package com.fenverex.timr.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fenverex.timr.util.TimeHelper;
import com.fenverex.timr.util.TimrUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Map;
import java.util.Objects;

@DatabaseTable(tableName = "workingTime")
public class WorkingTime extends Record {

  @DatabaseField
  private DurationUnit editUnit;

  /**
   * foreignAutoRefresh loads the full type row whenever a working time is read, not just its key.
   */
  @DatabaseField(foreign = true, foreignAutoRefresh = true)
  private WorkingTimeType workingTimeType;

  public DurationUnit getEditUnit() {
    return editUnit;
  }

  @Override
  public int getTimrHashValue() {
    // Requires workingTimeType to be non-null; using the type's id instead of the object keeps the
    // fingerprint independent of the type's other fields.
    return calculateTimrHashCode(
        getRecordId(),
        getStartTime(),
        getWorkingTimeType().getWorkingTimeTypeId(),
        getBreakTimeManual(),
        getDescription(),
        getPausedAtTime(),
        TimrUtils.convertCustomFieldsToMap(getCustomFields())
    );
  }

  public WorkingTimeType getWorkingTimeType() {
    return workingTimeType;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (workingTimeType != null ? workingTimeType.hashCode() : 0);
    result = 31 * result + (editUnit != null ? editUnit.hashCode() : 0);
    return result;
  }

  public void setEditUnit(DurationUnit editUnit) {
    this.editUnit = editUnit;
  }

  public void setWorkingTimeType(WorkingTimeType workingTimeType) {
    this.workingTimeType = workingTimeType;
  }

  @Override
  public String toSensitiveString() {
    return "WorkingTime("
      + getBaseString()
      + ", editUnit=" + editUnit
      + ", workingTimeType=" + workingTimeType
      + ")";
  }

  @Override
  public String toString() {
    // Dereferences workingTimeType, so it needs a type to be set before printing.
    return "WorkingTime("
      + "recordId='" + getRecordId() + '\''
      + ", version=" + getVersion()
      + ", start='" + TimeHelper.formatIsoDateTimeString(getStartTime()) + '\''
      + ", end='" + TimeHelper.formatIsoDateTimeString(getEndTime()) + '\''
      + ", editUnit=" + editUnit
      + ", workingTimeTypeId='" + workingTimeType.getWorkingTimeTypeId() + '\''
      + ")";
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;
    WorkingTime that = (WorkingTime) o;
    return Objects.equals(workingTimeType, that.workingTimeType) &&
      editUnit == that.editUnit;
  }

  @Override
  public boolean statsAreEqual(Record other) {
    return statsAreEqual(other, false);
  }

  @Override
  public boolean statsAreEqual(Record otherRec, boolean checkRecordId) {
    // otherRec must be a WorkingTime, otherwise the cast throws ClassCastException.
    WorkingTime other = (WorkingTime) otherRec;

    if (!super.statsAreEqual(other, checkRecordId)) return  false;
    // The XOR returns false when exactly one description is null; when both are non-null the next
    // line compares their text.
    if (getDescription() == null ^ otherRec.getDescription() == null) return false;
    if (getDescription() != null && !getDescription().equals(otherRec.getDescription())) return false;
    if (editUnit != other.getEditUnit()) return false;
    // Compares type ids, so both records need a type set.
    if (!workingTimeType.getWorkingTimeTypeId().equals(other.getWorkingTimeType().getWorkingTimeTypeId())) return false;

    return true;
  }

  public static int calculateTimrHashCode(
    String recordId,
    Calendar startTime,
    String workingTimeTypeId,
    int breakTimeManual,
    String description,
    Calendar pausedAtTime,
    Map<Integer, String> customFields
  ) {
    // Sorting entries by key makes the hash independent of map iteration order: {2:"b",1:"a"} and
    // {1:"a",2:"b"} give the same value. An empty map contributes Arrays.hashCode of an empty
    // array, which is 1; customFields itself must not be null.
    return Objects.hash(
      recordId,
      startTime,
      workingTimeTypeId,
      breakTimeManual,
      description,
      pausedAtTime,
      Arrays.hashCode(customFields.entrySet()
                          .stream()
                          .sorted(Comparator.comparingInt(Map.Entry::getKey))
                          .toArray())
    );
  }
}

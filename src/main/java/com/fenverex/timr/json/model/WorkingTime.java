/*
 * Persists a working-time record through ORMLite with Gson-exposed fields, adding a type, a
 * duration in days and an edit unit to the base record. It offers a loose statsAreEqual, which
 * refresh handling uses to decide whether the UI changed, and a strict equals/hashCode pair over
 * whole field values.
 */
package com.fenverex.timr.json.model;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fenverex.timr.util.TimrUtils;

@DatabaseTable(tableName = "workingTime")
public class WorkingTime extends Record {

  @Expose @DatabaseField(foreign = true) private WorkingTimeType workingTimeType;
  @Expose @DatabaseField private Double durationDays;
  @Expose @DatabaseField private DurationUnit editUnit;

  public WorkingTime() {
  }

  @Override
  public boolean statsAreEqual(Record other, boolean checkEmphasized) {
    // Any argument that is not a WorkingTime fails here with ClassCastException before any field
    // is read.
    WorkingTime otherWorkingTime = (WorkingTime) other;
    if (!super.statsAreEqual(otherWorkingTime, checkEmphasized))
      return false;
    // The XOR is true when exactly one description is null, so null against "x" returns false,
    // while two nulls go on to the next check.
    if ((getDescription() == null) ^ (other.getDescription() == null))
      return false;
    if (getDescription() != null && !getDescription().equals(other.getDescription()))
      return false;
    if (TimrUtils.compareDoubleNullSafe(this.durationDays, otherWorkingTime.getDurationDays()) != 0)
      return false;
    // Enum constants are singletons, so a reference comparison is exact, and two nulls count as
    // equal.
    if (this.editUnit != otherWorkingTime.getEditUnit())
      return false;
    // Types match by id only, so two type objects with the same id but other differing fields
    // still count as equal.
    if (!this.workingTimeType.getWorkingTimeTypeId().equals(otherWorkingTime.getWorkingTimeType().getWorkingTimeTypeId()))
      return false;
    return true;
  }

  @Override
  public boolean statsAreEqual(Record other) {
    // Defaults checkEmphasized to false, which is only passed on to the base comparison.
    return statsAreEqual(other, false);
  }

  public WorkingTimeType getWorkingTimeType() {
    return workingTimeType;
  }

  public void setWorkingTimeType(WorkingTimeType workingTimeType) {
    this.workingTimeType = workingTimeType;
  }

  public Double getDurationDays() {
    return durationDays;
  }

  public void setDurationDays(Double durationDays) {
    this.durationDays = durationDays;
  }

  public DurationUnit getEditUnit() {
    return editUnit;
  }

  public void setEditUnit(DurationUnit editUnit) {
    this.editUnit = editUnit;
  }

  @Override
  public boolean equals(Object other){
    if (this == other) return true;
    if (other == null || getClass() != other.getClass()) return false;
    if (!super.equals(other))
      return false;;

    WorkingTime that = (WorkingTime) other;

    // Unlike statsAreEqual, this compares the whole type object and the exact Double value, and
    // null equals only null.
    if (workingTimeType != null ? !workingTimeType.equals(that.workingTimeType) : that.workingTimeType != null)
      return false;
    if (durationDays != null ? !durationDays.equals(that.durationDays) : that.durationDays != null) return false;
    if (editUnit != that.editUnit) return false;

    return true;
  }

  @Override
  public int hashCode(){
      int result = super.hashCode();
      // Hashes the same three fields that equals checks, on top of the base hash, so equal objects
      // get equal codes.
      result = 31 * result + (workingTimeType != null ? workingTimeType.hashCode() : 0);
      result = 31 * result + (durationDays != null ? durationDays.hashCode() : 0);
      result = 31 * result + (editUnit != null ? editUnit.hashCode() : 0);
      return result;
  }

  /**
   * Short form for logs, made of record id, start, end and working time type id.
   */
  public String toEssentialString() {
    return "WorkingTime{" +
      "recordId='" + getRecordId() + '\'' +
      ", start=" + getStart() +
      ", end=" + getEnd() +
      ", workingTimeTypeId=" + workingTimeType.getWorkingTimeTypeId() +
      '}';
  }

  @Override
  public String toString() {
    return "WorkingTime{" +
      super.getBaseString() +
      "workingTimeType=" + workingTimeType +
      ", durationDays=" + durationDays +
      ", editUnit=" + editUnit +
      '}';
  }
}

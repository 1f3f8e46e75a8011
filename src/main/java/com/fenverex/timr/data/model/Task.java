/*
 * Stores a task as a row of the ORMLite table "task" and also lets it be passed between Android
 * components as a Parcelable. Tasks form a tree: each row points to its parent through a foreign
 * column, and ORMLite fills the subtasks collection from children that point back to it.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, and each
 * nullable number or date is preceded by a presence byte. equals and hashCode cover the same
 * subset of fields, and getPath derives a parent path from the stored breadcrumbs.
 */
package com.fenverex.timr.data.model;

import androidx.core.os.ParcelCompat;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Objects;

@DatabaseTable(tableName = "task")
public class Task implements Parcelable, Serializable {
  public static final long ROOT_TASK_ID = 0;

  /**
   * Column names of the matching fields, for building queries by name; "parentTask_id" is the
   * column ORMLite creates for the foreign parentTask field by default.
   */
  public static final String PROPERTY_ID = "taskId";
  public static final String PROPERTY_LATITUDE = "latitude";
  public static final String PROPERTY_LONGITUDE = "longitude";
  public static final String PROPERTY_GEOHASH = "geohash";
  public static final String PROPERTY_LOCK_DATE = "lockDate";
  public static final String PROPERTY_PARENT_TASK = "parentTask_id";
  public static final String PROPERTY_USED = "used";
  public static final String PROPERTY_BREADCRUMBS = "breadCrumbs";
  public static final String PROPERTY_START = "start";
  public static final String PROPERTY_END = "end";
  public static final String PROPERTY_NAME = "name";
  public static final String PROPERTY_NOTIFICATION_DATE = "notificationDate";
  public static final String PROPERTY_ASSIGNED_AT = "assignedAt";
  public static final String PROPERTY_BOOKABLE = "bookable";

  /**
   * taskId is the primary key and is supplied rather than generated; the separate long id below is
   * an ordinary column.
   */
  @DatabaseField(id = true)
  private String taskId;

  @DatabaseField
  private long id;

  @DatabaseField
  private String name;

  @DatabaseField
  private String description;

  /**
   * Only the parent's key is stored, in column parentTask_id; without foreignAutoRefresh, a parent
   * loaded by a query has little more than its key set.
   */
  @DatabaseField(foreign = true)
  private Task parentTask;

  @DatabaseField
  private String breadCrumbs;
  @DatabaseField
  private boolean bookable;

  @DatabaseField
  private boolean billable;

  @DatabaseField
  private boolean budgetSpecified;

  @DatabaseField
  private boolean descriptionRequired;

  /**
   * Boxed so that "no version" (null) can be told apart from 0, which is why the parcel code
   * writes a presence byte for it.
   */
  @DatabaseField
  private Integer version;

  @DatabaseField
  private String start;

  @DatabaseField
  private String end;

  @DatabaseField
  private String notificationDate;

  @DatabaseField
  private String lockDate;

  @DatabaseField
  private Double latitude;

  @DatabaseField
  private Double longitude;

  @DatabaseField
  private String geohash;

  @DatabaseField
  private String address;

  @DatabaseField
  private String city;

  @DatabaseField
  private String zipCode;

  @DatabaseField
  private String state;

  @DatabaseField
  private String country;

  @DatabaseField
  private Integer locationRestrictionRadius;

  /**
   * Persisted as epoch milliseconds in a long column, the same form the parcel code uses.
   */
  @DatabaseField(dataType = DataType.DATE_LONG)
  private Date assignedAt;

  @DatabaseField
  private boolean used;

  @DatabaseField
  private String customField1;

  @DatabaseField
  private String customField2;

  @DatabaseField
  private String customField3;

  /**
   * Filled by ORMLite with tasks whose parentTask column holds this task's key; it is not
   * parcelled and not part of equals or hashCode.
   */
  @ForeignCollectionField
  private Collection<Task> subtasks;

  /**
   * Required by Parcelable; createFromParcel delegates to the protected Parcel constructor.
   */
  public static final Creator<Task> CREATOR = new Creator<Task>() {
    @Override
    public Task createFromParcel(Parcel in) {
      return new Task(in);
    }

    @Override
    public Task[] newArray(int size) {
      return new Task[size];
    }
  };

  /**
   * No-arg constructor needed by ORMLite; starting with an empty HashSet means tasks built in code
   * return a non-null subtasks collection.
   */
  public Task() {
    subtasks = new HashSet<>();
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them; any change on one side must be
   * mirrored on the other. subtasks is not restored, so it stays null on an unparcelled task.
   */
  protected Task(Parcel in) {
    taskId = in.readString();
    id = in.readLong();
    name = in.readString();
    description = in.readString();
    // Reads the parent recursively, so the whole ancestor chain is recreated as separate objects.
    parentTask = ParcelCompat.readParcelable(in, Task.class.getClassLoader(), Task.class);
    breadCrumbs = in.readString();
    bookable = in.readByte() != 0;
    billable = in.readByte() != 0;
    budgetSpecified = in.readByte() != 0;
    descriptionRequired = in.readByte() != 0;
    // A presence byte of 0 means null; any other value means an int follows.
    if (in.readByte() == 0) {
      version = null;
    } else {
      version = in.readInt();
    }
    start = in.readString();
    end = in.readString();
    notificationDate = in.readString();
    lockDate = in.readString();
    if (in.readByte() == 0) {
      latitude = null;
    } else {
      latitude = in.readDouble();
    }
    if (in.readByte() == 0) {
      longitude = null;
    } else {
      longitude = in.readDouble();
    }
    geohash = in.readString();
    address = in.readString();
    city = in.readString();
    zipCode = in.readString();
    state = in.readString();
    country = in.readString();
    if (in.readByte() == 0) {
      locationRestrictionRadius = null;
    } else {
      locationRestrictionRadius = in.readInt();
    }
    if (in.readByte() == 0) {
      assignedAt = null;
    } else {
      // Rebuilds the date from the milliseconds written by writeToParcel.
      assignedAt = new Date(in.readLong());
    }
    used = in.readByte() != 0;
    customField1 = in.readString();
    customField2 = in.readString();
    customField3 = in.readString();
  }

  public String getAddress() {
    return address;
  }

  public Date getAssignedAt() {
    return assignedAt;
  }

  public String getBreadCrumbs() {
    return breadCrumbs;
  }

  public String getCity() {
    return city;
  }

  public String getCountry() {
    return country;
  }

  public String getCustomField1() {
    return customField1;
  }

  public String getCustomField2() {
    return customField2;
  }

  public String getCustomField3() {
    return customField3;
  }

  public String getDescription() {
    return description;
  }

  public String getEnd() {
    return end;
  }

  public String getGeohash() {
    return geohash;
  }

  public long getId() {
    return id;
  }

  public Double getLatitude() {
    return latitude;
  }

  public Integer getLocationRestrictionRadius() {
    return locationRestrictionRadius;
  }

  public String getLockDate() {
    return lockDate;
  }

  public Double getLongitude() {
    return longitude;
  }

  public String getName() {
    return name;
  }

  public String getNotificationDate() {
    return notificationDate;
  }

  public Task getParentTask() {
    return parentTask;
  }

  public String getStart() {
    return start;
  }

  public String getState() {
    return state;
  }

  public Collection<Task> getSubtasks() {
    return subtasks;
  }

  public String getTaskId() {
    return taskId;
  }

  /**
   * Parse breadcrumbs to determine path to this task by cutting off task name.
   * @return breadcrumbs without task name
   */
  public String getPath() {
    // Cuts by length only and assumes the breadcrumbs end with the name and that name is non-null:
    // "Projects/Client/Design" (22 chars) with name "Design" (6) gives substring(0, 16) =
    // "Projects/Client/".
    if (breadCrumbs == null) {
      return null;
    }
    return breadCrumbs.substring(0, breadCrumbs.length() - name.length());
  }

  public Integer getVersion() {
    return version;
  }

  public String getZipCode() {
    return zipCode;
  }

  @Override
  public int hashCode() {
    // Uses exactly the fields compared in equals, so equal tasks hash alike; including parentTask
    // makes hashing walk up the ancestor chain. start, end, notificationDate, lockDate,
    // assignedAt, used and the custom fields are left out of both.
    return Objects.hash(
      taskId,
      id,
      name,
      description,
      parentTask,
      breadCrumbs,
      bookable,
      billable,
      budgetSpecified,
      descriptionRequired,
      version,
      latitude,
      longitude,
      geohash,
      address,
      city,
      zipCode,
      state,
      country,
      locationRestrictionRadius
    );
  }

  public boolean isBillable() {
    return billable;
  }

  public boolean isBookable() {
    return bookable;
  }

  public boolean isBudgetSpecified() {
    return budgetSpecified;
  }

  public boolean isDescriptionRequired() {
    return descriptionRequired;
  }

  public boolean isUsed() {
    return used;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setAssignedAt(Date assignedAt) {
    this.assignedAt = assignedAt;
  }

  public void setBillable(boolean billable) {
    this.billable = billable;
  }

  public void setBookable(boolean bookable) {
    this.bookable = bookable;
  }

  public void setBreadCrumbs(String breadCrumbs) {
    this.breadCrumbs = breadCrumbs;
  }

  public void setBudgetSpecified(boolean budgetSpecified) {
    this.budgetSpecified = budgetSpecified;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setCustomField1(String customField1) {
    this.customField1 = customField1;
  }

  public void setCustomField2(String customField2) {
    this.customField2 = customField2;
  }

  public void setCustomField3(String customField3) {
    this.customField3 = customField3;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setDescriptionRequired(boolean descriptionRequired) {
    this.descriptionRequired = descriptionRequired;
  }

  public void setEnd(String end) {
    this.end = end;
  }

  public void setGeohash(String geohash) {
    this.geohash = geohash;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }

  public void setLocationRestrictionRadius(Integer locationRestrictionRadius) {
    this.locationRestrictionRadius = locationRestrictionRadius;
  }

  public void setLockDate(String lockDate) {
    this.lockDate = lockDate;
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNotificationDate(String notificationDate) {
    this.notificationDate = notificationDate;
  }

  public void setParentTask(Task parentTask) {
    this.parentTask = parentTask;
  }

  public void setStart(String start) {
    this.start = start;
  }

  public void setState(String state) {
    this.state = state;
  }

  /**
   * Replaces the collection instance outright instead of adding to it.
   */
  public void setSubtasks(Collection<Task> subtasks) {
    this.subtasks = subtasks;
  }

  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }

  public void setUsed(boolean used) {
    this.used = used;
  }

  public void setVersion(Integer version) {
    this.version = version;
  }

  public void setZipCode(String zipCode) {
    this.zipCode = zipCode;
  }

  @Override
  public int describeContents() {
    // 0 because the parcel holds no file descriptors.
    return 0;
  }

  /**
   * Includes name, breadcrumbs, description, coordinates and full address, unlike toString.
   */
  public String toSensitiveString() {
    return "Task(" +
      "taskId='" + taskId + '\'' +
      ", name='" + name + '\'' +
      ", breadCrumbs='" + breadCrumbs + '\'' +
      ", description='" + description + '\'' +
      ", bookable=" + bookable +
      ", billable=" + billable +
      ", budgetSpecified=" + budgetSpecified +
      ", latitude=" + latitude +
      ", longitude=" + longitude +
      ", geohash=" + geohash +
      ", address=" + address +
      ", city=" + city +
      ", zipCode=" + zipCode +
      ", state=" + state +
      ", country=" + country +
      ", locationRestrictionRadius=" + locationRestrictionRadius +
      ", notificationDate=" + notificationDate +
      ", lockDate=" + lockDate +
      ", assignedAt=" + assignedAt +
      ", start=" + start +
      ", end=" + end + ')';
  }

  @Override
  public String toString() {
    // Leaves out name, description, breadcrumbs, coordinates and address; only whether both
    // latitude and longitude are set is reported.
    return "Task(" +
      "taskId='" + taskId + '\'' +
      ", bookable=" + bookable +
      ", billable=" + billable +
      ", budgetSpecified=" + budgetSpecified +
      ", hasLocation=" + (latitude != null && longitude != null) +
      ", locationRestrictionRadius=" + locationRestrictionRadius +
      ", notificationDate=" + notificationDate +
      ", lockDate=" + lockDate +
      ", assignedAt=" + assignedAt +
      ", start=" + start +
      ", end=" + end + ')';
  }

  /**
   * getClass comparison means a subclass instance never equals a Task; parentTask is compared with
   * its own equals, recursing through the ancestors.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Task task = (Task) o;

    return id == task.id &&
      bookable == task.bookable &&
      billable == task.billable &&
      budgetSpecified == task.budgetSpecified &&
      descriptionRequired == task.descriptionRequired &&
      Objects.equals(taskId, task.taskId) &&
      Objects.equals(name, task.name) &&
      Objects.equals(description, task.description) &&
      Objects.equals(parentTask, task.parentTask) &&
      Objects.equals(breadCrumbs, task.breadCrumbs) &&
      Objects.equals(version, task.version) &&
      Objects.equals(latitude, task.latitude) &&
      Objects.equals(longitude, task.longitude) &&
      Objects.equals(geohash, task.geohash) &&
      Objects.equals(address, task.address) &&
      Objects.equals(city, task.city) &&
      Objects.equals(zipCode, task.zipCode) &&
      Objects.equals(state, task.state) &&
      Objects.equals(country, task.country) &&
      Objects.equals(locationRestrictionRadius, task.locationRestrictionRadius);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Order here defines the parcel layout read back by the Parcel constructor.
    dest.writeString(taskId);
    dest.writeLong(id);
    dest.writeString(name);
    dest.writeString(description);
    // A null parent is allowed here. ParcelCompat.readParcelable on the reading side must match
    // this call.
    dest.writeParcelable(parentTask, flags);
    dest.writeString(breadCrumbs);
    dest.writeByte((byte) (bookable ? 1 : 0));
    dest.writeByte((byte) (billable ? 1 : 0));
    dest.writeByte((byte) (budgetSpecified ? 1 : 0));
    dest.writeByte((byte) (descriptionRequired ? 1 : 0));
    // Presence byte then value, so the reader knows whether to read an int; the same pattern is
    // used for latitude, longitude, the radius and assignedAt.
    if (version == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeInt(version);
    }
    dest.writeString(start);
    dest.writeString(end);
    dest.writeString(notificationDate);
    dest.writeString(lockDate);
    if (latitude == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeDouble(latitude);
    }
    if (longitude == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeDouble(longitude);
    }
    dest.writeString(geohash);
    dest.writeString(address);
    dest.writeString(city);
    dest.writeString(zipCode);
    dest.writeString(state);
    dest.writeString(country);
    if (locationRestrictionRadius == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeInt(locationRestrictionRadius);
    }
    if (assignedAt == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      // Only the millisecond instant is kept; the reader rebuilds a Date from it.
      dest.writeLong(assignedAt.getTime());
    }
    dest.writeByte((byte) (used ? 1 : 0));
    dest.writeString(customField1);
    dest.writeString(customField2);
    dest.writeString(customField3);
  }
}

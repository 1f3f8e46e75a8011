/*
 * Copies an API task into the data-model Task, either as a new object through map or onto an
 * existing one through update. Both paths share taskListToTaskCollection, which calls map on each
 * subtask, so a task tree is converted recursively into new Task objects at every level. The two
 * paths differ only for latitude and longitude: map leaves them unset when the source has none,
 * while update writes null.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.data.model.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TaskMapperImpl implements TaskMapper {

  @Override
  public Task map(com.fenverex.timr.api.model.Task task) {
    if ( task == null ) {
      return null;
    }

    Task result = new Task();

    result.setVersion( task.getVersion() );
    result.setTaskId( task.getTaskId() );
    result.setName( task.getName() );
    result.setDescription( task.getDescription() );
    // Subtasks are converted recursively through map. For example, a task with two subtasks that
    // each have one child produces five new Task objects.
    result.setSubtasks( taskListToTaskCollection( task.getSubtasks() ) );
    result.setBreadCrumbs( task.getBreadCrumbs() );
    result.setBookable( task.getBookable() );
    result.setBillable( task.getBillable() );
    result.setBudgetSpecified( task.getBudgetSpecified() );
    result.setId( task.getId() );
    result.setDescriptionRequired( task.getDescriptionRequired() );
    result.setStart( task.getStart() );
    result.setEnd( task.getEnd() );
    result.setLockDate( task.getLockDate() );
    // The null check is required because calling doubleValue on a null source value would throw
    // NullPointerException. When the source has no coordinate, the new Task keeps its initial
    // value.
    if (task.getLatitude() != null) {
      result.setLatitude(task.getLatitude().doubleValue());
    }
    if (task.getLongitude() != null) {
      result.setLongitude(task.getLongitude().doubleValue());
    }
    result.setGeohash( task.getGeohash() );
    result.setAddress( task.getAddress() );
    result.setCity( task.getCity() );
    result.setZipCode( task.getZipCode() );
    result.setState( task.getState() );
    result.setCountry( task.getCountry() );
    result.setLocationRestrictionRadius( task.getLocationRestrictionRadius() );
    result.setCustomField1( task.getCustomField1() );
    result.setCustomField2( task.getCustomField2() );
    result.setCustomField3( task.getCustomField3() );

    return result;
  }

  /**
   * Returns null for a null list rather than an empty collection. Each element is converted with
   * map, which recurses back here for that element's own subtasks.
   */
  protected Collection<Task> taskListToTaskCollection(List<com.fenverex.timr.api.model.Task> list) {
    if ( list == null ) {
      return null;
    }

    Collection<Task> collection = new ArrayList<>( list.size() );
    for ( com.fenverex.timr.api.model.Task task : list ) {
      collection.add( map( task ) );
    }

    return collection;
  }

  @Override
  public void update(com.fenverex.timr.api.model.Task task, Task target) {
    if ( task == null ) {
      return;
    }

    target.setVersion( task.getVersion() );
    target.setTaskId( task.getTaskId() );
    target.setName( task.getName() );
    target.setDescription( task.getDescription() );
    // The target's subtask collection is replaced with freshly mapped objects; its existing
    // subtask instances are neither reused nor merged.
    target.setSubtasks( taskListToTaskCollection( task.getSubtasks() ) );
    target.setBreadCrumbs( task.getBreadCrumbs() );
    target.setBookable( task.getBookable() );
    target.setBillable( task.getBillable() );
    target.setBudgetSpecified( task.getBudgetSpecified() );
    target.setId( task.getId() );
    target.setDescriptionRequired( task.getDescriptionRequired() );
    target.setStart( task.getStart() );
    target.setEnd( task.getEnd() );
    target.setLockDate( task.getLockDate() );
    if (task.getLatitude() != null) {
      target.setLatitude(task.getLatitude().doubleValue());
    } else {
      // The explicit null clears coordinates the target may still hold from an earlier state; map
      // has no such branch because its Task starts out new.
      target.setLatitude(null);
    }
    if (task.getLongitude() != null) {
      target.setLongitude(task.getLongitude().doubleValue());
    } else {
      target.setLongitude(null);
    }
    target.setGeohash( task.getGeohash() );
    target.setAddress( task.getAddress() );
    target.setCity( task.getCity() );
    target.setZipCode( task.getZipCode() );
    target.setState( task.getState() );
    target.setCountry( task.getCountry() );
    target.setLocationRestrictionRadius( task.getLocationRestrictionRadius() );
    target.setCustomField1( task.getCustomField1() );
    target.setCustomField2( task.getCustomField2() );
    target.setCustomField3( task.getCustomField3() );
  }
}

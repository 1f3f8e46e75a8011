/*
 * Converts an API RefreshStatus snapshot into the data-model RefreshStatus by copying plain fields
 * and translating every nested part. The public map method drives the work: single nested objects
 * go to the collaborator mappers held in fields, and lists go through protected list helpers that
 * keep element order and return null for a null list. Cars, drive-log categories, working-time
 * types and their enums are converted locally. The enum helpers translate constant by constant and
 * throw IllegalArgumentException for any constant they do not list, which aborts the whole
 * conversion. Apart from its final collaborator references the class holds no state, so calls need
 * no particular order.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.api.model.CustomFieldDefinition;
import com.fenverex.timr.data.model.Car;
import com.fenverex.timr.data.model.DriveLogCategory;
import com.fenverex.timr.data.model.DriveLogCustomFieldDefinition;
import com.fenverex.timr.data.model.DurationUnit;
import com.fenverex.timr.data.model.Group;
import com.fenverex.timr.data.model.Holiday;
import com.fenverex.timr.data.model.ProjectTimeCustomFieldDefinition;
import com.fenverex.timr.data.model.RefreshStatus;
import com.fenverex.timr.data.model.Task;
import com.fenverex.timr.data.model.User;
import com.fenverex.timr.data.model.WorkTimeCustomFieldDefinition;
import com.fenverex.timr.data.model.WorkingTimeType;
import com.fenverex.timr.data.model.WorkingTimeTypeCategory;
import com.fenverex.timr.data.model.WorkingTimeTypeRecordingMode;
import com.fenverex.timr.data.model.WorkingTimeTypeSubCategory;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public class RefreshStatusMapperImpl implements RefreshStatusMapper {

  /**
   * Every collaborator is looked up once, in a field initializer, through MapStruct's Mappers
   * factory, so each instance of this class holds its own mapper instances.
   */
  private final WorkingTimeMapper workingTimeMapper = Mappers.getMapper(WorkingTimeMapper.class);
  private final ProjectTimeMapper projectTimeMapper = Mappers.getMapper(ProjectTimeMapper.class);
  private final DriveLogMapper driveLogMapper = Mappers.getMapper(DriveLogMapper.class);
  private final UserMapper userMapper = Mappers.getMapper(UserMapper.class);
  private final LastUsedInfoMapper lastUsedInfoMapper =
      Mappers.getMapper(LastUsedInfoMapper.class);
  private final CustomFieldDefinitionMapper customFieldDefinitionMapper =
      Mappers.getMapper(CustomFieldDefinitionMapper.class);
  private final TimrOptionsMapper timrOptionsMapper = Mappers.getMapper(TimrOptionsMapper.class);
  private final TaskMapper taskMapper = Mappers.getMapper(TaskMapper.class);
  private final HolidayMapper holidayMapper = Mappers.getMapper(HolidayMapper.class);
  private final GroupMapper groupMapper = Mappers.getMapper(GroupMapper.class);

  /**
   * Builds a new list pre-sized to the input and converts each car with carToCar in the same
   * order. A null list gives null but an empty list gives an empty list, so the caller can still
   * tell the two apart. A null element becomes a null entry, because carToCar returns null for it.
   */
  protected List<Car> carListToCarList(List<com.fenverex.timr.api.model.Car> list) {
    if ( list == null ) {
        return null;
    }

    List<Car> list1 = new ArrayList<Car>( list.size() );
    for ( com.fenverex.timr.api.model.Car car : list ) {
        list1.add( carToCar( car ) );
    }

    return list1;
  }

  /**
   * Copies the six car fields one to one onto a new data-model Car; no value is checked or
   * converted here.
   */
  protected Car carToCar(com.fenverex.timr.api.model.Car car) {
    if ( car == null ) {
      return null;
    }

    Car car1 = new Car();

    car1.setCarId( car.getCarId() );
    car1.setPlate( car.getPlate() );
    car1.setName( car.getName() );
    car1.setUsable( car.getUsable() );
    car1.setLastEndMileage( car.getLastEndMileage() );
    car1.setId( car.getId() );

    return car1;
  }

  /**
   * The three custom-field helpers take the same API CustomFieldDefinition type and differ only in
   * which method of the shared customFieldDefinitionMapper they call. This one calls mapDriveLog,
   * so the section of RefreshStatus a list comes from decides its target type.
   */
  protected List<DriveLogCustomFieldDefinition> customFieldDefinitionListToDriveLogCustomFieldDefinitionList(
      List<CustomFieldDefinition> list) {
    if (list == null) {
      return null;
    }

    List<DriveLogCustomFieldDefinition> list1 = new ArrayList<>(list.size());
    for (CustomFieldDefinition customFieldDefinition : list) {
      list1.add(customFieldDefinitionMapper.mapDriveLog(customFieldDefinition));
    }

    return list1;
  }

  /**
   * Same loop as the drive-log variant, but each definition goes through mapProjectTime.
   */
  protected List<ProjectTimeCustomFieldDefinition> customFieldDefinitionListToProjectTimeCustomFieldDefinitionList(
      List<CustomFieldDefinition> list) {
    if (list == null) {
      return null;
    }

    List<ProjectTimeCustomFieldDefinition> list1 = new ArrayList<ProjectTimeCustomFieldDefinition>( list.size() );
    for (CustomFieldDefinition customFieldDefinition : list) {
      list1.add(customFieldDefinitionMapper.mapProjectTime(customFieldDefinition));
    }

    return list1;
  }

  /**
   * Same loop again, but each definition goes through mapWorkingTime to produce work-time
   * definitions.
   */
  protected List<WorkTimeCustomFieldDefinition> customFieldDefinitionListToWorkTimeCustomFieldDefinitionList(
      List<CustomFieldDefinition> list) {
    if (list == null) {
      return null;
    }

    List<WorkTimeCustomFieldDefinition> list1 = new ArrayList<>(list.size());
    for (CustomFieldDefinition customFieldDefinition : list) {
      list1.add(customFieldDefinitionMapper.mapWorkingTime(customFieldDefinition));
    }

    return list1;
  }

  /**
   * Converts each category locally with driveLogCategoryToDriveLogCategory and keeps the input
   * order; a null list stays null.
   */
  protected List<DriveLogCategory> driveLogCategoryListToDriveLogCategoryList(
      List<com.fenverex.timr.api.model.DriveLogCategory> list) {
    if ( list == null ) {
      return null;
    }

    List<DriveLogCategory> list1 = new ArrayList<DriveLogCategory>( list.size() );
    for ( com.fenverex.timr.api.model.DriveLogCategory driveLogCategory : list ) {
      list1.add( driveLogCategoryToDriveLogCategory( driveLogCategory ) );
    }

    return list1;
  }

  /**
   * Copies the six category fields, including version and purposeRequired, onto a new data-model
   * DriveLogCategory without converting them.
   */
  protected DriveLogCategory driveLogCategoryToDriveLogCategory(
      com.fenverex.timr.api.model.DriveLogCategory driveLogCategory) {
    if ( driveLogCategory == null ) {
      return null;
    }

    DriveLogCategory driveLogCategory1 = new DriveLogCategory();

    driveLogCategory1.setCategoryId( driveLogCategory.getCategoryId() );
    driveLogCategory1.setColor( driveLogCategory.getColor() );
    driveLogCategory1.setBusiness( driveLogCategory.getBusiness() );
    driveLogCategory1.setVersion( driveLogCategory.getVersion() );
    driveLogCategory1.setName( driveLogCategory.getName() );
    driveLogCategory1.setPurposeRequired( driveLogCategory.getPurposeRequired() );

    return driveLogCategory1;
  }

  /**
   * Maps the three API duration units MINUTES, HALF_DAYS and DAYS to the data-model constants of
   * the same names. Any other API constant reaches the default branch and throws, so a unit added
   * to the API enum alone fails the whole refresh mapping.
   */
  protected DurationUnit durationUnitToDurationUnit(com.fenverex.timr.api.model.DurationUnit durationUnit) {
    if ( durationUnit == null ) {
      return null;
    }

    DurationUnit durationUnit1;

    switch ( durationUnit ) {
      case MINUTES: durationUnit1 = DurationUnit.MINUTES;
      break;
      case HALF_DAYS: durationUnit1 = DurationUnit.HALF_DAYS;
      break;
      case DAYS: durationUnit1 = DurationUnit.DAYS;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + durationUnit );
    }

    return durationUnit1;
  }

  /**
   * Delegates each group to groupMapper and keeps the input order; a null list yields null.
   */
  protected List<Group> groupListToGroupList(List<com.fenverex.timr.api.model.Group> list) {
    if (list == null) {
      return null;
    }

    List<Group> list1 = new ArrayList<>(list.size());
    for (com.fenverex.timr.api.model.Group group : list) {
      list1.add(groupMapper.map(group));
    }

    return list1;
  }

  /**
   * Delegates each holiday to holidayMapper and keeps the input order; a null list yields null.
   */
  protected List<Holiday> holidayListToHolidayList(
      List<com.fenverex.timr.api.model.Holiday> list) {
    if (list == null) {
      return null;
    }

    List<Holiday> list1 = new ArrayList<>(list.size());
    for (com.fenverex.timr.api.model.Holiday holiday : list) {
      list1.add(holidayMapper.map(holiday));
    }

    return list1;
  }

  /**
   * Null input gives null output. Otherwise each target field is set exactly once from its source:
   * strings and flags such as deviceUUID, terminalToken and analyticsEnabled are passed through,
   * single objects go to a collaborator, and lists go to the matching helper. Because each list
   * helper returns null for a null list, a list missing from the source stays null in the result
   * rather than becoming empty.
   */
  @Override
  public RefreshStatus map(com.fenverex.timr.api.model.RefreshStatus refreshStatus) {
    if ( refreshStatus == null ) {
      return null;
    }

    RefreshStatus refreshStatus1 = new RefreshStatus();

    // The source getter says WorkingTime and the target setter says WorkTime; renaming either side
    // must keep these two paired.
    refreshStatus1.setWorkTimeCustomFieldDefinitions(
        customFieldDefinitionListToWorkTimeCustomFieldDefinitionList(refreshStatus.getWorkingTimeCustomFieldDefinitions()));
    // The working time, project time and drive log sections are each handed whole to their own
    // collaborator, so any null handling inside them depends on those mappers.
    refreshStatus1.setWorkingTime( workingTimeMapper.map( refreshStatus.getWorkingTime() ) );
    refreshStatus1.setWorkingTimeTypes( workingTimeTypeListToWorkingTimeTypeList( refreshStatus.getWorkingTimeTypes() ) );
    refreshStatus1.setDeviceUUID( refreshStatus.getDeviceUUID() );
    // Tasks go through taskMapper one by one, and that mapper converts each task's subtasks
    // recursively.
    refreshStatus1.setTasks( taskListToTaskList( refreshStatus.getTasks() ) );
    refreshStatus1.setCars( carListToCarList( refreshStatus.getCars() ) );
    refreshStatus1.setProjectTime( projectTimeMapper.map( refreshStatus.getProjectTime() ) );
    refreshStatus1.setDriveLog( driveLogMapper.map( refreshStatus.getDriveLog() ) );
    // Report users and the current user both pass through the same userMapper, the report users
    // one element at a time.
    refreshStatus1.setReportUsers( userListToUserList( refreshStatus.getReportUsers() ) );
    refreshStatus1.setCurrentUser( userMapper.map( refreshStatus.getCurrentUser() ));
    refreshStatus1.setLastUsedInfo( lastUsedInfoMapper.map( refreshStatus.getLastUsedInfo() ) );
    refreshStatus1.setOptions( timrOptionsMapper.map( refreshStatus.getOptions() ) );
    refreshStatus1.setTerminalToken( refreshStatus.getTerminalToken() );
    refreshStatus1.setHolidays( holidayListToHolidayList( refreshStatus.getHolidays() ) );
    refreshStatus1.setProjectTimeCustomFieldDefinitions(
        customFieldDefinitionListToProjectTimeCustomFieldDefinitionList(refreshStatus.getProjectTimeCustomFieldDefinitions()));
    refreshStatus1.setDriveLogCustomFieldDefinitions(
        customFieldDefinitionListToDriveLogCustomFieldDefinitionList(refreshStatus.getDriveLogCustomFieldDefinitions()));
    refreshStatus1.setAnalyticsEnabled( refreshStatus.getAnalyticsEnabled() );
    refreshStatus1.setDriveLogCategories(
        driveLogCategoryListToDriveLogCategoryList(refreshStatus.getDriveLogCategories()));
    refreshStatus1.setGroups(groupListToGroupList(refreshStatus.getGroups()));

    return refreshStatus1;
  }

  /**
   * Converts each API task with taskMapper.map and keeps the input order; a null list yields null.
   */
  protected List<Task> taskListToTaskList(List<com.fenverex.timr.api.model.Task> list) {
    if (list == null) {
      return null;
    }

    List<Task> list1 = new ArrayList<>(list.size());
    for (com.fenverex.timr.api.model.Task task : list) {
      list1.add(taskMapper.map(task));
    }

    return list1;
  }

  /**
   * Converts each API user with userMapper.map and keeps the input order; a null list yields null.
   */
  protected List<User> userListToUserList(List<com.fenverex.timr.api.model.User> list) {
    if (list == null) {
      return null;
    }

    List<User> list1 = new ArrayList<>(list.size());
    for (com.fenverex.timr.api.model.User user : list) {
      list1.add(userMapper.map(user));
    }

    return list1;
  }

  /**
   * Translates the six API categories, from ATTENDANCE_TIME to BREAK_TIME, to the data-model
   * constants of the same names. Any unlisted constant throws IllegalArgumentException, and
   * because this runs for every working-time type it aborts the whole map call.
   */
  protected WorkingTimeTypeCategory workingTimeTypeCategoryToWorkingTimeTypeCategory(
      com.fenverex.timr.api.model.WorkingTimeTypeCategory workingTimeTypeCategory) {
    if ( workingTimeTypeCategory == null ) {
      return null;
    }

    WorkingTimeTypeCategory workingTimeTypeCategory1;

    switch ( workingTimeTypeCategory ) {
      case ATTENDANCE_TIME: workingTimeTypeCategory1 = WorkingTimeTypeCategory.ATTENDANCE_TIME;
      break;
      case VACATION: workingTimeTypeCategory1 = WorkingTimeTypeCategory.VACATION;
      break;
      case PAID_TIME_OFF: workingTimeTypeCategory1 = WorkingTimeTypeCategory.PAID_TIME_OFF;
      break;
      case UNPAID_TIME_OFF: workingTimeTypeCategory1 = WorkingTimeTypeCategory.UNPAID_TIME_OFF;
      break;
      case SUSPENSION: workingTimeTypeCategory1 = WorkingTimeTypeCategory.SUSPENSION;
      break;
      case BREAK_TIME: workingTimeTypeCategory1 = WorkingTimeTypeCategory.BREAK_TIME;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + workingTimeTypeCategory );
    }

    return workingTimeTypeCategory1;
  }

  /**
   * Converts each working-time type locally with workingTimeTypeToWorkingTimeType and keeps the
   * input order; a null list yields null.
   */
  protected List<WorkingTimeType> workingTimeTypeListToWorkingTimeTypeList(
      List<com.fenverex.timr.api.model.WorkingTimeType> list) {
    if (list == null) {
      return null;
    }

    List<WorkingTimeType> list1 = new ArrayList<>(list.size());
    for (com.fenverex.timr.api.model.WorkingTimeType workingTimeType : list) {
      list1.add(workingTimeTypeToWorkingTimeType(workingTimeType));
    }

    return list1;
  }

  /**
   * Translates the three recording modes NOT_ALLOWED, BY_REQUEST and ALLOWED by name. Null stays
   * null, and any other constant throws IllegalArgumentException.
   */
  protected WorkingTimeTypeRecordingMode workingTimeTypeRecordingModeToWorkingTimeTypeRecordingMode(
      com.fenverex.timr.api.model.WorkingTimeTypeRecordingMode workingTimeTypeRecordingMode) {
    if ( workingTimeTypeRecordingMode == null ) {
      return null;
    }

    WorkingTimeTypeRecordingMode workingTimeTypeRecordingMode1;

    switch ( workingTimeTypeRecordingMode ) {
      case NOT_ALLOWED: workingTimeTypeRecordingMode1 = WorkingTimeTypeRecordingMode.NOT_ALLOWED;
        break;
      case BY_REQUEST: workingTimeTypeRecordingMode1 = WorkingTimeTypeRecordingMode.BY_REQUEST;
        break;
      case ALLOWED: workingTimeTypeRecordingMode1 = WorkingTimeTypeRecordingMode.ALLOWED;
        break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + workingTimeTypeRecordingMode );
    }

    return workingTimeTypeRecordingMode1;
  }

  /**
   * Translates the five subcategories from PRESENT to PASSIVE_TRAVELLING_TIME by name. Null stays
   * null, and any other constant throws IllegalArgumentException.
   */
  protected WorkingTimeTypeSubCategory workingTimeTypeSubCategoryToWorkingTimeTypeSubCategory(
      com.fenverex.timr.api.model.WorkingTimeTypeSubCategory workingTimeTypeSubCategory) {
    if ( workingTimeTypeSubCategory == null ) {
      return null;
    }

    WorkingTimeTypeSubCategory workingTimeTypeSubCategory1;

    switch ( workingTimeTypeSubCategory ) {
      case PRESENT: workingTimeTypeSubCategory1 = WorkingTimeTypeSubCategory.PRESENT;
      break;
      case WORK_FROM_HOME: workingTimeTypeSubCategory1 = WorkingTimeTypeSubCategory.WORK_FROM_HOME;
      break;
      case AWAY: workingTimeTypeSubCategory1 = WorkingTimeTypeSubCategory.AWAY;
      break;
      case ACTIVE_DRIVING_TIME: workingTimeTypeSubCategory1 = WorkingTimeTypeSubCategory.ACTIVE_DRIVING_TIME;
      break;
      case PASSIVE_TRAVELLING_TIME: workingTimeTypeSubCategory1 = WorkingTimeTypeSubCategory.PASSIVE_TRAVELLING_TIME;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + workingTimeTypeSubCategory );
    }

    return workingTimeTypeSubCategory1;
  }

  /**
   * Copies the identifying fields, then runs the four enum-valued fields through their
   * translators, so one unknown category, unit, mode or subcategory constant makes the whole
   * conversion throw. A null enum value simply stays null.
   */
  protected WorkingTimeType workingTimeTypeToWorkingTimeType(
      com.fenverex.timr.api.model.WorkingTimeType workingTimeType) {
    if ( workingTimeType == null ) {
      return null;
    }

    WorkingTimeType workingTimeType1 = new WorkingTimeType();

    workingTimeType1.setWorkingTimeTypeId( workingTimeType.getWorkingTimeTypeId() );
    workingTimeType1.setName( workingTimeType.getName() );
    workingTimeType1.setDescription( workingTimeType.getDescription() );
    workingTimeType1.setId( workingTimeType.getId() );
    workingTimeType1.setCategory(
        workingTimeTypeCategoryToWorkingTimeTypeCategory( workingTimeType.getCategory() ) );
    workingTimeType1.setEditUnit( durationUnitToDurationUnit( workingTimeType.getEditUnit() ) );
    workingTimeType1.setRecordingModeUser(
        workingTimeTypeRecordingModeToWorkingTimeTypeRecordingMode( workingTimeType.getRecordingModeUser() ) );
    workingTimeType1.setSubCategory(
        workingTimeTypeSubCategoryToWorkingTimeTypeSubCategory( workingTimeType.getSubCategory() ) );
    // The four boxed flags nonCreditableDeductible, initiated, archived and requiresSubstitute are
    // set only when the source has a value. When the source value is null the setter is skipped
    // and the new object keeps its own initial value.
    if (workingTimeType.getNonCreditableDeductible() != null) {
      workingTimeType1.setNonCreditableDeductible(workingTimeType.getNonCreditableDeductible());
    }
    // Unlike the flags around it, creditability is copied unconditionally, so a null source value
    // is passed straight to the setter.
    workingTimeType1.setCreditability( workingTimeType.getCreditability() );
    if (workingTimeType.getInitiated() != null) {
      workingTimeType1.setInitiated(workingTimeType.getInitiated());
    }
    if (workingTimeType.getArchived() != null) {
      workingTimeType1.setArchived(workingTimeType.getArchived());
    }
    if (workingTimeType.getRequiresSubstitute() != null) {
      workingTimeType1.setRequiresSubstitute(workingTimeType.getRequiresSubstitute());
    }

    return workingTimeType1;
  }
}

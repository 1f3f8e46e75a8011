/*
 * Converts the API-side options object into the app's data-model TimrOptions by copying each
 * property, filling gaps with fallbacks, and turning every API enum into the data enum of the same
 * constant name. The public map(TimrOptions) drives the whole conversion. Values from the nested
 * Plan come through private helpers that return null, or 0 for the id, when no Plan is attached.
 * Enum and task-selection values pass through protected switch-based converters. The class holds
 * no fields, so each call depends only on its argument and returns a newly built object.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.api.model.Plan;
import com.fenverex.timr.api.model.PlanCategory;
import com.fenverex.timr.api.model.TaskSelectionType;
import com.fenverex.timr.data.model.BreakTimeRecordingMode;
import com.fenverex.timr.data.model.DateTimeChangeable;
import com.fenverex.timr.data.model.LocationRequirement;
import com.fenverex.timr.data.model.PresenceBoardVisibility;
import com.fenverex.timr.data.model.RecordingMode;
import com.fenverex.timr.data.model.SetupWizardStatus;
import com.fenverex.timr.data.model.TaskSelection;
import com.fenverex.timr.data.model.TimrOptions;
import com.fenverex.timr.location.LocationBasedReminderStatus;
import com.fenverex.timr.ui.settings.TaskSelectionMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TimrOptionsMapper; each conversion builds a fresh TimrOptions and keeps nothing
 * between calls.
 */
public class TimrOptionsMapperImpl implements TimrOptionsMapper {

    /**
     * Returns null for a null source; otherwise fills a new TimrOptions with three kinds of
     * assignment: plain copies that pass null through, guarded copies that call the setter only
     * for a non-null value, and fallback chains that end in a fixed boolean.
     */
    @Override
    public TimrOptions map(com.fenverex.timr.api.model.TimrOptions source) {
        if ( source == null ) {
            return null;
        }

        TimrOptions timrOptions = new TimrOptions();

        // The source getter for drive-log editing has a different name from the target setter; the
        // value is copied as is, null included.
        timrOptions.setEditDriveLogAllowed( source.getEditDriveTimeLogAllowed() );
        timrOptions.setWorkingTimeEnabled( source.getWorkingTimeEnabled() );
        timrOptions.setEditWorkTimeAllowed( source.getEditWorkingTimeAllowed() );
        // Fallback chain: getTimeAccountAvailable wins when non-null, otherwise
        // isTimeAccountActive, otherwise false; for example, available null and active TRUE gives
        // true, and both null gives false.
        if ( source.getTimeAccountAvailable() != null ) {
            timrOptions.setTimeAccountAvailable( source.getTimeAccountAvailable() );
        }
        else {
            timrOptions.setTimeAccountAvailable( source.isTimeAccountActive() != null ? source.isTimeAccountActive() : false );
        }
        // Same chain for the initialized flag: getTimeAccountInitialized, then
        // isTimeAccountInitialized, then false.
        if ( source.getTimeAccountInitialized() != null ) {
            timrOptions.setTimeAccountInitialized( source.getTimeAccountInitialized() );
        }
        else {
            timrOptions.setTimeAccountInitialized( source.isTimeAccountInitialized() != null ? source.isTimeAccountInitialized() : false );
        }
        // Unlike the time-account flags, vacation account, working-time tracking and overtime
        // allowances default to true when the source leaves them null.
        if ( source.getVacationAccountEnabled() != null ) {
            timrOptions.setVacationAccountEnabled( source.getVacationAccountEnabled() );
        }
        else {
            timrOptions.setVacationAccountEnabled( true );
        }
        if ( source.getWorkingTimeTrackingEnabled() != null ) {
            timrOptions.setWorkingTimeTrackingEnabled( source.getWorkingTimeTrackingEnabled() );
        }
        else {
            timrOptions.setWorkingTimeTrackingEnabled( true );
        }
        if ( source.getOvertimeAllowancesEnabled() != null ) {
            timrOptions.setOvertimeAllowancesEnabled( source.getOvertimeAllowancesEnabled() );
        }
        else {
            timrOptions.setOvertimeAllowancesEnabled( true );
        }
        // sourcePlanId gives 0 when no Plan is attached, so a missing plan and a plan with id 0
        // look the same in the target; the other plan values below come through as null instead.
        timrOptions.setPlanId( sourcePlanId( source ) );
        timrOptions.setPlanName( sourcePlanPlanName( source ) );
        timrOptions.setPlanUsers( sourcePlanUsers( source ) );
        timrOptions.setPlanActiveTasks( sourcePlanActiveTasks( source ) );
        timrOptions.setPlanWorkingTimeTypes( sourcePlanWorkingTimeTypes( source ) );
        timrOptions.setPlanCars( sourcePlanCars( source ) );
        // The category is read from the Plan and then converted; a missing Plan or category yields
        // null, not an exception.
        timrOptions.setPlanCategory( planCategoryToPlanCategory( sourcePlanCategory( source ) ) );
        // Each plan permission from here on follows one rule: the Plan's own value wins when it is
        // non-null; otherwise either a top-level source flag is used (itself defaulting to false)
        // or a fixed constant. For example, with no Plan and getTaskLocationsAllowed TRUE the
        // result is true, and with both absent it is false.
        Boolean planTaskLocationsAllowed = sourcePlanTaskLocationsAllowed( source );
        if ( planTaskLocationsAllowed != null ) {
            timrOptions.setPlanTaskLocationsAllowed( planTaskLocationsAllowed );
        }
        else {
            timrOptions.setPlanTaskLocationsAllowed( source.getTaskLocationsAllowed() != null ? source.getTaskLocationsAllowed() : false );
        }
        // Geofence falls back to the top-level getGeofenceAllowed, then false.
        Boolean planGeofenceAllowed = sourcePlanGeofenceAllowed( source );
        if ( planGeofenceAllowed != null ) {
            timrOptions.setPlanGeofenceAllowed( planGeofenceAllowed );
        }
        else {
            timrOptions.setPlanGeofenceAllowed( source.getGeofenceAllowed() != null ? source.getGeofenceAllowed() : false );
        }
        // Time-account permission is the only plan permission that defaults to true, and it has no
        // top-level fallback.
        Boolean planTimeAccountAllowed = sourcePlanTimeAccountAllowed( source );
        if ( planTimeAccountAllowed != null ) {
            timrOptions.setPlanTimeAccountAllowed( planTimeAccountAllowed );
        }
        else {
            timrOptions.setPlanTimeAccountAllowed( true );
        }
        // Working-time recording falls back to getWorkingTimeAllowed, whose name differs from the
        // plan field, then false.
        Boolean planWorkingTimeRecordingAllowed = sourcePlanWorkingTimeRecordingAllowed( source );
        if ( planWorkingTimeRecordingAllowed != null ) {
            timrOptions.setPlanWorkingTimeRecordingAllowed( planWorkingTimeRecordingAllowed );
        }
        else {
            timrOptions.setPlanWorkingTimeRecordingAllowed( source.getWorkingTimeAllowed() != null ? source.getWorkingTimeAllowed() : false );
        }
        // Project-time recording falls back to getProjectTimeAllowed, then false.
        Boolean planProjectTimeRecordingAllowed = sourcePlanProjectTimeRecordingAllowed( source );
        if ( planProjectTimeRecordingAllowed != null ) {
            timrOptions.setPlanProjectTimeRecordingAllowed( planProjectTimeRecordingAllowed );
        }
        else {
            timrOptions.setPlanProjectTimeRecordingAllowed( source.getProjectTimeAllowed() != null ? source.getProjectTimeAllowed() : false );
        }
        // Drive-log recording falls back to getDriveLogAllowed, then false.
        Boolean planDriveLogRecordingAllowed = sourcePlanDriveLogRecordingAllowed( source );
        if ( planDriveLogRecordingAllowed != null ) {
            timrOptions.setPlanDriveLogRecordingAllowed( planDriveLogRecordingAllowed );
        }
        else {
            timrOptions.setPlanDriveLogRecordingAllowed( source.getDriveLogAllowed() != null ? source.getDriveLogAllowed() : false );
        }
        // Live position tracking has no top-level counterpart, so a missing plan value goes
        // straight to false.
        Boolean planLivePositionTrackingAllowed = sourcePlanLivePositionTrackingAllowed( source );
        if ( planLivePositionTrackingAllowed != null ) {
            timrOptions.setPlanLivePositionTrackingAllowed( planLivePositionTrackingAllowed );
        }
        else {
            timrOptions.setPlanLivePositionTrackingAllowed( false );
        }
        // Tour sync falls back to the top-level getTourSyncAllowed, then false.
        Boolean planTourSyncAllowed = sourcePlanTourSyncAllowed( source );
        if ( planTourSyncAllowed != null ) {
            timrOptions.setPlanTourSyncAllowed( planTourSyncAllowed );
        }
        else {
            timrOptions.setPlanTourSyncAllowed( source.getTourSyncAllowed() != null ? source.getTourSyncAllowed() : false );
        }
        // Working-time requests fall back to the top-level getWorkingTimeRequestsAllowed, then
        // false.
        Boolean planWorkingTimeRequestsAllowed = sourcePlanWorkingTimeRequestsAllowed( source );
        if ( planWorkingTimeRequestsAllowed != null ) {
            timrOptions.setPlanWorkingTimeRequestsAllowed( planWorkingTimeRequestsAllowed );
        }
        else {
            timrOptions.setPlanWorkingTimeRequestsAllowed( source.getWorkingTimeRequestsAllowed() != null ? source.getWorkingTimeRequestsAllowed() : false );
        }
        // Overtime allowances, trust-based working time, presence board, corporate features and
        // substitutes all have no top-level fallback and default to false.
        Boolean planOvertimeAllowancesAllowed = sourcePlanOvertimeAllowancesAllowed( source );
        if ( planOvertimeAllowancesAllowed != null ) {
            timrOptions.setPlanOvertimeAllowancesAllowed( planOvertimeAllowancesAllowed );
        }
        else {
            timrOptions.setPlanOvertimeAllowancesAllowed( false );
        }
        Boolean planTrustBasedWorkingTimeAllowed = sourcePlanTrustBasedWorkingTimeAllowed( source );
        if ( planTrustBasedWorkingTimeAllowed != null ) {
            timrOptions.setPlanTrustBasedWorkingTimeAllowed( planTrustBasedWorkingTimeAllowed );
        }
        else {
            timrOptions.setPlanTrustBasedWorkingTimeAllowed( false );
        }
        Boolean planPresenceBoardAllowed = sourcePlanPresenceBoardAllowed( source );
        if ( planPresenceBoardAllowed != null ) {
            timrOptions.setPlanPresenceBoardAllowed( planPresenceBoardAllowed );
        }
        else {
            timrOptions.setPlanPresenceBoardAllowed( false );
        }
        Boolean planCorporateFeaturesAllowed = sourcePlanCorporateFeaturesAllowed( source );
        if ( planCorporateFeaturesAllowed != null ) {
            timrOptions.setPlanCorporateFeaturesAllowed( planCorporateFeaturesAllowed );
        }
        else {
            timrOptions.setPlanCorporateFeaturesAllowed( false );
        }
        Boolean planSubstitutesAllowed = sourcePlanSubstitutesAllowed( source );
        if ( planSubstitutesAllowed != null ) {
            timrOptions.setPlanSubstitutesAllowed( planSubstitutesAllowed );
        }
        else {
            timrOptions.setPlanSubstitutesAllowed( false );
        }
        // Plain copies: whatever the source holds, null included, is handed to the target setter
        // unchanged.
        timrOptions.setOwner( source.getOwner() );
        timrOptions.setAdmin( source.getAdmin() );
        timrOptions.setTeamLeader( source.getTeamLeader() );
        timrOptions.setPlanExpired( source.getPlanExpired() );
        timrOptions.setAccountClosed( source.getAccountClosed() );
        timrOptions.setLanguage( source.getLanguage() );
        timrOptions.setProjectTimeEnabled( source.getProjectTimeEnabled() );
        timrOptions.setDriveLogEnabled( source.getDriveLogEnabled() );
        timrOptions.setPositionTrackingEnabled( source.getPositionTrackingEnabled() );
        timrOptions.setPositionTrackingMandatory( source.getPositionTrackingMandatory() );
        timrOptions.setEditProjectTimeAllowed( source.getEditProjectTimeAllowed() );
        // Calls the public DateTimeChangeable overload of map; Java picks it over the options
        // overload by parameter type. Each changeability mode is paired with its own day-range
        // value, copied as is.
        timrOptions.setWorkingTimeDateTimeChangeable( map( source.getWorkingTimeDateTimeChangeable() ) );
        timrOptions.setWorkingTimeDateTimeDayRange( source.getWorkingTimeDateTimeDayRange() );
        timrOptions.setProjectTimeDateTimeChangeable( map( source.getProjectTimeDateTimeChangeable() ) );
        timrOptions.setProjectTimeDateTimeDayRange( source.getProjectTimeDateTimeDayRange() );
        timrOptions.setDriveLogDateTimeChangeable( map( source.getDriveLogDateTimeChangeable() ) );
        timrOptions.setDriveLogDateTimeDayRange( source.getDriveLogDateTimeDayRange() );
        timrOptions.setBillableChangeable( source.getBillableChangeable() );
        timrOptions.setTaskCustomFieldLabel1( source.getTaskCustomFieldLabel1() );
        timrOptions.setTaskCustomFieldLabel2( source.getTaskCustomFieldLabel2() );
        timrOptions.setTaskCustomFieldLabel3( source.getTaskCustomFieldLabel3() );
        timrOptions.setDistanceAutocompletionAllowed( source.getDistanceAutocompletionAllowed() );
        // Guarded copy: when the source value is null the setter is skipped, so the target keeps
        // the value a new TimrOptions starts with.
        if ( source.getTimeMatchingRequired() != null ) {
            timrOptions.setTimeMatchingRequired( source.getTimeMatchingRequired() );
        }
        timrOptions.setAddTaskAllowed( source.getAddTaskAllowed() );
        timrOptions.setManualBreaksEnabled( source.getManualBreaksEnabled() );
        // The enum converters throw IllegalArgumentException for any constant they do not list, so
        // one unknown API value makes the whole map call fail rather than yield a partial result.
        timrOptions.setBreakTimeRecordingMode( breakTimeRecordingModeToBreakTimeRecordingMode( source.getBreakTimeRecordingMode() ) );
        timrOptions.setWorkingTimeRequestsEnabled( source.getWorkingTimeRequestsEnabled() );
        // Guarded like time matching: a null trust-based flag leaves the target's starting value
        // in place.
        if ( source.getTrustBasedWorkingTimeEnabled() != null ) {
            timrOptions.setTrustBasedWorkingTimeEnabled( source.getTrustBasedWorkingTimeEnabled() );
        }
        timrOptions.setSetupWizardStatus( setupWizardStatusToSetupWizardStatus( source.getSetupWizardStatus() ) );
        // One converter serves all three location requirements: working time, project time and
        // drive log.
        timrOptions.setLocationRequirementWorkingTime( locationRequirementToLocationRequirement( source.getLocationRequirementWorkingTime() ) );
        timrOptions.setLocationRequirementProjectTime( locationRequirementToLocationRequirement( source.getLocationRequirementProjectTime() ) );
        timrOptions.setLocationRequirementDriveLog( locationRequirementToLocationRequirement( source.getLocationRequirementDriveLog() ) );
        // The three mobile-recording permissions are guarded copies; only non-null source values
        // overwrite the target.
        if ( source.getWorkingTimeRecordingMobileAllowed() != null ) {
            timrOptions.setWorkingTimeRecordingMobileAllowed( source.getWorkingTimeRecordingMobileAllowed() );
        }
        if ( source.getProjectTimeRecordingMobileAllowed() != null ) {
            timrOptions.setProjectTimeRecordingMobileAllowed( source.getProjectTimeRecordingMobileAllowed() );
        }
        if ( source.getDriveLogRecordingMobileAllowed() != null ) {
            timrOptions.setDriveLogRecordingMobileAllowed( source.getDriveLogRecordingMobileAllowed() );
        }
        // The task selection is rebuilt through its constructor rather than copied by reference.
        timrOptions.setTaskSelection( taskSelectionToTaskSelection( source.getTaskSelection() ) );
        timrOptions.setRecordingMode( recordingModeToRecordingMode( source.getRecordingMode() ) );
        timrOptions.setNewTaskNotification( source.getNewTaskNotification() );
        // Converts the API reminder status into the location package's enum of the same constant
        // names.
        timrOptions.setLocationBasedStartStopReminder( locationBasedReminderStatusToLocationBasedReminderStatus( source.getLocationBasedStartStopReminder() ) );
        timrOptions.setStartStopReminders( source.getStartStopReminders() );
        timrOptions.setPresenceBoardVisibility( presenceBoardVisibilityToPresenceBoardVisibility( source.getPresenceBoardVisibility() ) );
        timrOptions.setRoundingModeWorkingTime( source.getRoundingModeWorkingTime() );
        timrOptions.setRoundingModeProjectTime( source.getRoundingModeProjectTime() );
        timrOptions.setRoundingModeDriveLog( source.getRoundingModeDriveLog() );
        timrOptions.setRoundToMinutesWorkingTime( source.getRoundToMinutesWorkingTime() );
        timrOptions.setRoundToMinutesProjectTime( source.getRoundToMinutesProjectTime() );
        timrOptions.setRoundToMinutesDriveLog( source.getRoundToMinutesDriveLog() );
        timrOptions.setShowCombinedRecording( source.getShowCombinedRecording() );

        return timrOptions;
    }

    /**
     * Public one-to-one enum conversion by constant name; null gives null, and a constant not
     * listed here throws IllegalArgumentException. Also used by the options map for the three
     * changeability fields.
     */
    public DateTimeChangeable map(com.fenverex.timr.api.model.DateTimeChangeable dateTimeChangeable) {
        if ( dateTimeChangeable == null ) {
            return null;
        }

        DateTimeChangeable dateTimeChangeable1;

        switch ( dateTimeChangeable ) {
            case ALLOWED: dateTimeChangeable1 = DateTimeChangeable.ALLOWED;
            break;
            case ALLOWED_DAY_RANGE: dateTimeChangeable1 = DateTimeChangeable.ALLOWED_DAY_RANGE;
            break;
            case ALLOWED_DAY_RANGE_WITH_WARNING: dateTimeChangeable1 = DateTimeChangeable.ALLOWED_DAY_RANGE_WITH_WARNING;
            break;
            case NOT_ALLOWED: dateTimeChangeable1 = DateTimeChangeable.NOT_ALLOWED;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + dateTimeChangeable );
        }

        return dateTimeChangeable1;
    }

    /**
     * Each sourcePlan helper reads one value from the nested Plan and returns null when no Plan is
     * attached, leaving the caller to apply its fallback or pass null on.
     */
    private Integer sourcePlanActiveTasks(com.fenverex.timr.api.model.TimrOptions timrOptions) {
        Plan plan = timrOptions.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getActiveTasks();
    }

    private Integer sourcePlanCars(com.fenverex.timr.api.model.TimrOptions timrOptions) {
        Plan plan = timrOptions.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getCars();
    }

    private PlanCategory sourcePlanCategory(com.fenverex.timr.api.model.TimrOptions timrOptions) {
        Plan plan = timrOptions.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getCategory();
    }

    private Boolean sourcePlanCorporateFeaturesAllowed(com.fenverex.timr.api.model.TimrOptions timrOptions) {
        Plan plan = timrOptions.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getCorporateFeaturesAllowed();
    }

    private Boolean sourcePlanDriveLogRecordingAllowed(com.fenverex.timr.api.model.TimrOptions timrOptions) {
        Plan plan = timrOptions.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getDriveLogRecordingAllowed();
    }

    private Boolean sourcePlanGeofenceAllowed(com.fenverex.timr.api.model.TimrOptions timrOptions) {
        Plan plan = timrOptions.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getGeofenceAllowed();
    }

    /**
     * Returns the primitive 0 rather than null when there is no Plan, since the result is a long.
     */
    private long sourcePlanId(com.fenverex.timr.api.model.TimrOptions timrOptions) {
        Plan plan = timrOptions.getPlan();
        if ( plan == null ) {
            return 0L;
        }
        return plan.getId();
    }

    private Boolean sourcePlanLivePositionTrackingAllowed(com.fenverex.timr.api.model.TimrOptions timrOptions) {
        Plan plan = timrOptions.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getLivePositionTrackingAllowed();
    }

    private Boolean sourcePlanOvertimeAllowancesAllowed(com.fenverex.timr.api.model.TimrOptions timrOptions) {
        Plan plan = timrOptions.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getOvertimeAllowancesAllowed();
    }

    private String sourcePlanPlanName(com.fenverex.timr.api.model.TimrOptions timrOptions) {
        Plan plan = timrOptions.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getPlanName();
    }

    private Boolean sourcePlanPresenceBoardAllowed(com.fenverex.timr.api.model.TimrOptions timrOptions) {
        Plan plan = timrOptions.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getPresenceBoardAllowed();
    }

    private Boolean sourcePlanProjectTimeRecordingAllowed(com.fenverex.timr.api.model.TimrOptions timrOptions) {
        Plan plan = timrOptions.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getProjectTimeRecordingAllowed();
    }

    private Boolean sourcePlanSubstitutesAllowed(com.fenverex.timr.api.model.TimrOptions timrOptions) {
        Plan plan = timrOptions.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getSubstitutesAllowed();
    }

    private Boolean sourcePlanTaskLocationsAllowed(com.fenverex.timr.api.model.TimrOptions timrOptions) {
        Plan plan = timrOptions.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getTaskLocationsAllowed();
    }

    private Boolean sourcePlanTimeAccountAllowed(com.fenverex.timr.api.model.TimrOptions timrOptions) {
        Plan plan = timrOptions.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getTimeAccountAllowed();
    }

    private Boolean sourcePlanTourSyncAllowed(com.fenverex.timr.api.model.TimrOptions timrOptions) {
        Plan plan = timrOptions.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getTourSyncAllowed();
    }

    private Boolean sourcePlanTrustBasedWorkingTimeAllowed(com.fenverex.timr.api.model.TimrOptions timrOptions) {
        Plan plan = timrOptions.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getTrustBasedWorkingTimeAllowed();
    }

    private Integer sourcePlanUsers(com.fenverex.timr.api.model.TimrOptions timrOptions) {
        Plan plan = timrOptions.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getUsers();
    }

    private Boolean sourcePlanWorkingTimeRecordingAllowed(com.fenverex.timr.api.model.TimrOptions timrOptions) {
        Plan plan = timrOptions.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getWorkingTimeRecordingAllowed();
    }

    private Boolean sourcePlanWorkingTimeRequestsAllowed(com.fenverex.timr.api.model.TimrOptions timrOptions) {
        Plan plan = timrOptions.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getWorkingTimeRequestsAllowed();
    }

    private Integer sourcePlanWorkingTimeTypes(com.fenverex.timr.api.model.TimrOptions timrOptions) {
        Plan plan = timrOptions.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getWorkingTimeTypes();
    }

    /**
     * Maps the three break-recording modes by name; null gives null, and anything else throws
     * IllegalArgumentException.
     */
    protected BreakTimeRecordingMode breakTimeRecordingModeToBreakTimeRecordingMode(com.fenverex.timr.api.model.BreakTimeRecordingMode breakTimeRecordingMode) {
        if ( breakTimeRecordingMode == null ) {
            return null;
        }

        BreakTimeRecordingMode breakTimeRecordingMode1;

        switch ( breakTimeRecordingMode ) {
            case NOT_ALLOWED: breakTimeRecordingMode1 = BreakTimeRecordingMode.NOT_ALLOWED;
            break;
            case RECORD_NO_POSITION: breakTimeRecordingMode1 = BreakTimeRecordingMode.RECORD_NO_POSITION;
            break;
            case RECORD_WITH_POSITION: breakTimeRecordingMode1 = BreakTimeRecordingMode.RECORD_WITH_POSITION;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + breakTimeRecordingMode );
        }

        return breakTimeRecordingMode1;
    }

    /**
     * Maps OFF, SMALL and LARGE to the location package's reminder status; null gives null, and
     * any other constant throws.
     */
    protected LocationBasedReminderStatus locationBasedReminderStatusToLocationBasedReminderStatus(com.fenverex.timr.api.model.LocationBasedReminderStatus locationBasedReminderStatus) {
        if ( locationBasedReminderStatus == null ) {
            return null;
        }

        LocationBasedReminderStatus locationBasedReminderStatus1;

        switch ( locationBasedReminderStatus ) {
            case OFF: locationBasedReminderStatus1 = LocationBasedReminderStatus.OFF;
            break;
            case SMALL: locationBasedReminderStatus1 = LocationBasedReminderStatus.SMALL;
            break;
            case LARGE: locationBasedReminderStatus1 = LocationBasedReminderStatus.LARGE;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + locationBasedReminderStatus );
        }

        return locationBasedReminderStatus1;
    }

    /**
     * Maps all six location requirement levels, including the three REQUIRED variants with numeric
     * suffixes, one to one by name; null gives null, and any other constant throws.
     */
    protected LocationRequirement locationRequirementToLocationRequirement(com.fenverex.timr.api.model.LocationRequirement locationRequirement) {
        if ( locationRequirement == null ) {
            return null;
        }

        LocationRequirement locationRequirement1;

        switch ( locationRequirement ) {
            case OFF: locationRequirement1 = LocationRequirement.OFF;
            break;
            case IF_AVAILABLE: locationRequirement1 = LocationRequirement.IF_AVAILABLE;
            break;
            case REQUIRED: locationRequirement1 = LocationRequirement.REQUIRED;
            break;
            case REQUIRED_100: locationRequirement1 = LocationRequirement.REQUIRED_100;
            break;
            case REQUIRED_250: locationRequirement1 = LocationRequirement.REQUIRED_250;
            break;
            case REQUIRED_1000: locationRequirement1 = LocationRequirement.REQUIRED_1000;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + locationRequirement );
        }

        return locationRequirement1;
    }

    /**
     * Input is the API PlanCategory imported at the top, and output is the data-model PlanCategory
     * written out in full because the two share a simple name. It maps five categories, throwing
     * for any other.
     */
    protected com.fenverex.timr.data.model.PlanCategory planCategoryToPlanCategory(PlanCategory planCategory) {
        if ( planCategory == null ) {
            return null;
        }

        com.fenverex.timr.data.model.PlanCategory planCategory1;

        switch ( planCategory ) {
            case TRIAL: planCategory1 = com.fenverex.timr.data.model.PlanCategory.TRIAL;
            break;
            case FREE: planCategory1 = com.fenverex.timr.data.model.PlanCategory.FREE;
            break;
            case PROFESSIONAL: planCategory1 = com.fenverex.timr.data.model.PlanCategory.PROFESSIONAL;
            break;
            case ENTERPRISE: planCategory1 = com.fenverex.timr.data.model.PlanCategory.ENTERPRISE;
            break;
            case STARTER: planCategory1 = com.fenverex.timr.data.model.PlanCategory.STARTER;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + planCategory );
        }

        return planCategory1;
    }

    /**
     * Maps OFF, GROUP and ALL by name; null gives null, and any other constant throws.
     */
    protected PresenceBoardVisibility presenceBoardVisibilityToPresenceBoardVisibility(com.fenverex.timr.api.model.PresenceBoardVisibility presenceBoardVisibility) {
        if ( presenceBoardVisibility == null ) {
            return null;
        }

        PresenceBoardVisibility presenceBoardVisibility1;

        switch ( presenceBoardVisibility ) {
            case OFF: presenceBoardVisibility1 = PresenceBoardVisibility.OFF;
            break;
            case GROUP: presenceBoardVisibility1 = PresenceBoardVisibility.GROUP;
            break;
            case ALL: presenceBoardVisibility1 = PresenceBoardVisibility.ALL;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + presenceBoardVisibility );
        }

        return presenceBoardVisibility1;
    }

    /**
     * Maps CLASSIC, COMBINED and STRICT by name; null gives null, and any other constant throws.
     */
    protected RecordingMode recordingModeToRecordingMode(com.fenverex.timr.api.model.RecordingMode recordingMode) {
        if ( recordingMode == null ) {
            return null;
        }

        RecordingMode recordingMode1;

        switch ( recordingMode ) {
            case CLASSIC: recordingMode1 = RecordingMode.CLASSIC;
            break;
            case COMBINED: recordingMode1 = RecordingMode.COMBINED;
            break;
            case STRICT: recordingMode1 = RecordingMode.STRICT;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + recordingMode );
        }

        return recordingMode1;
    }

    /**
     * Maps the four setup wizard states by name; null gives null, and any other constant throws.
     */
    protected SetupWizardStatus setupWizardStatusToSetupWizardStatus(com.fenverex.timr.api.model.SetupWizardStatus setupWizardStatus) {
        if ( setupWizardStatus == null ) {
            return null;
        }

        SetupWizardStatus setupWizardStatus1;

        switch ( setupWizardStatus ) {
            case OPEN: setupWizardStatus1 = SetupWizardStatus.OPEN;
            break;
            case POSTPONED: setupWizardStatus1 = SetupWizardStatus.POSTPONED;
            break;
            case DONE: setupWizardStatus1 = SetupWizardStatus.DONE;
            break;
            case MOBILE_DONE: setupWizardStatus1 = SetupWizardStatus.MOBILE_DONE;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + setupWizardStatus );
        }

        return setupWizardStatus1;
    }

    /**
     * Null gives null. Otherwise the type list is converted element by element and the three flags
     * are read into booleans, then all four are passed to the constructor in the order types,
     * openAutomatically, startOnSelection, openSearchInAll.
     */
    protected TaskSelection taskSelectionToTaskSelection(com.fenverex.timr.api.model.TaskSelection taskSelection) {
        if ( taskSelection == null ) {
            return null;
        }

        List<TaskSelectionMode> taskSelectionTypes = null;
        boolean openAutomatically = false;
        boolean startOnSelection = false;
        boolean openSearchInAll = false;

        // The locals' starting values are always overwritten here; a null type list stays null
        // rather than becoming empty.
        taskSelectionTypes = taskSelectionTypeListToTaskSelectionModeList( taskSelection.getTaskSelectionTypes() );
        openAutomatically = taskSelection.getOpenAutomatically();
        startOnSelection = taskSelection.getStartOnSelection();
        openSearchInAll = taskSelection.getOpenSearchInAll();

        TaskSelection taskSelection1 = new TaskSelection( taskSelectionTypes, openAutomatically, startOnSelection, openSearchInAll );

        return taskSelection1;
    }

    /**
     * A null list gives null, while an empty list gives a new empty ArrayList. The result is sized
     * to the source, keeps its order, and holds null wherever the source holds null.
     */
    protected List<TaskSelectionMode> taskSelectionTypeListToTaskSelectionModeList(List<TaskSelectionType> list) {
        if ( list == null ) {
            return null;
        }

        List<TaskSelectionMode> list1 = new ArrayList<TaskSelectionMode>( list.size() );
        for ( TaskSelectionType taskSelectionType : list ) {
            list1.add( taskSelectionTypeToTaskSelectionMode( taskSelectionType ) );
        }

        return list1;
    }

    /**
     * Converts the API task selection type into the settings UI's TaskSelectionMode by name across
     * five constants; null gives null, and any other constant throws.
     */
    protected TaskSelectionMode taskSelectionTypeToTaskSelectionMode(TaskSelectionType taskSelectionType) {
        if ( taskSelectionType == null ) {
            return null;
        }

        TaskSelectionMode taskSelectionMode;

        switch ( taskSelectionType ) {
            case ALL: taskSelectionMode = TaskSelectionMode.ALL;
            break;
            case RECOMMENDED_AND_RECENT: taskSelectionMode = TaskSelectionMode.RECOMMENDED_AND_RECENT;
            break;
            case LOCATION: taskSelectionMode = TaskSelectionMode.LOCATION;
            break;
            case FAVORITE: taskSelectionMode = TaskSelectionMode.FAVORITE;
            break;
            case BARCODE: taskSelectionMode = TaskSelectionMode.BARCODE;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + taskSelectionType );
        }

        return taskSelectionMode;
    }
}

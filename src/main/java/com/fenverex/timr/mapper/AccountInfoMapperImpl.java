/*
 * Copies account data from the API into an existing TimrOptions object in place, rather than
 * creating a new one. map reads the nested Plan through one private helper per field. Each helper
 * returns null, or 0 for the id, when the account has no plan. map then decides for each flag
 * whether to keep the old value, write a fixed default or fall back to an account-level flag. Two
 * protected helpers translate the API's PlanCategory and SetupWizardStatus enums into the
 * data-model enums of the same names, matching constants one to one.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.api.model.AccountInfo;
import com.fenverex.timr.api.model.Plan;
import com.fenverex.timr.api.model.PlanCategory;
import com.fenverex.timr.data.model.SetupWizardStatus;
import com.fenverex.timr.data.model.TimrOptions;

public class AccountInfoMapperImpl implements AccountInfoMapper {

    @Override
    public void map(AccountInfo accountInfo, TimrOptions timrOptions) {
        // A null account leaves every field of timrOptions untouched instead of resetting it.
        // timrOptions itself is not checked, so a null target fails on the first setter below.
        if ( accountInfo == null ) {
            return;
        }

        // These seven values are written even when the plan is missing, so a plan-less account
        // clears them: the id becomes 0, and the name, the counts and the category become null.
        timrOptions.setPlanId(sourcePlanId( accountInfo ));
        timrOptions.setPlanName( sourcePlanPlanName( accountInfo ) );
        timrOptions.setPlanUsers( sourcePlanUsers( accountInfo ) );
        timrOptions.setPlanActiveTasks( sourcePlanActiveTasks( accountInfo ) );
        timrOptions.setPlanWorkingTimeTypes( sourcePlanWorkingTimeTypes( accountInfo ) );
        timrOptions.setPlanCars( sourcePlanCars( accountInfo ) );
        timrOptions.setPlanCategory( planCategoryToPlanCategory( sourcePlanCategory( accountInfo ) ) );
        // Task locations and geofence have no fallback. When the plan or its flag is null, the
        // value already in timrOptions is kept; for example, a stored true survives an update
        // whose plan omits the flag.
        Boolean planTaskLocationsAllowed = sourcePlanTaskLocationsAllowed( accountInfo );
        if ( planTaskLocationsAllowed != null ) {
            timrOptions.setPlanTaskLocationsAllowed( planTaskLocationsAllowed );
        }
        Boolean planGeofenceAllowed = sourcePlanGeofenceAllowed( accountInfo );
        if ( planGeofenceAllowed != null ) {
            timrOptions.setPlanGeofenceAllowed( planGeofenceAllowed );
        }
        // A missing time-account flag defaults to true, unlike the live-tracking, overtime and
        // trust-based flags below, which default to false.
        Boolean planTimeAccountAllowed = sourcePlanTimeAccountAllowed( accountInfo );
        if ( planTimeAccountAllowed != null ) {
            timrOptions.setPlanTimeAccountAllowed( planTimeAccountAllowed );
        }
        else {
            timrOptions.setPlanTimeAccountAllowed( true );
        }
        // When the plan gives no value, the account-level flag is used instead; project time,
        // drive log and tour sync follow the same pattern. Example: a plan is present but its
        // workingTimeRecordingAllowed is null, and the account's getWorkingTimeAllowed is true, so
        // true is written.
        Boolean planWorkingTimeRecordingAllowed = sourcePlanWorkingTimeRecordingAllowed( accountInfo );
        if ( planWorkingTimeRecordingAllowed != null ) {
            timrOptions.setPlanWorkingTimeRecordingAllowed( planWorkingTimeRecordingAllowed );
        }
        else {
            timrOptions.setPlanWorkingTimeRecordingAllowed( accountInfo.getWorkingTimeAllowed() );
        }
        Boolean planProjectTimeRecordingAllowed = sourcePlanProjectTimeRecordingAllowed( accountInfo );
        if ( planProjectTimeRecordingAllowed != null ) {
            timrOptions.setPlanProjectTimeRecordingAllowed( planProjectTimeRecordingAllowed );
        }
        else {
            timrOptions.setPlanProjectTimeRecordingAllowed( accountInfo.getProjectTimeAllowed() );
        }
        Boolean planDriveLogRecordingAllowed = sourcePlanDriveLogRecordingAllowed( accountInfo );
        if ( planDriveLogRecordingAllowed != null ) {
            timrOptions.setPlanDriveLogRecordingAllowed( planDriveLogRecordingAllowed );
        }
        else {
            timrOptions.setPlanDriveLogRecordingAllowed( accountInfo.getDriveLogAllowed() );
        }
        // A missing live-tracking flag is written as false, not kept.
        Boolean planLivePositionTrackingAllowed = sourcePlanLivePositionTrackingAllowed( accountInfo );
        if ( planLivePositionTrackingAllowed != null ) {
            timrOptions.setPlanLivePositionTrackingAllowed( planLivePositionTrackingAllowed );
        }
        else {
            timrOptions.setPlanLivePositionTrackingAllowed( false );
        }
        Boolean planTourSyncAllowed = sourcePlanTourSyncAllowed( accountInfo );
        if ( planTourSyncAllowed != null ) {
            timrOptions.setPlanTourSyncAllowed( planTourSyncAllowed );
        }
        else {
            timrOptions.setPlanTourSyncAllowed( accountInfo.getTourSyncAllowed() );
        }
        // Like task locations and geofence, a missing working-time-requests flag keeps the
        // previous value.
        Boolean planWorkingTimeRequestsAllowed = sourcePlanWorkingTimeRequestsAllowed( accountInfo );
        if ( planWorkingTimeRequestsAllowed != null ) {
            timrOptions.setPlanWorkingTimeRequestsAllowed( planWorkingTimeRequestsAllowed );
        }
        Boolean planOvertimeAllowancesAllowed = sourcePlanOvertimeAllowancesAllowed( accountInfo );
        if ( planOvertimeAllowancesAllowed != null ) {
            timrOptions.setPlanOvertimeAllowancesAllowed( planOvertimeAllowancesAllowed );
        }
        else {
            timrOptions.setPlanOvertimeAllowancesAllowed( false );
        }
        // With no plan at all, this flag, live tracking and overtime all end up false, while the
        // time-account flag ends up true.
        Boolean planTrustBasedWorkingTimeAllowed = sourcePlanTrustBasedWorkingTimeAllowed( accountInfo );
        if ( planTrustBasedWorkingTimeAllowed != null ) {
            timrOptions.setPlanTrustBasedWorkingTimeAllowed( planTrustBasedWorkingTimeAllowed );
        }
        else {
            timrOptions.setPlanTrustBasedWorkingTimeAllowed( false );
        }
        // These account-level fields are copied directly, whether or not a plan is present.
        timrOptions.setOwner( accountInfo.getOwner() );
        timrOptions.setAdmin( accountInfo.getAdmin() );
        timrOptions.setPlanExpired( accountInfo.getPlanExpired() );
        timrOptions.setAccountClosed( accountInfo.getAccountClosed() );
        // The status passes through the enum translation below, so a null status is stored as
        // null. This runs last, after every other field has been written.
        timrOptions.setSetupWizardStatus( setupWizardStatusToSetupWizardStatus( accountInfo.getSetupWizardStatus() ) );
    }

    /**
     * Each sourcePlan helper reads accountInfo.getPlan() again and returns a null-safe value. The
     * id helper returns 0 rather than null because its result type is the primitive long.
     */
    private long sourcePlanId(AccountInfo accountInfo) {
        Plan plan = accountInfo.getPlan();
        if ( plan == null ) {
            return 0L;
        }
        return plan.getId();
    }

    /**
     * The String and Integer helpers return null for a missing plan, and map writes that null
     * straight through.
     */
    private String sourcePlanPlanName(AccountInfo accountInfo) {
        Plan plan = accountInfo.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getPlanName();
    }

    private Integer sourcePlanUsers(AccountInfo accountInfo) {
        Plan plan = accountInfo.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getUsers();
    }

    private Integer sourcePlanActiveTasks(AccountInfo accountInfo) {
        Plan plan = accountInfo.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getActiveTasks();
    }

    private Integer sourcePlanWorkingTimeTypes(AccountInfo accountInfo) {
        Plan plan = accountInfo.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getWorkingTimeTypes();
    }

    private Integer sourcePlanCars(AccountInfo accountInfo) {
        Plan plan = accountInfo.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getCars();
    }

    private PlanCategory sourcePlanCategory(AccountInfo accountInfo) {
        Plan plan = accountInfo.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getCategory();
    }

    /**
     * The Boolean helpers return null for a missing plan. map uses that null to choose between
     * keeping the old value, a fixed default and an account-level fallback.
     */
    private Boolean sourcePlanTaskLocationsAllowed(AccountInfo accountInfo) {
        Plan plan = accountInfo.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getTaskLocationsAllowed();
    }

    private Boolean sourcePlanGeofenceAllowed(AccountInfo accountInfo) {
        Plan plan = accountInfo.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getGeofenceAllowed();
    }

    private Boolean sourcePlanTimeAccountAllowed(AccountInfo accountInfo) {
        Plan plan = accountInfo.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getTimeAccountAllowed();
    }

    private Boolean sourcePlanWorkingTimeRecordingAllowed(AccountInfo accountInfo) {
        Plan plan = accountInfo.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getWorkingTimeRecordingAllowed();
    }

    private Boolean sourcePlanProjectTimeRecordingAllowed(AccountInfo accountInfo) {
        Plan plan = accountInfo.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getProjectTimeRecordingAllowed();
    }

    private Boolean sourcePlanDriveLogRecordingAllowed(AccountInfo accountInfo) {
        Plan plan = accountInfo.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getDriveLogRecordingAllowed();
    }

    private Boolean sourcePlanLivePositionTrackingAllowed(AccountInfo accountInfo) {
        Plan plan = accountInfo.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getLivePositionTrackingAllowed();
    }

    private Boolean sourcePlanTourSyncAllowed(AccountInfo accountInfo) {
        Plan plan = accountInfo.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getTourSyncAllowed();
    }

    private Boolean sourcePlanWorkingTimeRequestsAllowed(AccountInfo accountInfo) {
        Plan plan = accountInfo.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getWorkingTimeRequestsAllowed();
    }

    private Boolean sourcePlanOvertimeAllowancesAllowed(AccountInfo accountInfo) {
        Plan plan = accountInfo.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getOvertimeAllowancesAllowed();
    }

    private Boolean sourcePlanTrustBasedWorkingTimeAllowed(AccountInfo accountInfo) {
        Plan plan = accountInfo.getPlan();
        if ( plan == null ) {
            return null;
        }
        return plan.getTrustBasedWorkingTimeAllowed();
    }

    /**
     * Translates between the two PlanCategory enums by constant name; null maps to null.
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
            // Any API constant not among the five above throws instead of being mapped. Because
            // map has already written the id, name and counts by then, timrOptions is left partly
            // updated.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + planCategory );
        }

        return planCategory1;
    }

    /**
     * Translates the setup-wizard status between the two enums by constant name, with null mapping
     * to null.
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
            // An unlisted constant throws here. Because this is map's last step, every other field
            // of timrOptions has already been updated when it does.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + setupWizardStatus );
        }

        return setupWizardStatus1;
    }
}

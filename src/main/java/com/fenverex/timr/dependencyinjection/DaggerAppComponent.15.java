package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.fragment.ValidationDialogFragment;
import com.fenverex.timr.fragment.ValidationDialogFragment_MembersInjector;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.service.SharingService;
import com.fenverex.timr.ui.recording.drivelog.DriveLogAddFragment;
import com.fenverex.timr.ui.recording.drivelog.DriveLogAddFragment_MembersInjector;
import com.fenverex.timr.ui.recording.drivelog.DriveLogRunningFragment;
import com.fenverex.timr.ui.recording.drivelog.DriveLogRunningFragment_MembersInjector;
import com.fenverex.timr.ui.recording.drivelog.DriveLogStartFragment;
import com.fenverex.timr.ui.recording.drivelog.DriveLogStartFragment_MembersInjector;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeAddFragment;
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeRunningFragment;
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeRunningFragment_MembersInjector;
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeStartFragment;
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeStartFragment_MembersInjector;
import com.fenverex.timr.ui.taskselection.RecentTasksFragment;
import com.fenverex.timr.ui.taskselection.RecentTasksFragment_MembersInjector;
import com.fenverex.timr.ui.taskselection.scanner.ScannerTasksFragment;
import com.fenverex.timr.ui.taskselection.scanner.ScannerTasksFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

/**
 * Holds one injection subcomponent per fragment type. Each subcomponent keeps a reference to the
 * app-wide component and takes every shared dependency from it.
 */
public abstract class DaggerAppComponent {

    /**
     * Injects ScannerTasksFragment. It fills the same task, location, preference and persistence
     * fields as RecentTasksFragment, and also a view model factory.
     */
    private static final class ScannerTasksFragmentSubcomponentImpl implements FragmentBuilder_BindScannerTasksFragment.ScannerTasksFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        /**
         * Sets every injected field on the given fragment and returns the same instance. Values
         * taken through a provider are requested again on each injection.
         */
        private ScannerTasksFragment injectScannerTasksFragment(ScannerTasksFragment instance) {
          // The base-fragment injector runs before the fragment's own fields. This keeps the
          // superclass-first order used by members injection, so the fragment can hand injection
          // to nested fragments once its own fields are set.
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          ScannerTasksFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
          ScannerTasksFragment_MembersInjector.injectLocationListener(instance, appComponentImpl.locationListenerProvider.get());
          ScannerTasksFragment_MembersInjector.injectTaskService(instance, appComponentImpl.taskServiceProvider.get());
          ScannerTasksFragment_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
          ScannerTasksFragment_MembersInjector.injectTaskDao(instance, appComponentImpl.taskDao());
          ScannerTasksFragment_MembersInjector.injectFavoriteTaskDao(instance, appComponentImpl.favoriteTaskDao());
          ScannerTasksFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
          // The sharing service comes from this subcomponent's own factory method, not from the
          // app component. That makes it the one dependency here that is never shared with other
          // fragments.
          ScannerTasksFragment_MembersInjector.injectSharingService(instance, sharingService());
          return instance;
        }

        /**
         * Each call builds a new SharingService, so every injected fragment gets its own instance
         * rather than one shared across fragments. Its preferences come from the same
         * preferencesProvider that fills the fragment's own preferences field.
         */
        SharingService sharingService() {
          return new SharingService(appComponentImpl.preferencesProvider.get());
        }
    }

    /**
     * Injects RecentTasksFragment. A new instance serves one fragment, and the fragment passed to
     * the constructor is not kept.
     */
    private static final class RecentTasksFragmentSubcomponentImpl implements FragmentBuilder_BindRecentTasksFragment.RecentTasksFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private final RecentTasksFragmentSubcomponentImpl recentTasksFragmentSubcomponentImpl;

        /**
         * Only the app component is stored; the fragment is supplied again to inject().
         */
        RecentTasksFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
            RecentTasksFragment recentTasksFragmentParam) {
          this.recentTasksFragmentSubcomponentImpl = this;
          this.appComponentImpl = appComponentImpl;
        }

        /**
         * Entry point used when the fragment asks to be injected; it discards the returned
         * instance.
         */
        @Override
        public void inject(RecentTasksFragment recentTasksFragmentParam) {
          injectRecentTasksFragment(recentTasksFragmentParam);
        }

        /**
         * Fills the recent-tasks fields in order. The sharing service is created fresh for this
         * fragment.
         */
        private RecentTasksFragment injectRecentTasksFragment(RecentTasksFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          RecentTasksFragment_MembersInjector.injectTaskService(instance, appComponentImpl.taskServiceProvider.get());
          RecentTasksFragment_MembersInjector.injectLocationListener(instance, appComponentImpl.locationListenerProvider.get());
          RecentTasksFragment_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
          RecentTasksFragment_MembersInjector.injectTaskDao(instance, appComponentImpl.taskDao());
          RecentTasksFragment_MembersInjector.injectFavoriteTaskDao(instance, appComponentImpl.favoriteTaskDao());
          RecentTasksFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
          RecentTasksFragment_MembersInjector.injectSharingService(instance, sharingService());
          return instance;
        }

        /**
         * Builds a new SharingService on every call, the same as in the scanner subcomponent.
         */
        SharingService sharingService() {
          return new SharingService(appComponentImpl.preferencesProvider.get());
        }
    }

    /**
     * Injects ValidationDialogFragment with its single dependency.
     */
    private static final class ValidationDialogFragmentSubcomponentImpl implements FragmentBuilder_BindValidationDialogFragment.ValidationDialogFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private final ValidationDialogFragmentSubcomponentImpl validationDialogFragmentSubcomponentImpl;

        ValidationDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
            ValidationDialogFragment validationDialogFragmentParam) {
          this.validationDialogFragmentSubcomponentImpl = this;
          this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(ValidationDialogFragment validationDialogFragmentParam) {
          injectValidationDialogFragment(validationDialogFragmentParam);
        }

        /**
         * Returns the same instance it was given, after setting its user service.
         */
        private ValidationDialogFragment injectValidationDialogFragment(
            ValidationDialogFragment instance) {
          // ValidationDialogFragment receives only a user service and no Android injector, unlike
          // the other fragments here, so it gets no base-fragment injection step.
          ValidationDialogFragment_MembersInjector.injectUserService(instance, appComponentImpl.userService());
          return instance;
        }
    }

    /**
     * Injects WorkingAndProjectTimeRunningFragment. It is the running-recording screen and the
     * widest consumer of working-time and project-time services and DAOs.
     */
    private static final class WorkingAndProjectTimeRunningFragmentSubcomponentImpl implements FragmentBuilder_BindWorkingAndProjectTimeRunningFragment.WorkingAndProjectTimeRunningFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private final WorkingAndProjectTimeRunningFragmentSubcomponentImpl workingAndProjectTimeRunningFragmentSubcomponentImpl;

        WorkingAndProjectTimeRunningFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
            WorkingAndProjectTimeRunningFragment workingAndProjectTimeRunningFragmentParam) {
          this.workingAndProjectTimeRunningFragmentSubcomponentImpl = this;
          this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(WorkingAndProjectTimeRunningFragment workingAndProjectTimeRunningFragmentParam) {
          injectWorkingAndProjectTimeRunningFragment(workingAndProjectTimeRunningFragmentParam);
        }

        /**
         * The Android injector is set first. After that, field order follows the fragment's
         * declared injection points and has no dependency between steps.
         */
        private WorkingAndProjectTimeRunningFragment injectWorkingAndProjectTimeRunningFragment(
            WorkingAndProjectTimeRunningFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectWorkingTimeService(instance, appComponentImpl.workingTimeService());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectProjectTimeService(instance, appComponentImpl.projectTimeService());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectDatabaseManager(instance, appComponentImpl.databaseManager());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectWorkingTimeDao(instance, appComponentImpl.workingTimeDao());
          // Unlike the other dependencies, the permission module is built inside this subcomponent
          // by the local factory method below, not taken from the app component.
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectLocationPermissionRequestModule(instance, locationPermissionRequestModule());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectLocationListener(instance, appComponentImpl.locationListenerProvider.get());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectTimeValidationService(instance, appComponentImpl.timeValidationServiceProvider.get());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectWorkingTimeTypeDao(instance, appComponentImpl.workingTimeTypeDao());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectWorkingAndProjectTimeService(instance, appComponentImpl.workingAndProjectTimeService());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectTaskDao(instance, appComponentImpl.taskDao());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectProjectTimeDao(instance, appComponentImpl.projectTimeDao());
          return instance;
        }

        /**
         * Each call builds a new LocationPermissionRequestModule, so each fragment gets its own.
         * Its location listener and the fragment's own listener field come from two separate get()
         * calls on locationListenerProvider. They are the same object only if that provider always
         * returns one instance.
         */
        LocationPermissionRequestModule locationPermissionRequestModule() {
          return new LocationPermissionRequestModule(appComponentImpl.locationListenerProvider.get());
        }
    }

    /**
     * Injects WorkingAndProjectTimeStartFragment. Compared with the running screen it also gets a
     * task service and the last-used-info DAO, and it has no database manager.
     */
    private static final class WorkingAndProjectTimeStartFragmentSubcomponentImpl implements FragmentBuilder_BindWorkingAndProjectTimeStartFragment.WorkingAndProjectTimeStartFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private final WorkingAndProjectTimeStartFragmentSubcomponentImpl workingAndProjectTimeStartFragmentSubcomponentImpl;

        WorkingAndProjectTimeStartFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
            WorkingAndProjectTimeStartFragment workingAndProjectTimeStartFragmentParam) {
          this.workingAndProjectTimeStartFragmentSubcomponentImpl = this;
          this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(WorkingAndProjectTimeStartFragment workingAndProjectTimeStartFragmentParam) {
          injectWorkingAndProjectTimeStartFragment(workingAndProjectTimeStartFragmentParam);
        }

        private WorkingAndProjectTimeStartFragment injectWorkingAndProjectTimeStartFragment(
            WorkingAndProjectTimeStartFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectWorkingTimeService(instance, appComponentImpl.workingTimeService());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectProjectTimeService(instance, appComponentImpl.projectTimeService());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectTaskService(instance, appComponentImpl.taskServiceProvider.get());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectWorkingTimeTypeDao(instance, appComponentImpl.workingTimeTypeDao());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectLastUsedInfoDao(instance, appComponentImpl.lastUsedInfoDao());
          // The permission module is created fresh per injection by the factory method below.
          WorkingAndProjectTimeStartFragment_MembersInjector.injectLocationPermissionRequestModule(instance, locationPermissionRequestModule());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectLocationListener(instance, appComponentImpl.locationListenerProvider.get());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectTimeValidationService(instance, appComponentImpl.timeValidationServiceProvider.get());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectWorkingAndProjectTimeService(instance, appComponentImpl.workingAndProjectTimeService());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectWorkingTimeDao(instance, appComponentImpl.workingTimeDao());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectTaskDao(instance, appComponentImpl.taskDao());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectProjectTimeDao(instance, appComponentImpl.projectTimeDao());
          return instance;
        }

        /**
         * Builds a new module per call around a listener from locationListenerProvider, the same
         * as in the other recording subcomponents.
         */
        LocationPermissionRequestModule locationPermissionRequestModule() {
          return new LocationPermissionRequestModule(appComponentImpl.locationListenerProvider.get());
        }
    }

    /**
     * Injects DriveLogAddFragment. This drive-log screen gets no location listener and no
     * permission module.
     */
    private static final class DriveLogAddFragmentSubcomponentImpl implements FragmentBuilder_BindDriveLogAddFragment.DriveLogAddFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private final DriveLogAddFragmentSubcomponentImpl driveLogAddFragmentSubcomponentImpl;

        DriveLogAddFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
            DriveLogAddFragment driveLogAddFragmentParam) {
          this.driveLogAddFragmentSubcomponentImpl = this;
          this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(DriveLogAddFragment driveLogAddFragmentParam) {
          injectDriveLogAddFragment(driveLogAddFragmentParam);
        }

        /**
         * Sets the Android injector first, then the drive-log, car, category and color
         * dependencies.
         */
        private DriveLogAddFragment injectDriveLogAddFragment(DriveLogAddFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          DriveLogAddFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
          DriveLogAddFragment_MembersInjector.injectDriveLogService(instance, appComponentImpl.driveLogService());
          DriveLogAddFragment_MembersInjector.injectDriveLogCategoryDao(instance, appComponentImpl.driveLogCategoryDao());
          DriveLogAddFragment_MembersInjector.injectCarDao(instance, appComponentImpl.carDao());
          DriveLogAddFragment_MembersInjector.injectLastUsedInfoDao(instance, appComponentImpl.lastUsedInfoDao());
          DriveLogAddFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
          DriveLogAddFragment_MembersInjector.injectTimeValidationService(instance, appComponentImpl.timeValidationServiceProvider.get());
          DriveLogAddFragment_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
          DriveLogAddFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
          return instance;
        }
    }

    /**
     * Injects DriveLogRunningFragment. Of the drive-log screens, only this one also receives the
     * database manager.
     */
    private static final class DriveLogRunningFragmentSubcomponentImpl implements FragmentBuilder_BindDriveLogRunningFragment.DriveLogRunningFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private final DriveLogRunningFragmentSubcomponentImpl driveLogRunningFragmentSubcomponentImpl;

        DriveLogRunningFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
            DriveLogRunningFragment driveLogRunningFragmentParam) {
          this.driveLogRunningFragmentSubcomponentImpl = this;
          this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(DriveLogRunningFragment driveLogRunningFragmentParam) {
          injectDriveLogRunningFragment(driveLogRunningFragmentParam);
        }

        private DriveLogRunningFragment injectDriveLogRunningFragment(
            DriveLogRunningFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          DriveLogRunningFragment_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
          DriveLogRunningFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
          DriveLogRunningFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
          DriveLogRunningFragment_MembersInjector.injectLocationListener(instance, appComponentImpl.locationListenerProvider.get());
          DriveLogRunningFragment_MembersInjector.injectDriveLogService(instance, appComponentImpl.driveLogService());
          // The permission module is built here per injection, wrapping its own listener lookup.
          DriveLogRunningFragment_MembersInjector.injectLocationPermissionRequestModule(instance, locationPermissionRequestModule());
          DriveLogRunningFragment_MembersInjector.injectTimeValidationService(instance, appComponentImpl.timeValidationServiceProvider.get());
          DriveLogRunningFragment_MembersInjector.injectDriveLogCategoryDao(instance, appComponentImpl.driveLogCategoryDao());
          DriveLogRunningFragment_MembersInjector.injectCarDao(instance, appComponentImpl.carDao());
          DriveLogRunningFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
          DriveLogRunningFragment_MembersInjector.injectProjectTimeDao(instance, appComponentImpl.projectTimeDao());
          DriveLogRunningFragment_MembersInjector.injectDatabaseManager(instance, appComponentImpl.databaseManager());
          DriveLogRunningFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
          return instance;
        }

        /**
         * Builds a new module for each running drive-log fragment.
         */
        LocationPermissionRequestModule locationPermissionRequestModule() {
          return new LocationPermissionRequestModule(appComponentImpl.locationListenerProvider.get());
        }
    }

    /**
     * Injects DriveLogStartFragment. It gets a location listener and a permission module, as the
     * running screen does.
     */
    private static final class DriveLogStartFragmentSubcomponentImpl implements FragmentBuilder_BindDriveLogStartFragment.DriveLogStartFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private final DriveLogStartFragmentSubcomponentImpl driveLogStartFragmentSubcomponentImpl;

        DriveLogStartFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
            DriveLogStartFragment driveLogStartFragmentParam) {
          this.driveLogStartFragmentSubcomponentImpl = this;
          this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(DriveLogStartFragment driveLogStartFragmentParam) {
          injectDriveLogStartFragment(driveLogStartFragmentParam);
        }

        /**
         * Sets the Android injector first, then the remaining fields. None of these steps reads a
         * field set by another.
         */
        private DriveLogStartFragment injectDriveLogStartFragment(DriveLogStartFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          DriveLogStartFragment_MembersInjector.injectDriveLogService(instance, appComponentImpl.driveLogService());
          DriveLogStartFragment_MembersInjector.injectLocationListener(instance, appComponentImpl.locationListenerProvider.get());
          DriveLogStartFragment_MembersInjector.injectLocationPermissionRequestModule(instance, locationPermissionRequestModule());
          DriveLogStartFragment_MembersInjector.injectTimeValidationService(instance, appComponentImpl.timeValidationServiceProvider.get());
          DriveLogStartFragment_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
          DriveLogStartFragment_MembersInjector.injectDriveLogCategoryDao(instance, appComponentImpl.driveLogCategoryDao());
          DriveLogStartFragment_MembersInjector.injectCarDao(instance, appComponentImpl.carDao());
          DriveLogStartFragment_MembersInjector.injectLastUsedInfoDao(instance, appComponentImpl.lastUsedInfoDao());
          DriveLogStartFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
          DriveLogStartFragment_MembersInjector.injectProjectTimeDao(instance, appComponentImpl.projectTimeDao());
          DriveLogStartFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
          DriveLogStartFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
          DriveLogStartFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
          return instance;
        }

        /**
         * Builds a new module for each start fragment, around a listener from
         * locationListenerProvider.
         */
        LocationPermissionRequestModule locationPermissionRequestModule() {
          return new LocationPermissionRequestModule(appComponentImpl.locationListenerProvider.get());
        }
    }

    /**
     * Injects ProjectTimeAddFragment. The self-reference is set when the field is initialized, not
     * in a constructor.
     */
    private static final class ProjectTimeAddFragmentSubcomponentImpl implements FragmentBuilder_BindProjectTimeAddFragment.ProjectTimeAddFragmentSubcomponent {
        private final ProjectTimeAddFragmentSubcomponentImpl projectTimeAddFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        /**
         * Hands the fragment to the subcomponent's field-injection routine and ignores the
         * returned instance.
         */
        @Override
        public void inject(ProjectTimeAddFragment projectTimeAddFragmentParam) {
          injectProjectTimeAddFragment(projectTimeAddFragmentParam);
        }
    }
}

package com.fenverex.timr.dependencyinjection;

import androidx.lifecycle.ViewModelProvider;
import com.fenverex.timr.location.LocationBasedGeofenceBroadcastReceiver;
import com.fenverex.timr.location.LocationBasedGeofenceBroadcastReceiver_MembersInjector;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.receiver.BootCompletedReceiver;
import com.fenverex.timr.receiver.BootCompletedReceiver_MembersInjector;
import com.fenverex.timr.receiver.TimrMessageAlarmReceiver;
import com.fenverex.timr.receiver.TimrMessageAlarmReceiver_MembersInjector;
import com.fenverex.timr.service.RemoteConfigService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.ui.combinedrecording.CombinedDriveLogFragment;
import com.fenverex.timr.ui.combinedrecording.CombinedDriveLogFragment_MembersInjector;
import com.fenverex.timr.ui.combinedrecording.CombinedRecordingFragment;
import com.fenverex.timr.ui.combinedrecording.CombinedRecordingFragment_MembersInjector;
import com.fenverex.timr.ui.combinedrecording.CombinedStatusFragment;
import com.fenverex.timr.ui.combinedrecording.CombinedStatusFragment_MembersInjector;
import com.fenverex.timr.ui.combinedrecording.actions.combined_switch.CombinedRecordingSwitchBottomSheet;
import com.fenverex.timr.ui.combinedrecording.actions.combined_switch.CombinedRecordingSwitchBottomSheet_MembersInjector;
import com.fenverex.timr.ui.combinedrecording.actions.error.CombinedNoProjectTimeRunningErrorFragment;
import com.fenverex.timr.ui.combinedrecording.actions.error.CombinedNoProjectTimeRunningErrorFragment_MembersInjector;
import com.fenverex.timr.ui.combinedrecording.actions.error.CombinedNoWorkingTimeRunningErrorFragment;
import com.fenverex.timr.ui.combinedrecording.actions.error.CombinedNoWorkingTimeRunningErrorFragment_MembersInjector;
import com.fenverex.timr.ui.combinedrecording.actions.stop.CombinedRecordingStopBottomSheet;
import com.fenverex.timr.ui.combinedrecording.actions.stop.CombinedRecordingStopBottomSheet_MembersInjector;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedRunningFragment;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedRunningFragment_MembersInjector;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedStartFragment;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedStartFragment_MembersInjector;
import com.fenverex.timr.ui.timeline.DriveLogTimelineFragment;
import com.fenverex.timr.ui.timeline.DriveLogTimelineFragment_MembersInjector;
import com.fenverex.timr.ui.timeline.ProjectTimeTimelineFragment;
import com.fenverex.timr.util.ChartHelper;
import com.fenverex.timr.util.Preferences;

/**
 * Holds one injector subcomponent per broadcast receiver and fragment type. Each one keeps a
 * reference to the shared AppComponentImpl and fills the target's members from it on inject.
 */
public abstract class DaggerAppComponent {
    /**
     * Only notification, DAO and analytics members are filled. This receiver gets no view model
     * factory.
     */
    private static final class LocationBasedGeofenceBroadcastReceiverSubcomponentImpl implements BroadcastReceiverBuilder_BindLocationBasedGeofenceBroadcastReceiver$LocationBasedGeofenceBroadcastReceiverSubcomponent {
      /**
       * The receiver argument is accepted but never stored. Only the shared AppComponentImpl is
       * kept, and all dependencies are resolved through it when inject runs.
       */
      LocationBasedGeofenceBroadcastReceiverSubcomponentImpl(AppComponentImpl appComponentImpl,
          LocationBasedGeofenceBroadcastReceiver receiver) {
        this.appComponentImpl = appComponentImpl;


      }

      /**
       * Members are filled in here, not in the constructor. The receiver is only usable once this
       * has run.
       */
      @Override
      public void inject(LocationBasedGeofenceBroadcastReceiver receiver) {
        injectLocationBasedGeofenceBroadcastReceiver(receiver);
      }

      /**
       * Sets the six members in a fixed order, each taken fresh from appComponentImpl. The
       * instance is returned only for chaining; inject discards it.
       */
      private LocationBasedGeofenceBroadcastReceiver injectLocationBasedGeofenceBroadcastReceiver(
          LocationBasedGeofenceBroadcastReceiver instance) {
        LocationBasedGeofenceBroadcastReceiver_MembersInjector.injectNotificationController(instance, appComponentImpl.notificationController());
        LocationBasedGeofenceBroadcastReceiver_MembersInjector.injectWorkingTimeTypeDao(instance, appComponentImpl.workingTimeTypeDao());
        LocationBasedGeofenceBroadcastReceiver_MembersInjector.injectWorkingTimeDao(instance, appComponentImpl.workingTimeDao());
        LocationBasedGeofenceBroadcastReceiver_MembersInjector.injectTaskDao(instance, appComponentImpl.taskDao());
        LocationBasedGeofenceBroadcastReceiver_MembersInjector.injectProjectTimeDao(instance, appComponentImpl.projectTimeDao());
        LocationBasedGeofenceBroadcastReceiver_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
        return instance;
      }

      private final AppComponentImpl appComponentImpl;
    }

    /**
     * Like the other receiver subcomponents, the constructor keeps only appComponentImpl and
     * ignores the receiver argument.
     */
    private static final class BootCompletedReceiverSubcomponentImpl implements BroadcastReceiverBuilder_BindBootCompletedReceiver$BootCompletedReceiverSubcomponent {
      BootCompletedReceiverSubcomponentImpl(AppComponentImpl appComponentImpl,
          BootCompletedReceiver receiver) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(BootCompletedReceiver receiver) {
        injectBootCompletedReceiver(receiver);
      }

      /**
       * Only a single member is set. BootCompletedReceiver does not get the notification
       * controller or the DAOs that the geofence receiver gets.
       */
      private BootCompletedReceiver injectBootCompletedReceiver(BootCompletedReceiver instance) {
        // The notificationSchedulerService field receives the same timrMessageService that
        // TimrMessageAlarmReceiver gets. The name on the setter does not match the object passed
        // in.
        BootCompletedReceiver_MembersInjector.injectNotificationSchedulerService(instance, appComponentImpl.timrMessageService());
        return instance;
      }

      private final BootCompletedReceiverSubcomponentImpl bootCompletedReceiverSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }

    /**
     * Fills the one timrMessageService member of TimrMessageAlarmReceiver.
     */
    private static final class TimrMessageAlarmReceiverSubcomponentImpl implements BroadcastReceiverBuilder_BindTimrMessageAlarmReceiver$TimrMessageAlarmReceiverSubcomponent {
      TimrMessageAlarmReceiverSubcomponentImpl(AppComponentImpl appComponentImpl,
          TimrMessageAlarmReceiver receiver) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(TimrMessageAlarmReceiver receiver) {
        injectTimrMessageAlarmReceiver(receiver);
      }

      private TimrMessageAlarmReceiver injectTimrMessageAlarmReceiver(
          TimrMessageAlarmReceiver instance) {
        TimrMessageAlarmReceiver_MembersInjector.injectTimrMessageService(instance, appComponentImpl.timrMessageService());
        return instance;
      }

      private final TimrMessageAlarmReceiverSubcomponentImpl timrMessageAlarmReceiverSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }

    private static final class CombinedNoProjectTimeRunningErrorFragmentSubcomponentImpl implements FragmentBuilder_BindCombinedNoProjectTimeRunningErrorFragment$CombinedNoProjectTimeRunningErrorFragmentSubcomponent {
      CombinedNoProjectTimeRunningErrorFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          CombinedNoProjectTimeRunningErrorFragment fragment) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(CombinedNoProjectTimeRunningErrorFragment fragment) {
        injectCombinedNoProjectTimeRunningErrorFragment(fragment);
      }

      /**
       * The same shape as the other error, running and start fragments: the call on K8.f_2 first,
       * then the view model factory, then the color helper.
       */
      private CombinedNoProjectTimeRunningErrorFragment injectCombinedNoProjectTimeRunningErrorFragment(
          CombinedNoProjectTimeRunningErrorFragment instance) {
        // This call comes before the field injections, for the same instance. Keep it first, as in
        // every fragment here that makes it.
        K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
        // The provider hands back an untyped object, so this cast fixes the type. If the binding
        // behind viewModelFactoryProvider ever provides something else, the ClassCastException
        // surfaces here, at injection time, not when the subcomponent is built.
        CombinedNoProjectTimeRunningErrorFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
        CombinedNoProjectTimeRunningErrorFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
        return instance;
      }

      private final CombinedNoProjectTimeRunningErrorFragmentSubcomponentImpl combinedNoProjectTimeRunningErrorFragmentSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }

    private static final class CombinedNoWorkingTimeRunningErrorFragmentSubcomponentImpl implements FragmentBuilder_BindCombinedNoWorkingTimeRunningErrorFragment$CombinedNoWorkingTimeRunningErrorFragmentSubcomponent {
      CombinedNoWorkingTimeRunningErrorFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          CombinedNoWorkingTimeRunningErrorFragment fragment) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(CombinedNoWorkingTimeRunningErrorFragment fragment) {
        injectCombinedNoWorkingTimeRunningErrorFragment(fragment);
      }

      private CombinedNoWorkingTimeRunningErrorFragment injectCombinedNoWorkingTimeRunningErrorFragment(
          CombinedNoWorkingTimeRunningErrorFragment instance) {
        K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
        CombinedNoWorkingTimeRunningErrorFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
        CombinedNoWorkingTimeRunningErrorFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
        return instance;
      }

      private final CombinedNoWorkingTimeRunningErrorFragmentSubcomponentImpl combinedNoWorkingTimeRunningErrorFragmentSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }

    /**
     * The bottom sheets only receive a color helper. Unlike the fragments, they skip the K8.f_2
     * call and get no view model factory.
     */
    private static final class CombinedRecordingSwitchBottomSheetSubcomponentImpl implements FragmentBuilder_BindCombinedRecordingSwitchBottomSheet$CombinedRecordingSwitchBottomSheetSubcomponent {
      CombinedRecordingSwitchBottomSheetSubcomponentImpl(AppComponentImpl appComponentImpl,
          CombinedRecordingSwitchBottomSheet sheet) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(CombinedRecordingSwitchBottomSheet sheet) {
        injectCombinedRecordingSwitchBottomSheet(sheet);
      }

      private CombinedRecordingSwitchBottomSheet injectCombinedRecordingSwitchBottomSheet(
          CombinedRecordingSwitchBottomSheet instance) {
        // colorHelper is fetched from appComponentImpl on each injection. Whether it is a fresh or
        // shared object is decided there.
        CombinedRecordingSwitchBottomSheet_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
        return instance;
      }

      private final CombinedRecordingSwitchBottomSheetSubcomponentImpl combinedRecordingSwitchBottomSheetSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }

    /**
     * Injected like the switch sheet: the color helper is the only member.
     */
    private static final class CombinedRecordingStopBottomSheetSubcomponentImpl implements FragmentBuilder_BindCombinedRecordingStopBottomSheet$CombinedRecordingStopBottomSheetSubcomponent {
      CombinedRecordingStopBottomSheetSubcomponentImpl(AppComponentImpl appComponentImpl,
          CombinedRecordingStopBottomSheet sheet) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(CombinedRecordingStopBottomSheet sheet) {
        injectCombinedRecordingStopBottomSheet(sheet);
      }

      private CombinedRecordingStopBottomSheet injectCombinedRecordingStopBottomSheet(
          CombinedRecordingStopBottomSheet instance) {
        CombinedRecordingStopBottomSheet_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
        return instance;
      }

      private final CombinedRecordingStopBottomSheetSubcomponentImpl combinedRecordingStopBottomSheetSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }

    /**
     * Same three-step injection as CombinedStartFragment: the call on K8.f_2, then the view model
     * factory, then the color helper.
     */
    private static final class CombinedRunningFragmentSubcomponentImpl implements FragmentBuilder_BindCombinedRunningFragment$CombinedRunningFragmentSubcomponent {
      CombinedRunningFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          CombinedRunningFragment fragment) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(CombinedRunningFragment fragment) {
        injectCombinedRunningFragment(fragment);
      }

      private CombinedRunningFragment injectCombinedRunningFragment(CombinedRunningFragment instance) {
        K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
        CombinedRunningFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
        CombinedRunningFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
        return instance;
      }

      private final CombinedRunningFragmentSubcomponentImpl combinedRunningFragmentSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }

    private static final class CombinedStartFragmentSubcomponentImpl implements FragmentBuilder_BindCombinedStartFragment$CombinedStartFragmentSubcomponent {
      CombinedStartFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          CombinedStartFragment fragment) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(CombinedStartFragment fragment) {
        injectCombinedStartFragment(fragment);
      }

      private CombinedStartFragment injectCombinedStartFragment(CombinedStartFragment instance) {
        K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
        CombinedStartFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
        CombinedStartFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
        return instance;
      }

      private final CombinedStartFragmentSubcomponentImpl combinedStartFragmentSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }

    /**
     * Needs a LocalBroadcastManager and a TimeValidationService in addition to the view model
     * factory, and no color helper.
     */
    private static final class CombinedDriveLogFragmentSubcomponentImpl implements FragmentBuilder_BindCombinedDriveLogFragment$CombinedDriveLogFragmentSubcomponent {
      CombinedDriveLogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          CombinedDriveLogFragment fragment) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(CombinedDriveLogFragment fragment) {
        injectCombinedDriveLogFragment(fragment);
      }

      private CombinedDriveLogFragment injectCombinedDriveLogFragment(
          CombinedDriveLogFragment instance) {
        K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
        CombinedDriveLogFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
        // Cast from the untyped provider, with the same failure mode as the view model factory
        // cast.
        CombinedDriveLogFragment_MembersInjector.injectTimeValidationService(instance, (TimeValidationService) appComponentImpl.timeValidationServiceProvider.get());
        CombinedDriveLogFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
        return instance;
      }

      private final CombinedDriveLogFragmentSubcomponentImpl combinedDriveLogFragmentSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }

    /**
     * The broadest fragment injection here, with six members. Two of them are location-related and
     * come from locationListenerProvider.
     */
    private static final class CombinedRecordingFragmentSubcomponentImpl implements FragmentBuilder_BindCombinedRecordingFragment$CombinedRecordingFragmentSubcomponent {
      CombinedRecordingFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          CombinedRecordingFragment fragment) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(CombinedRecordingFragment fragment) {
        injectCombinedRecordingFragment(fragment);
      }

      /**
       * The permission service, broadcast manager and analytics service are set before the
       * location module and listener. The view model factory is set last.
       */
      private CombinedRecordingFragment injectCombinedRecordingFragment(
          CombinedRecordingFragment instance) {
        K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
        CombinedRecordingFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
        CombinedRecordingFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
        CombinedRecordingFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
        CombinedRecordingFragment_MembersInjector.injectLocationPermissionRequestModule(instance, locationPermissionRequestModule());
        CombinedRecordingFragment_MembersInjector.injectLocationListener(instance, (LocationListener) appComponentImpl.locationListenerProvider.get());
        CombinedRecordingFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
        return instance;
      }

      /**
       * Builds a new LocationPermissionRequestModule on every call, so each injected
       * CombinedRecordingFragment gets its own module rather than a shared one.
       */
      LocationPermissionRequestModule locationPermissionRequestModule() {
        return new LocationPermissionRequestModule((LocationListener) appComponentImpl.locationListenerProvider.get());
      }

      private final CombinedRecordingFragmentSubcomponentImpl combinedRecordingFragmentSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }

    /**
     * Mixes values pulled from providers (preferences, remote config, view model factory) with
     * values built by appComponentImpl methods (broadcast manager, analytics).
     */
    private static final class CombinedStatusFragmentSubcomponentImpl implements FragmentBuilder_BindCombinedStatusFragment$CombinedStatusFragmentSubcomponent {
      CombinedStatusFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          CombinedStatusFragment fragment) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(CombinedStatusFragment fragment) {
        injectCombinedStatusFragment(fragment);
      }

      private CombinedStatusFragment injectCombinedStatusFragment(CombinedStatusFragment instance) {
        K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
        CombinedStatusFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
        CombinedStatusFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
        CombinedStatusFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
        // Cast from the untyped provider. A change to the RemoteConfigService binding's type fails
        // here at injection time.
        CombinedStatusFragment_MembersInjector.injectRemoteConfigService(instance, (RemoteConfigService) appComponentImpl.remoteConfigServiceProvider.get());
        CombinedStatusFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
        return instance;
      }

      private final CombinedStatusFragmentSubcomponentImpl combinedStatusFragmentSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }

    /**
     * The only subcomponent that builds a helper of its own (ChartHelper) besides the shared
     * dependencies.
     */
    private static final class DriveLogTimelineFragmentSubcomponentImpl implements FragmentBuilder_BindDriveLogTimelineFragment$DriveLogTimelineFragmentSubcomponent {
      DriveLogTimelineFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          DriveLogTimelineFragment fragment) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(DriveLogTimelineFragment fragment) {
        injectDriveLogTimelineFragment(fragment);
      }

      private DriveLogTimelineFragment injectDriveLogTimelineFragment(
          DriveLogTimelineFragment instance) {
        K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
        DriveLogTimelineFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
        DriveLogTimelineFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
        DriveLogTimelineFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
        // Uses this subcomponent's chartHelper(), not appComponentImpl, so every injection creates
        // a new helper.
        DriveLogTimelineFragment_MembersInjector.injectChartHelper(instance, chartHelper());
        return instance;
      }

      /**
       * Builds a new ChartHelper on every call from the application-level context, never from the
       * fragment itself. Each DriveLogTimelineFragment therefore gets its own helper, and the
       * helper does not keep the fragment's context alive.
       */
      ChartHelper chartHelper() {
        return new ChartHelper(appComponentImpl.context());
      }

      private final DriveLogTimelineFragmentSubcomponentImpl driveLogTimelineFragmentSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }

    /**
     * As with the others, the fragment passed to the constructor is dropped and only
     * appComponentImpl is kept.
     */
    private static final class ProjectTimeTimelineFragmentSubcomponentImpl implements FragmentBuilder_BindProjectTimeTimelineFragment$ProjectTimeTimelineFragmentSubcomponent {
      ProjectTimeTimelineFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          ProjectTimeTimelineFragment fragment) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(ProjectTimeTimelineFragment fragment) {
        injectProjectTimeTimelineFragment(fragment);
      }

      private final ProjectTimeTimelineFragmentSubcomponentImpl projectTimeTimelineFragmentSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }
}

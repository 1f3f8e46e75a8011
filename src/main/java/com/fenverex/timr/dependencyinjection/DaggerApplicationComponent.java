/*
 * Implements ApplicationComponent by building, once per instance, a set of providers and members
 * injectors, then forwarding each inject overload to its injector. A builder must receive an
 * AndroidModule before build. Build then runs initialize, which wraps each of the three module
 * factories in DoubleCheck, so the first request creates the service and later requests from any
 * injector return that same object. Injectors for the combined working-and-project screens and the
 * notification service take two providers, so they share the instances the single-purpose screens
 * get.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.activity.DriveLogActivity;
import com.fenverex.timr.activity.DriveLogActivity_MembersInjector;
import com.fenverex.timr.activity.ProjectTimeActivity;
import com.fenverex.timr.activity.ProjectTimeActivity_MembersInjector;
import com.fenverex.timr.activity.WorkingAndProjectTimeActivity;
import com.fenverex.timr.activity.WorkingAndProjectTimeActivity_MembersInjector;
import com.fenverex.timr.activity.WorkingTimeActivity;
import com.fenverex.timr.activity.WorkingTimeActivity_MembersInjector;
import com.fenverex.timr.fragment.DriveLogAddFragment;
import com.fenverex.timr.fragment.DriveLogAddFragment_MembersInjector;
import com.fenverex.timr.fragment.DriveLogRunningFragment;
import com.fenverex.timr.fragment.DriveLogRunningFragment_MembersInjector;
import com.fenverex.timr.fragment.DriveLogStartFragment;
import com.fenverex.timr.fragment.DriveLogStartFragment_MembersInjector;
import com.fenverex.timr.fragment.ProjectTimeAddFragment;
import com.fenverex.timr.fragment.ProjectTimeAddFragment_MembersInjector;
import com.fenverex.timr.fragment.ProjectTimeRunningFragment;
import com.fenverex.timr.fragment.ProjectTimeRunningFragment_MembersInjector;
import com.fenverex.timr.fragment.ProjectTimeStartFragment;
import com.fenverex.timr.fragment.ProjectTimeStartFragment_MembersInjector;
import com.fenverex.timr.fragment.WorkingAndProjectTimeAddFragment;
import com.fenverex.timr.fragment.WorkingAndProjectTimeAddFragment_MembersInjector;
import com.fenverex.timr.fragment.WorkingAndProjectTimeRunningFragment;
import com.fenverex.timr.fragment.WorkingAndProjectTimeRunningFragment_MembersInjector;
import com.fenverex.timr.fragment.WorkingAndProjectTimeStartFragment;
import com.fenverex.timr.fragment.WorkingAndProjectTimeStartFragment_MembersInjector;
import com.fenverex.timr.fragment.WorkingTimeAddFragment;
import com.fenverex.timr.fragment.WorkingTimeAddFragment_MembersInjector;
import com.fenverex.timr.fragment.WorkingTimeRunningFragment;
import com.fenverex.timr.fragment.WorkingTimeRunningFragment_MembersInjector;
import com.fenverex.timr.fragment.WorkingTimeStartFragment;
import com.fenverex.timr.fragment.WorkingTimeStartFragment_MembersInjector;
import com.fenverex.timr.notifications.NotificationIntentService;
import com.fenverex.timr.notifications.NotificationIntentService_MembersInjector;
import com.fenverex.timr.service.DriveLogService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.WorkingTimeService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Cached working-time provider, read by every injector that needs that service so all of them
   * see one object.
   */
  private Provider<WorkingTimeService> provideWorkingTimeServiceProvider;
  /**
   * One members injector per injectable type, each holding the providers it needs and used only by
   * the matching inject overload.
   */
  private MembersInjector<WorkingTimeStartFragment> workingTimeStartFragmentMembersInjector;
  private MembersInjector<WorkingTimeRunningFragment> workingTimeRunningFragmentMembersInjector;
  private MembersInjector<WorkingTimeAddFragment> workingTimeAddFragmentMembersInjector;
  /**
   * Cached project-time provider, shared by the project-time, combined and notification injectors.
   */
  private Provider<ProjectTimeService> provideProjectTimeServiceProvider;
  private MembersInjector<ProjectTimeStartFragment> projectTimeStartFragmentMembersInjector;
  private MembersInjector<ProjectTimeRunningFragment> projectTimeRunningFragmentMembersInjector;
  private MembersInjector<ProjectTimeAddFragment> projectTimeAddFragmentMembersInjector;
  /**
   * Cached drive-log provider, used only by the drive-log fragments and activity.
   */
  private Provider<DriveLogService> provideDriveLogServiceProvider;
  private MembersInjector<DriveLogStartFragment> driveLogStartFragmentMembersInjector;
  private MembersInjector<DriveLogRunningFragment> driveLogRunningFragmentMembersInjector;
  private MembersInjector<DriveLogAddFragment> driveLogAddFragmentMembersInjector;
  private MembersInjector<WorkingAndProjectTimeStartFragment> workingAndProjectTimeStartFragmentMembersInjector;
  private MembersInjector<WorkingAndProjectTimeRunningFragment> workingAndProjectTimeRunningFragmentMembersInjector;
  private MembersInjector<WorkingAndProjectTimeAddFragment> workingAndProjectTimeAddFragmentMembersInjector;
  private MembersInjector<NotificationIntentService> notificationIntentServiceMembersInjector;
  private MembersInjector<WorkingTimeActivity> workingTimeActivityMembersInjector;
  private MembersInjector<ProjectTimeActivity> projectTimeActivityMembersInjector;
  private MembersInjector<DriveLogActivity> driveLogActivityMembersInjector;
  private MembersInjector<WorkingAndProjectTimeActivity> workingAndProjectTimeActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked the module; this
   * assert repeats a null check only when assertions are enabled.
   */
  private DaggerApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a new builder; each component built gets its own cached services, so two components
   * never share a service instance.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each provider field is assigned before the injectors that read it, because
   * create captures the field's current value, and an injector created above its provider would
   * hold null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // DoubleCheck.provider memoises the factory: the first get calls provideWorkingTimeService
    // under a lock and stores the result, and later gets return it without calling the module
    // again.
    this.provideWorkingTimeServiceProvider = DoubleCheck.provider(AndroidModule_ProvideWorkingTimeServiceFactory.create(builder.androidModule));
    this.workingTimeStartFragmentMembersInjector = WorkingTimeStartFragment_MembersInjector.create(provideWorkingTimeServiceProvider);
    this.workingTimeRunningFragmentMembersInjector = WorkingTimeRunningFragment_MembersInjector.create(provideWorkingTimeServiceProvider);
    this.workingTimeAddFragmentMembersInjector = WorkingTimeAddFragment_MembersInjector.create(provideWorkingTimeServiceProvider);
    // Same caching for the project-time service; it must be set before the project-time, combined
    // and notification injectors below.
    this.provideProjectTimeServiceProvider = DoubleCheck.provider(AndroidModule_ProvideProjectTimeServiceFactory.create(builder.androidModule));
    this.projectTimeStartFragmentMembersInjector = ProjectTimeStartFragment_MembersInjector.create(provideProjectTimeServiceProvider);
    this.projectTimeRunningFragmentMembersInjector = ProjectTimeRunningFragment_MembersInjector.create(provideProjectTimeServiceProvider);
    this.projectTimeAddFragmentMembersInjector = ProjectTimeAddFragment_MembersInjector.create(provideProjectTimeServiceProvider);
    // Drive-log caching, needed only by the three drive-log fragment injectors and the drive-log
    // activity injector.
    this.provideDriveLogServiceProvider = DoubleCheck.provider(AndroidModule_ProvideDriveLogServiceFactory.create(builder.androidModule));
    this.driveLogStartFragmentMembersInjector = DriveLogStartFragment_MembersInjector.create(provideDriveLogServiceProvider);
    this.driveLogRunningFragmentMembersInjector = DriveLogRunningFragment_MembersInjector.create(provideDriveLogServiceProvider);
    this.driveLogAddFragmentMembersInjector = DriveLogAddFragment_MembersInjector.create(provideDriveLogServiceProvider);
    // Combined screens get both cached providers, so a working-and-project fragment works on the
    // same service objects as the single-purpose screens.
    this.workingAndProjectTimeStartFragmentMembersInjector = WorkingAndProjectTimeStartFragment_MembersInjector.create(provideWorkingTimeServiceProvider, provideProjectTimeServiceProvider);
    this.workingAndProjectTimeRunningFragmentMembersInjector = WorkingAndProjectTimeRunningFragment_MembersInjector.create(provideWorkingTimeServiceProvider, provideProjectTimeServiceProvider);
    this.workingAndProjectTimeAddFragmentMembersInjector = WorkingAndProjectTimeAddFragment_MembersInjector.create(provideWorkingTimeServiceProvider, provideProjectTimeServiceProvider);
    // The notification service also shares both cached providers, so changes it makes through a
    // service go to the same instance the screens use.
    this.notificationIntentServiceMembersInjector = NotificationIntentService_MembersInjector.create(provideWorkingTimeServiceProvider, provideProjectTimeServiceProvider);
    this.workingTimeActivityMembersInjector = WorkingTimeActivity_MembersInjector.create(provideWorkingTimeServiceProvider);
    this.projectTimeActivityMembersInjector = ProjectTimeActivity_MembersInjector.create(provideProjectTimeServiceProvider);
    this.driveLogActivityMembersInjector = DriveLogActivity_MembersInjector.create(provideDriveLogServiceProvider);
    this.workingAndProjectTimeActivityMembersInjector = WorkingAndProjectTimeActivity_MembersInjector.create(provideWorkingTimeServiceProvider, provideProjectTimeServiceProvider);
  }

  /**
   * Each inject override hands the object to its prepared injector, which sets that type's service
   * fields; no service object exists until some injector first asks its provider for one.
   */
  @Override
  public void inject(WorkingTimeStartFragment fragment) {  
    workingTimeStartFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WorkingTimeRunningFragment fragment) {  
    workingTimeRunningFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WorkingTimeAddFragment fragment) {  
    workingTimeAddFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ProjectTimeStartFragment fragment) {  
    projectTimeStartFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ProjectTimeRunningFragment fragment) {  
    projectTimeRunningFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ProjectTimeAddFragment fragment) {  
    projectTimeAddFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DriveLogStartFragment fragment) {  
    driveLogStartFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DriveLogRunningFragment fragment) {  
    driveLogRunningFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DriveLogAddFragment fragment) {  
    driveLogAddFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WorkingAndProjectTimeStartFragment fragment) {  
    workingAndProjectTimeStartFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WorkingAndProjectTimeRunningFragment fragment) {  
    workingAndProjectTimeRunningFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WorkingAndProjectTimeAddFragment fragment) {  
    workingAndProjectTimeAddFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NotificationIntentService service) {  
    notificationIntentServiceMembersInjector.injectMembers(service);
  }

  /**
   * A WorkingTimeActivity gets only the working-time provider, while the combined activity at the
   * end gets both.
   */
  @Override
  public void inject(WorkingTimeActivity service) {  
    workingTimeActivityMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(ProjectTimeActivity service) {  
    projectTimeActivityMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(DriveLogActivity service) {  
    driveLogActivityMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(WorkingAndProjectTimeActivity service) {  
    workingAndProjectTimeActivityMembersInjector.injectMembers(service);
  }

  /**
   * Collects the one required module before a component can be built.
   */
  public static final class Builder {
    private AndroidModule androidModule;
  
    private Builder() {  
    }
  
    /**
     * Fails with IllegalStateException naming AndroidModule when no module was supplied. Each
     * successful call creates a new component, so two builds from one builder share the module
     * object but not the cached services.
     */
    public ApplicationComponent build() {  
      if (androidModule == null) {
        throw new IllegalStateException(AndroidModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }
  
    /**
     * Rejects null at once through checkNotNull's NullPointerException, so build never sees a null
     * module; calling this again replaces the stored module.
     */
    public Builder androidModule(AndroidModule androidModule) {  
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }
  }
}

/*
 * Fills the two service fields of a WorkingAndProjectTimeAddFragment from Dagger providers. create
 * wraps both providers in an injector, and injectMembers asks each provider for one value and
 * assigns it to the fragment. The static inject methods set a single field from a provider the
 * caller passes in.
 */
package com.fenverex.timr.fragment;

import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.WorkingTimeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkingAndProjectTimeAddFragment_MembersInjector implements MembersInjector<WorkingAndProjectTimeAddFragment> {
  private final Provider<WorkingTimeService> workingTimeServiceProvider;
  private final Provider<ProjectTimeService> projectTimeServiceProvider;

  public WorkingAndProjectTimeAddFragment_MembersInjector(Provider<WorkingTimeService> workingTimeServiceProvider, Provider<ProjectTimeService> projectTimeServiceProvider) {
    // These asserts reject a null provider only when the JVM runs with assertions enabled.
    // Otherwise a null provider is stored and only fails later, inside injectMembers.
    assert workingTimeServiceProvider != null;
    this.workingTimeServiceProvider = workingTimeServiceProvider;
    assert projectTimeServiceProvider != null;
    this.projectTimeServiceProvider = projectTimeServiceProvider;
  }

  public static MembersInjector<WorkingAndProjectTimeAddFragment> create(Provider<WorkingTimeService> workingTimeServiceProvider, Provider<ProjectTimeService> projectTimeServiceProvider) {
    return new WorkingAndProjectTimeAddFragment_MembersInjector(workingTimeServiceProvider, projectTimeServiceProvider);
  }

  @Override
  public void injectMembers(WorkingAndProjectTimeAddFragment instance) {
    // A null fragment is rejected before either provider is asked for a value, so no field is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.workingTimeService = workingTimeServiceProvider.get();
    instance.projectTimeService = projectTimeServiceProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check the instance, so a null fragment fails with a
   * NullPointerException on the assignment.
   */
  public static void injectWorkingTimeService(WorkingAndProjectTimeAddFragment instance, Provider<WorkingTimeService> workingTimeServiceProvider) {
    instance.workingTimeService = workingTimeServiceProvider.get();
  }

  public static void injectProjectTimeService(WorkingAndProjectTimeAddFragment instance, Provider<ProjectTimeService> projectTimeServiceProvider) {
    instance.projectTimeService = projectTimeServiceProvider.get();
  }
}

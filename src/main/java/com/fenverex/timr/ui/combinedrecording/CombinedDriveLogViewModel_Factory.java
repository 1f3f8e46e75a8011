/*
 * Creates CombinedDriveLogViewModel objects from five stored providers: an Android Context,
 * preferences, a permission service, a drive log DAO and a color helper. The get method resolves
 * every provider at call time and passes the results, in constructor order, through newInstance.
 * The static create method wraps the constructor for callers that hold only providers.
 */
package com.fenverex.timr.ui.combinedrecording;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.fenverex.timr.data.dao.DriveLogDao;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.Preferences;

public final class CombinedDriveLogViewModel_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider preferencesProvider;

  private final Provider permissionServiceProvider;

  private final Provider driveLogDaoProvider;

  private final Provider colorHelperProvider;

  /**
   * Only stores the providers. None of them is asked for a value until get runs, and no argument
   * is checked for null here.
   */
  public CombinedDriveLogViewModel_Factory(Provider contextProvider,
      Provider preferencesProvider, Provider permissionServiceProvider,
      Provider driveLogDaoProvider, Provider colorHelperProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.driveLogDaoProvider = driveLogDaoProvider;
    this.colorHelperProvider = colorHelperProvider;
  }

  @Override
  public CombinedDriveLogViewModel get() {
    // Because the providers are raw, swapping two of them in create still compiles but fails here
    // with a ClassCastException. A null from a provider passes through the cast unchanged, and
    // every call builds a new view model.
    return newInstance(((Context) contextProvider.get()), ((Preferences) preferencesProvider.get()), ((PermissionService) permissionServiceProvider.get()), ((DriveLogDao) driveLogDaoProvider.get()), ((ColorHelper) colorHelperProvider.get()));
  }

  public static CombinedDriveLogViewModel_Factory create(Provider contextProvider,
      Provider preferencesProvider, Provider permissionServiceProvider,
      Provider driveLogDaoProvider, Provider colorHelperProvider) {
    return new CombinedDriveLogViewModel_Factory(contextProvider, preferencesProvider, permissionServiceProvider, driveLogDaoProvider, colorHelperProvider);
  }

  public static CombinedDriveLogViewModel newInstance(Context context, Preferences preferences,
      PermissionService permissionService, DriveLogDao driveLogDao, ColorHelper colorHelper) {
    return new CombinedDriveLogViewModel(context, preferences, permissionService, driveLogDao, colorHelper);
  }
}

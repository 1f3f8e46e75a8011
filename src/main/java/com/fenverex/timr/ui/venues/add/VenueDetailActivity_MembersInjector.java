/*
 * Assigns the view model factory to a VenueDetailActivity by writing its non-private field
 * directly.
 */
package com.fenverex.timr.ui.venues.add;

import com.fenverex.timr.dependencyinjection.ViewModelFactory;

public abstract class VenueDetailActivity_MembersInjector {
  public static void injectViewModelFactory(VenueDetailActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Base class for signup pages. Its helpers reach the hosting SignupActivity through getActivity to
 * change pages, look up other registered page fragments, share the RegistrationData and get the
 * pager. enter, exit and saveChanges do nothing, and isValid returns true, unless a subclass
 * overrides them.
 */
package com.fenverex.timr.ui.signup;

import com.fenverex.timr.legacy.model.RegistrationData;
import com.fenverex.timr.ui.setupwizard.NonSwipeableViewPager;

import dagger.android.support.DaggerFragment;

public abstract class SignupFragment extends DaggerFragment {
  /**
   * Every helper below goes through this cast, so they may only be called while the fragment is
   * attached to a SignupActivity; otherwise the cast or the null activity makes them throw.
   */
  private SignupActivity getSignupActivity() {
    return (SignupActivity) getActivity();
  }

  protected void changePage(final int pageNumber) {
    getSignupActivity().changePage(pageNumber);
  }

  protected SignupFragment getFragment(final int pageNumber) {
    return getSignupActivity().getSignupPagerAdapter().getRegisteredFragment(pageNumber);
  }

  protected RegistrationData getRegistrationData() {
    return getSignupActivity().getRegistrationData();
  }

  protected NonSwipeableViewPager getViewPager() {
    return getSignupActivity().getViewPager();
  }

  protected void enter(final int pageNumber) {}

  protected void exit() {}

  protected void saveChanges() {}

  /**
   * With no override, a page always counts as valid.
   */
  protected boolean isValid() {
    return true;
  }
}

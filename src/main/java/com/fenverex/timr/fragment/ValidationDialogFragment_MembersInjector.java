/*
 * Sets the fragment's package-private userService field, which the fragment reads when the
 * account-closed dialog logs out.
 */
package com.fenverex.timr.fragment;

import com.fenverex.timr.service.UserService;

public abstract class ValidationDialogFragment_MembersInjector {
    public static void injectUserService(ValidationDialogFragment validationDialogFragment, UserService userService) {
        validationDialogFragment.userService = userService;
    }
}

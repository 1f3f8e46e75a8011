/*
 * Declares the single registration call, which sends RegistrationData and may fail with
 * ConnectionException.
 */
package com.fenverex.timr.legacy.service;

import com.fenverex.timr.exceptions.ConnectionException;
import com.fenverex.timr.legacy.model.RegistrationData;

public interface TimrRegistrationApi {
  void registrationWithoutSetup(RegistrationData registrationData) throws ConnectionException;
}

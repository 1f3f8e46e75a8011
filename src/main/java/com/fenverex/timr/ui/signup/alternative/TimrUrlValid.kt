/*
 * A single stateless instance that marks the entered URL as valid.
 */
package com.fenverex.timr.ui.signup.alternative

object TimrUrlValid : TimrUrlValidationStatus()

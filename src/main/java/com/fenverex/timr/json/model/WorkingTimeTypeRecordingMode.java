/*
 * Three recording modes: not allowed, by request, or allowed.
 */
package com.fenverex.timr.json.model;

public enum WorkingTimeTypeRecordingMode {
  NOT_ALLOWED,
  BY_REQUEST,
  ALLOWED
}

/*
 * Abstract, serializable base for the recording status types, declaring no members of its own.
 */
package com.fenverex.timr.legacy.model;

import java.io.Serializable;

public abstract class RecordingStatus implements Serializable {
}

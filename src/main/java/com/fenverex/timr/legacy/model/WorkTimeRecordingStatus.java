/*
 * Marker subtype of RecordingStatus for work times that adds no fields or behaviour.
 */
package com.fenverex.timr.legacy.model;

import java.io.Serializable;

public class WorkTimeRecordingStatus extends RecordingStatus implements Serializable {
}

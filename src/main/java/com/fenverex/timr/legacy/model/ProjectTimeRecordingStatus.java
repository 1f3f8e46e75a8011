/*
 * Marker subtype of RecordingStatus for project times that adds no fields or behaviour.
 */
package com.fenverex.timr.legacy.model;

import java.io.Serializable;

public class ProjectTimeRecordingStatus extends RecordingStatus implements Serializable {
}

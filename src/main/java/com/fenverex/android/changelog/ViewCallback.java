package com.fenverex.android.changelog;

import java.io.Serializable;

/**
 * Optional callback for Changelog views.
 */
public interface ViewCallback extends Serializable {
}

/*
 * PausingInfo subtype for work time that adds no fields or behaviour.
 */
package com.fenverex.timr.legacy.model;

import java.io.Serializable;

public class WorkTimePausingInfo extends PausingInfo implements Serializable {
    private static final long serialVersionUID = 3481498855793424731L;

}

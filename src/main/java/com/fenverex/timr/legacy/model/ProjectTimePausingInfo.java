/*
 * PausingInfo subtype for project time that adds no fields or behaviour.
 */
package com.fenverex.timr.legacy.model;

import java.io.Serializable;

public class ProjectTimePausingInfo extends PausingInfo implements Serializable {
    private static final long serialVersionUID = -6567641575280872306L;
}

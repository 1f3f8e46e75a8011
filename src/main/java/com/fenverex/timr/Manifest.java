/*
 * Exposes one permission name as a string constant, nested under a permission class.
 */
package com.fenverex.timr;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.fenverex.timr.permission.C2D_MESSAGE";
    }
}

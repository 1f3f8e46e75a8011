/*
 * Holds a shared regex that accepts only non-empty strings made of ASCII letters and digits.
 */
package com.fenverex.timr.util;

import java.util.regex.Pattern;

public abstract class Constants {
    public static final Pattern IDENTIFIER_REGEX_PATTERN = Pattern.compile("^[a-zA-Z0-9]+?$");
}

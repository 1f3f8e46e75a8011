/*
 * Declares six public static arrays of attribute resource IDs, one for each custom view name; an
 * ID's position in its array is the index at which obtainStyledAttributes results hold that
 * attribute.
 */
package com.fenverex.timr;

public abstract class R$styleable {

    public static final int[] DeletableTag = { 2130969193 };

    public static final int[] DigitsPicker = { 2130969554 };

    public static final int[] LoadingLayout = { 2130969380, 2130969381, 2130969382 };

    public static final int[] NoContentView = { 2130968750, 2130968753, 2130968995, 2130969551 };

    public static final int[] PreferenceView = { 2130969794, 2130969795, 2130969796, 2130969931 };

    public static final int[] TaskBudgetView = { 2130968734 };
}

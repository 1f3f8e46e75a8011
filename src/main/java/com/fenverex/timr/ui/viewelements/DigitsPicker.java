/*
 * Lays out a row of 0–9 NumberPickers, one per decimal digit, so a whole number can be entered
 * digit by digit. setDigitCount rebuilds the row and records the count. getNumber and setNumber
 * then convert between an int and the pickers, with position 0 as the most significant digit.
 * numberOfDigits must match the number of child views, because both conversions index children by
 * position.
 */
package com.fenverex.timr.ui.viewelements;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.fenverex.timr.R;

public class DigitsPicker extends LinearLayout {

    /**
     * This is the count of picker children. The loops in getNumber and setNumber rely on it to
     * stay within getChildAt's range.
     */
    private int numberOfDigits;

    public DigitsPicker(Context context) {
        this(context, null);
    }

    public DigitsPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DigitsPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.DigitsPicker, defStyleAttr, 0);
        // Reads the first attribute of the DigitsPicker styleable. If it is absent it defaults to
        // 0, which builds no pickers, so getNumber then returns 0.
        int numberOfDigits = typedArray.getInteger(0, 0);
        typedArray.recycle();
        setDigitCount(numberOfDigits);
    }

    public int getDigitAt(int position) {
        NumberPicker picker = (NumberPicker) getChildAt(position);

        return picker.getValue();
    }

    /**
     * Reads the digits from right to left while the weight j grows by tens. Example: with three
     * digits showing 0, 4, 2, the sum is 2·1 + 4·10 + 0·100 = 42.
     */
    public int getNumber() {
        int number = 0;
        int j = 1;

        for (int i = numberOfDigits - 1; i >= 0; i--) {
            number += getDigitAt(i) * j;
            j *= 10;
        }

        return number;
    }

    public void setDigit(int pos, int digit) {
        NumberPicker picker = (NumberPicker) getChildAt(pos);
        picker.setValue(digit);
    }

    public void setDigitCount(int count) {
        // Clears the old pickers first, so every digit starts again at the NumberPicker's initial
        // value and earlier input is lost.
        removeAllViews();
        numberOfDigits = count;

        for (int i = 0; i < count; i++) {
            ContextThemeWrapper theme = new ContextThemeWrapper(getContext(), R.style.NumberPickerText);
            NumberPicker picker = new NumberPicker(theme);

            picker.setMinValue(0);
            picker.setMaxValue(9);
            // Width 0 with weight 1 gives each digit an equal share of the row's width.
            picker.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F));
            picker.setMinimumWidth(16);
            // With wrapping off, scrolling past 9 does not jump back to 0.
            picker.setWrapSelectorWheel(false);
            // Blocking descendant focus stops the picker's inner text field from taking focus for
            // keyboard entry.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            addView(picker);
        }
    }

    public void setNumber(int number) {
        // clamp to the largest number the digits can show
        if (number >= Math.pow(10, numberOfDigits)) {
            number = (int) (Math.pow(10, numberOfDigits) - 1);
        }

        // Fills the pickers from the rightmost one by repeatedly taking the last digit. Example:
        // 42 with 6 digits gives 0,0,0,0,4,2, because once number reaches 0 every remaining picker
        // gets 0.
        for (int i = numberOfDigits - 1; i >= 0; i--) {
            setDigit(i, number % 10);
            number /= 10;
        }
    }
}

// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart (not served): a View
// that draws its PieData as a ring of coloured slices around a hole with an optional centre text,
// starting at the top and running clockwise, and grows the slices in when animated.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.Locale;

public class PieChart extends View {

    private static final float ROTATION_ANGLE = 270f;
    private static final String NO_DATA_TEXT = "No chart data available.";

    private PieData mData;
    private float mHoleRadiusPercent = 50f;
    private CharSequence mCenterText = "";
    private boolean mTouchEnabled = true;
    private Highlight[] mIndicesToHighlight;
    private float mPhaseY = 1f;
    private ValueAnimator mAnimator;

    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();

    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mCenterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSmallTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircleBox = new RectF();

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mSlicePaint.setStyle(Paint.Style.FILL);
        mHolePaint.setColor(Color.WHITE);
        mHolePaint.setStyle(Paint.Style.FILL);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(dp(12f));
        mValuePaint.setColor(Color.BLACK);
        mValuePaint.setTextSize(dp(13f));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mSmallTextPaint.setColor(Color.DKGRAY);
        mSmallTextPaint.setTextSize(dp(8f));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setData(PieData data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    /** The hole's radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
        invalidate();
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    /** The centre text's size in dp. */
    public void setCenterTextSize(float sizeDp) {
        mCenterTextPaint.setTextSize(dp(sizeDp));
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** While touch is enabled a tap highlights the slice under it; otherwise the View handles touches. */
    public void setTouchEnabled(boolean enabled) {
        // The flag is only stored: the stub has no touch handling, so a tap never highlights or
        // rotates a slice, unlike the library, where touch lets the user rotate the pie and tap to
        // highlight.
        mTouchEnabled = enabled;
    }

    /** Highlights the slices at the given indices; null or an empty array clears the highlight. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    /** Grows the slices from nothing to their full angles within the given time. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mPhaseY = 0f;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMillis);
        mAnimator.setInterpolator(easing);
        mAnimator.addUpdateListener(animation -> {
            mPhaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    private float totalValue(PieDataSet dataSet) {
        float total = 0f;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            total += Math.abs(dataSet.getEntryForIndex(i).getValue());
        }
        return total;
    }

    private boolean isHighlighted(int index) {
        if (mIndicesToHighlight == null) {
            return false;
        }
        for (Highlight highlight : mIndicesToHighlight) {
            if ((int) highlight.getX() == index) {
                return true;
            }
        }
        return false;
    }

    private float legendHeight() {
        return mLegend.isEnabled() ? dp(8f) + dp(12f) : 0f;
    }

    /** Places the pie's bounding box in the view, leaving room for the highlight shift and the legend. */
    private void computeCircleBox() {
        float shift = dp(12f);
        float left = getPaddingLeft() + shift;
        float top = getPaddingTop() + shift;
        float right = getWidth() - getPaddingRight() - shift;
        float bottom = getHeight() - getPaddingBottom() - shift - legendHeight();
        float diameter = Math.max(0f, Math.min(right - left, bottom - top));
        float centerX = (left + right) / 2f;
        float centerY = (top + bottom) / 2f;
        mCircleBox.set(centerX - diameter / 2f, centerY - diameter / 2f,
                centerX + diameter / 2f, centerY + diameter / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet dataSet = mData == null ? null : mData.getDataSet();
        if (dataSet == null || dataSet.getEntryCount() == 0) {
            mSmallTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, mSmallTextPaint);
            return;
        }
        computeCircleBox();
        float radius = mCircleBox.width() / 2f;
        float centerX = mCircleBox.centerX();
        float centerY = mCircleBox.centerY();
        float total = totalValue(dataSet);

        int visibleSlices = 0;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            if (Math.abs(dataSet.getEntryForIndex(i).getValue()) > 0f) {
                visibleSlices++;
            }
        }
        float gapAngle = visibleSlices > 1 && radius > 0f
                ? (float) Math.toDegrees(dp(dataSet.getSliceSpace()) / radius) : 0f;

        float angle = 0f;
        if (total > 0f) {
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                float sliceAngle = Math.abs(dataSet.getEntryForIndex(i).getValue()) / total * 360f;
                float start = ROTATION_ANGLE + angle * mPhaseY + gapAngle / 2f;
                float sweep = sliceAngle * mPhaseY - gapAngle;
                if (sweep > 0f) {
                    mSlicePaint.setColor(dataSet.getColor(i));
                    RectF box = mCircleBox;
                    if (isHighlighted(i)) {
                        float shift = dp(12f);
                        box = new RectF(mCircleBox.left - shift, mCircleBox.top - shift,
                                mCircleBox.right + shift, mCircleBox.bottom + shift);
                    }
                    canvas.drawArc(box, start, sweep, true, mSlicePaint);
                }
                angle += sliceAngle;
            }
        }

        // Only the opaque hole is drawn here; the library also draws a half-transparent ring just
        // outside the hole by default, which this stub leaves out.
        float holeRadius = radius * mHoleRadiusPercent / 100f;
        if (holeRadius > 0f) {
            canvas.drawCircle(centerX, centerY, holeRadius, mHolePaint);
        }

        if (dataSet.isDrawValuesEnabled() && total > 0f) {
            float valueRadius = (radius + holeRadius) / 2f;
            angle = 0f;
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                float value = dataSet.getEntryForIndex(i).getValue();
                float sliceAngle = Math.abs(value) / total * 360f;
                if (sliceAngle > 0f) {
                    double middle = Math.toRadians(ROTATION_ANGLE + (angle + sliceAngle / 2f) * mPhaseY);
                    float x = centerX + (float) (valueRadius * Math.cos(middle));
                    float y = centerY + (float) (valueRadius * Math.sin(middle)) - (mValuePaint.ascent() + mValuePaint.descent()) / 2f;
                    canvas.drawText(String.format(Locale.getDefault(), "%.1f", value), x, y, mValuePaint);
                }
                angle += sliceAngle;
            }
        }

        if (holeRadius > 0f && !TextUtils.isEmpty(mCenterText)) {
            int width = (int) (holeRadius * 2f * 0.8f);
            if (width > 0) {
                StaticLayout layout = StaticLayout.Builder
                        .obtain(mCenterText, 0, mCenterText.length(), mCenterTextPaint, width)
                        .setAlignment(Layout.Alignment.ALIGN_CENTER)
                        .build();
                canvas.save();
                canvas.translate(centerX - width / 2f, centerY - layout.getHeight() / 2f);
                layout.draw(canvas);
                canvas.restore();
            }
        }

        if (mDescription.isEnabled() && !TextUtils.isEmpty(mDescription.getText())) {
            mSmallTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(5f),
                    getHeight() - getPaddingBottom() - dp(5f), mSmallTextPaint);
        }

        if (mLegend.isEnabled()) {
            float formSize = dp(8f);
            float x = getPaddingLeft() + dp(5f);
            float bottom = getHeight() - getPaddingBottom() - dp(5f);
            // Each entry gets only a coloured square, and only the data set's label follows them
            // all, unlike the library's pie legend, which writes each entry's own label beside its
            // square.
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                mSlicePaint.setColor(dataSet.getColor(i));
                canvas.drawRect(x, bottom - formSize, x + formSize, bottom, mSlicePaint);
                x += formSize + dp(4f);
            }
            if (!TextUtils.isEmpty(dataSet.getLabel())) {
                mSmallTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(dataSet.getLabel(), x + dp(2f), bottom, mSmallTextPaint);
            }
        }
    }

}

// Stand-in for MaterialIntroView's co.mobiwise.materialintro.view.MaterialIntroView (not served):
// a help card laid over the activity's decor view. It darkens the screen except for a circle
// around the target, shows the info text on a card beside it, and goes away on a tap; each usage
// id is shown once, remembered through PreferencesManager.
package co.mobiwise.materialintro.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.mobiwise.materialintro.prefs.PreferencesManager;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;

public class MaterialIntroView extends RelativeLayout {

    private static final int MASK_COLOR = 0x70000000;
    private static final long FADE_DURATION_MILLIS = 700;

    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PreferencesManager preferencesManager;
    private final LinearLayout infoCard;
    private final TextView infoTextView;
    private final ImageView infoIcon;

    private View target;
    /**
     * Both focus settings are stored but never read: focusCircle always centres the spotlight on
     * the target and sizes it from the target's shorter side, unlike the library, which places and
     * sizes the spotlight by these settings.
     */
    private Focus focusType = Focus.MINIMUM;
    private FocusGravity focusGravity = FocusGravity.CENTER;
    private boolean fadeAnimationEnabled;
    private boolean dismissOnTouch;
    private boolean performClick;
    private String usageId;

    public MaterialIntroView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        preferencesManager = new PreferencesManager(context);

        int padding = dp(16);
        infoCard = new LinearLayout(context);
        infoCard.setOrientation(LinearLayout.HORIZONTAL);
        infoCard.setGravity(Gravity.CENTER_VERTICAL);
        infoCard.setBackgroundColor(Color.WHITE);
        infoCard.setPadding(padding, padding, padding, padding);
        infoIcon = new ImageView(context);
        infoIcon.setImageResource(android.R.drawable.ic_dialog_info);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(36), dp(36));
        iconParams.setMarginEnd(padding);
        infoCard.addView(infoIcon, iconParams);
        infoTextView = new TextView(context);
        infoTextView.setTextColor(Color.BLACK);
        infoCard.addView(infoTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        LayoutParams cardParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardParams.setMargins(padding, 0, padding, 0);
        addView(infoCard, cardParams);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The spotlight's centre and radius in this view's coordinates. */
    private float[] focusCircle() {
        int[] targetLocation = new int[2];
        int[] ownLocation = new int[2];
        target.getLocationInWindow(targetLocation);
        getLocationInWindow(ownLocation);
        // FocusGravity.CENTER: the middle of the target; Focus.MINIMUM: around its shorter side.
        float centerX = targetLocation[0] - ownLocation[0] + target.getWidth() / 2f;
        float centerY = targetLocation[1] - ownLocation[1] + target.getHeight() / 2f;
        // The radius is the target's shorter half-side plus 10 dp whatever focusType says, so a 48
        // x 200 px target gets a radius of 24 px plus 10 dp.
        float radius = Math.min(target.getWidth(), target.getHeight()) / 2f + dp(10);
        return new float[]{centerX, centerY, radius};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (target == null) {
            return;
        }
        // The card goes below a spotlight in the upper half of the screen and above one in the lower half.
        float[] circle = focusCircle();
        float cardY = circle[1] < getHeight() / 2f
                ? circle[1] + circle[2] + dp(16)
                : circle[1] - circle[2] - dp(16) - infoCard.getHeight();
        infoCard.setY(cardY);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawColor(MASK_COLOR);
        if (target != null) {
            float[] circle = focusCircle();
            canvas.drawCircle(circle[0], circle[1], circle[2], eraser);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float[] circle = focusCircle();
            float dx = event.getX() - circle[0];
            float dy = event.getY() - circle[1];
            boolean onTarget = dx * dx + dy * dy <= circle[2] * circle[2];
            if (onTarget) {
                if (performClick) {
                    target.performClick();
                }
                dismiss();
            } else if (dismissOnTouch) {
                dismiss();
            }
        }
        return true;
    }

    private void show(Activity activity) {
        if (preferencesManager.isDisplayed(usageId)) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (fadeAnimationEnabled) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(FADE_DURATION_MILLIS).start();
        }
    }

    private void dismiss() {
        preferencesManager.setDisplayed(usageId);
        if (fadeAnimationEnabled) {
            animate().alpha(0f).setDuration(FADE_DURATION_MILLIS).withEndAction(this::removeSelf).start();
        } else {
            removeSelf();
        }
    }

    private void removeSelf() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public static class Builder {

        private final Activity activity;
        private final MaterialIntroView materialIntroView;

        public Builder(Activity activity) {
            this.activity = activity;
            materialIntroView = new MaterialIntroView(activity);
        }

        public Builder enableIcon(boolean isIconEnabled) {
            materialIntroView.infoIcon.setVisibility(isIconEnabled ? View.VISIBLE : View.GONE);
            return this;
        }

        public Builder setFocusGravity(FocusGravity focusGravity) {
            materialIntroView.focusGravity = focusGravity;
            return this;
        }

        public Builder setFocusType(Focus focusType) {
            materialIntroView.focusType = focusType;
            return this;
        }

        public Builder enableFadeAnimation(boolean isFadeAnimationEnabled) {
            materialIntroView.fadeAnimationEnabled = isFadeAnimationEnabled;
            return this;
        }

        /** Whether a tap on the spotlight also clicks the target. */
        public Builder performClick(boolean isPerformClick) {
            materialIntroView.performClick = isPerformClick;
            return this;
        }

        public Builder setInfoText(CharSequence infoText) {
            materialIntroView.infoTextView.setText(infoText);
            return this;
        }

        public Builder setTarget(View view) {
            materialIntroView.target = view;
            return this;
        }

        /** Whether a tap anywhere dismisses the card; otherwise only a tap on the spotlight does. */
        public Builder dismissOnTouch(boolean dismissOnTouch) {
            materialIntroView.dismissOnTouch = dismissOnTouch;
            return this;
        }

        /** The id under which the card is remembered as shown; a shown id is not shown again. */
        public Builder setUsageId(String materialIntroViewId) {
            materialIntroView.usageId = materialIntroViewId;
            return this;
        }

        public MaterialIntroView show() {
            materialIntroView.show(activity);
            return materialIntroView;
        }
    }
}

// Stand-in for integrated-rating-request's net.mediavrog.irr.IrrLayout (not served): a FrameLayout
// that shows the rating prompt while its rule engine's result is true and the user has not rated
// (DidRateRule.trackRated). Its three child layouts (ids irr_nudge_layout, irr_rate_layout,
// irr_feedback_layout) are the steps: the nudge asks whether the user likes the app and leads to
// the rate step on yes and to the feedback step on no; the buttons (irr_<step>_accept_btn /
// irr_<step>_decline_btn) report to the listeners.
package net.mediavrog.irr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import net.mediavrog.ruli.RuleEngine;

public class IrrLayout extends FrameLayout {

    /** The step of the rating prompt that is showing. */
    public enum State {
        NUDGE,
        RATE,
        FEEDBACK
    }

    public interface OnUserDecisionListener {
        void onLike(Context context);

        void onDislike(Context context);

        void onDismiss(Context context, State state);
    }

    public interface OnUserActionListener {
        void onRate(Context context);

        void onFeedback(Context context);
    }

    private RuleEngine ruleEngine;
    private OnUserDecisionListener decisionListener;
    private OnUserActionListener actionListener;
    private View nudgeView;
    private View rateView;
    private View feedbackView;

    public IrrLayout(Context context) {
        super(context);
    }

    public IrrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IrrLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A child view by the name of its id, or null. */
    private View child(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    private void onClick(String idName, View.OnClickListener listener) {
        View button = child(idName);
        if (button != null) {
            button.setOnClickListener(listener);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nudgeView = child("irr_nudge_layout");
        rateView = child("irr_rate_layout");
        feedbackView = child("irr_feedback_layout");
        setState(State.NUDGE);

        onClick("irr_nudge_accept_btn", v -> {
            if (decisionListener != null) {
                decisionListener.onLike(getContext());
            }
            setState(State.RATE);
        });
        onClick("irr_nudge_decline_btn", v -> {
            if (decisionListener != null) {
                decisionListener.onDislike(getContext());
            }
            setState(State.FEEDBACK);
        });
        onClick("irr_rate_accept_btn", v -> {
            if (actionListener != null) {
                actionListener.onRate(getContext());
            }
            hide();
        });
        onClick("irr_rate_decline_btn", v -> dismiss(State.RATE));
        onClick("irr_feedback_accept_btn", v -> {
            if (actionListener != null) {
                actionListener.onFeedback(getContext());
            }
            hide();
        });
        onClick("irr_feedback_decline_btn", v -> dismiss(State.FEEDBACK));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showIfRulesPass();
    }

    /** Sets the engine whose result decides whether the prompt shows; an evaluated one applies at once. */
    public void setRuleEngine(RuleEngine ruleEngine) {
        this.ruleEngine = ruleEngine;
        showIfRulesPass();
    }

    public RuleEngine getRuleEngine() {
        return ruleEngine;
    }

    public void setOnUserDecisionListener(OnUserDecisionListener listener) {
        decisionListener = listener;
    }

    public void setOnUserActionListener(OnUserActionListener listener) {
        actionListener = listener;
    }

    private void showIfRulesPass() {
        if (ruleEngine == null || !ruleEngine.isReady()) {
            return;
        }
        if (ruleEngine.isValid() && !DidRateRule.didRate(getContext())) {
            setVisibility(VISIBLE);
            setState(State.NUDGE);
        } else {
            hide();
        }
    }

    private void hide() {
        setVisibility(GONE);
    }

    private void dismiss(State state) {
        if (decisionListener != null) {
            decisionListener.onDismiss(getContext(), state);
        }
        hide();
    }

    private void setState(State state) {
        if (nudgeView != null) {
            nudgeView.setVisibility(state == State.NUDGE ? VISIBLE : GONE);
        }
        if (rateView != null) {
            rateView.setVisibility(state == State.RATE ? VISIBLE : GONE);
        }
        if (feedbackView != null) {
            feedbackView.setVisibility(state == State.FEEDBACK ? VISIBLE : GONE);
        }
    }
}

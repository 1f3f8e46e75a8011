// Stand-in for ruli's net.mediavrog.ruli.RuleEngine (not served): a set of rules joined by OR that
// keeps its last result and tells a listener about it.
package net.mediavrog.ruli;

import java.util.List;

public class RuleEngine extends RuleSet {

    public interface OnRulesEvaluatedListener {
        void onResult(boolean isValid);
    }

    private Boolean rulesEvaluationResult;
    private OnRulesEvaluatedListener onRulesEvaluatedListener;

    public RuleEngine(List<Rule> rules) {
        super(rules, Mode.OR);
    }

    /** Sets the listener; it hears at once of a result that is already there. */
    public void setOnRulesEvaluatedListener(OnRulesEvaluatedListener listener) {
        onRulesEvaluatedListener = listener;
        notifyListener();
    }

    /** Whether the rules have been evaluated. */
    public boolean isReady() {
        return rulesEvaluationResult != null;
    }

    /** The last result; false before the first evaluation. */
    public boolean isValid() {
        return rulesEvaluationResult != null && rulesEvaluationResult;
    }

    private void notifyListener() {
        if (onRulesEvaluatedListener != null && rulesEvaluationResult != null) {
            onRulesEvaluatedListener.onResult(rulesEvaluationResult);
        }
    }

    @Override
    public boolean evaluate() {
        rulesEvaluationResult = super.evaluate();
        notifyListener();
        return rulesEvaluationResult;
    }
}

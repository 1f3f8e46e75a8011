// Stand-in for ruli's net.mediavrog.ruli.RuleSet (not served): a rule made of rules, true when all
// of them (AND) or any of them (OR) are true. It stops at the first rule that decides the result;
// an empty AND set is false.
package net.mediavrog.ruli;

import java.util.ArrayList;
import java.util.List;

public class RuleSet extends Rule {

    public enum Mode {
        OR,
        AND
    }

    private final List<Rule> rules;
    private final Mode mode;

    public RuleSet(List<Rule> rules, Mode mode) {
        this.rules = rules == null ? new ArrayList<Rule>() : rules;
        this.mode = mode;
    }

    @Override
    public boolean evaluate() {
        if (mode == Mode.OR) {
            for (Rule rule : rules) {
                if (rule.evaluate()) {
                    return true;
                }
            }
            return false;
        }
        for (Rule rule : rules) {
            if (!rule.evaluate()) {
                return false;
            }
        }
        return !rules.isEmpty();
    }
}

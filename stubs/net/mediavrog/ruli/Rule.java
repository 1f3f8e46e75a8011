// Stand-in for ruli's net.mediavrog.ruli.Rule (not served): a condition that evaluates to true or false.
package net.mediavrog.ruli;

public abstract class Rule {

    public abstract boolean evaluate();
}

// Stand-in for MaterialIntroView's co.mobiwise.materialintro.shape.Focus (not served): how much of
// the target the help card's spotlight covers. MINIMUM circles the target's shorter side.
package co.mobiwise.materialintro.shape;

public enum Focus {
    MINIMUM
}

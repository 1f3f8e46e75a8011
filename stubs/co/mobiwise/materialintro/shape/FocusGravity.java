// Stand-in for MaterialIntroView's co.mobiwise.materialintro.shape.FocusGravity (not served):
// where on the target the help card's spotlight sits.
package co.mobiwise.materialintro.shape;

public enum FocusGravity {
    CENTER
}

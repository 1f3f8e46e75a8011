/*
 * Declares an abstract S_2 type whose subclasses must implement d.
 */
package composeruntime;

import W.S_2;

public abstract class d_2 implements S_2 {

    public abstract Y.c_2 d();
}

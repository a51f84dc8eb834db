/*
 * A fixed array of 32 slots, each null until a variable is placed there.
 */
package app.solver;

/** The variables of one solver, indexed by their id. */
public class VariablePool {
    public LinearVariable[] variables = new LinearVariable[32];
}

/*
 * A row couples its defining variable, null until assigned, with a RowVariables store of weights;
 * the interface covers lookup by index or variable, setting and removing terms, merging another
 * row through updateFromRow, and scaling the whole row by division or negation.
 */
package app.solver;

/**
 * One row of the solver: the variable it defines and the weighted variables of its expression.
 */
public class LinearRow {
    public LinearVariable variable = null;
    public RowVariables variables;

    /** The weighted variables of a row, one weight per variable. */
    public interface RowVariables {
        int size();

        LinearVariable getVariable(int index);

        float getValueAt(int index);

        float getValue(LinearVariable variable);

        boolean hasVariable(LinearVariable variable);

        void setValue(LinearVariable variable, float value);

        void addVariable(LinearVariable variable, float weight, boolean detachOwner);

        float removeVariable(LinearVariable variable, boolean detachOwner);

        float updateFromRow(LinearRow row, boolean detachOwner);

        void divideByAmount(float amount);

        void negate();

        void clear();
    }
}

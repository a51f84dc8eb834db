/*
 * Stores one row's sparse coefficients for a linear solver in three parallel arrays indexed by
 * slot. head starts a singly linked chain through nextIndices that is kept in ascending id order.
 * An insert reuses a freed slot, marked with id -1, or doubles all three arrays when none is left,
 * and tail tracks the next slot to hand out. Each insert bumps the variable's referenceCount and
 * registers the owning row as a client; each removal lowers the count and, when asked, detaches
 * the owner. Zero coefficients are not stored, so a missing variable reads as 0.
 */
package app.solver;

import java.util.Arrays;

/**
 * Row entries kept as a linked list over parallel arrays, ordered by variable id.
 */
public class ArrayLinkedRow implements LinearRow.RowVariables {
    /**
     * The current length of the three arrays; it doubles on growth.
     */
    public int capacity;
    /**
     * The number of linked entries; every walk also stops after this many steps.
     */
    public int currentSize;
    /**
     * False while slots are handed out in order at tail + 1. It becomes true once that run reaches
     * the array end, after which tail holds a freed slot to reuse.
     */
    public boolean full;
    /**
     * The slot of the entry with the smallest id, or -1 when the row is empty.
     */
    public int head;
    /**
     * nextIndices[s] is the slot after s in the chain, and -1 ends it.
     */
    public int[] nextIndices;
    public final LinearRow owner;
    public int tail;
    /**
     * Turns stored ids back into variables through its variables array.
     */
    public final VariablePool variablePool;
    /**
     * The id held in each slot; -1 marks a slot freed by removeVariable.
     */
    public int[] variableIds;
    public float[] weights;

    public ArrayLinkedRow(LinearRow owner, VariablePool pool) {
        int capacity = 8;
        this.capacity = capacity;
        this.variableIds = new int[capacity];
        this.nextIndices = new int[this.capacity];
        this.weights = new float[this.capacity];
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.currentSize = 0;
        this.owner = owner;
        this.variablePool = pool;
    }

    /**
     * Walks idx links from head, so each call costs O(idx). An index at or past size gives null.
     */
    @Override
    public LinearVariable getVariable(int idx) {
        int current = this.head;
        int index = 0;
        while (current != -1 && index < this.currentSize) {
            if (index == idx) {
                return this.variablePool.variables[this.variableIds[current]];
            }
            current = this.nextIndices[current];
            index++;
        }
        return null;
    }

    /**
     * Uses the same walk as getVariable; an out-of-range index yields 0.
     */
    @Override
    public float getValueAt(int idx) {
        int current = this.head;
        int index = 0;
        while (current != -1 && index < this.currentSize) {
            if (index == idx) {
                return this.weights[current];
            }
            current = this.nextIndices[current];
            index++;
        }
        return 0.0f;
    }

    /**
     * Scales every weight in place. An amount of 0 gives infinities or NaN under float division.
     */
    @Override
    public void divideByAmount(float amount) {
        int current = this.head;
        int index = 0;
        while (current != -1 && index < this.currentSize) {
            float[] values = this.weights;
            values[current] = values[current] / amount;
            current = this.nextIndices[current];
            index++;
        }
    }

    /**
     * Detaches the owner from every variable, then resets the pointers. Slot contents remain but
     * are unreachable, and the next insert starts again at slot 0.
     */
    @Override
    public void clear() {
        int current = this.head;
        int index = 0;
        while (current != -1 && index < this.currentSize) {
            LinearVariable variable = this.variablePool.variables[this.variableIds[current]];
            if (variable != null) {
                variable.removeClient(this.owner);
            }
            current = this.nextIndices[current];
            index++;
        }
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.currentSize = 0;
    }

    @Override
    public int size() {
        return this.currentSize;
    }

    @Override
    public void negate() {
        int current = this.head;
        int index = 0;
        while (current != -1 && index < this.currentSize) {
            float[] values = this.weights;
            values[current] = values[current] * -1.0f;
            current = this.nextIndices[current];
            index++;
        }
    }

    /**
     * Substitutes row into this one: the coefficient c of row.variable is removed here, and c
     * times each of row's entries is added. Example: with this = 2x + 3y and the row for x holding
     * y:1 and z:-4, c = 2, leaving 3y; then y gets +2 to reach 5 and z gets -8. Returns c. If
     * row.variable is absent, c is 0 and every add is skipped by addVariable's threshold.
     */
    @Override
    public float updateFromRow(LinearRow row, boolean detachOwner) {
        float coefficient = getValue(row.variable);
        removeVariable(row.variable, detachOwner);
        LinearRow.RowVariables rowVariables = row.variables;
        int n = rowVariables.size();
        for (int i = 0; i < n; i++) {
            LinearVariable variable = rowVariables.getVariable(i);
            float value = coefficient * rowVariables.getValue(variable);
            addVariable(variable, value, detachOwner);
        }
        return coefficient;
    }

    @Override
    public boolean hasVariable(LinearVariable variable) {
        int current = this.head;
        if (current == -1) {
            return false;
        }
        int index = 0;
        while (current != -1 && index < this.currentSize) {
            if (this.variableIds[current] == variable.id) {
                return true;
            }
            current = this.nextIndices[current];
            index++;
        }
        return false;
    }

    /**
     * Overwrites rather than adds. A value of exactly 0 removes the variable and detaches the
     * owner.
     */
    @Override
    public void setValue(LinearVariable variable, float value) {
        if (value == 0.0f) {
            removeVariable(variable, true);
            return;
        }
        int current = this.head;
        // In an empty row slot 0 is used directly, since an empty chain has no live slot to keep.
        if (current == -1) {
            this.head = 0;
            this.weights[0] = value;
            this.variableIds[0] = variable.id;
            this.nextIndices[0] = -1;
            variable.referenceCount++;
            variable.addClient(this.owner);
            this.currentSize++;
            if (!this.full) {
                // In first-fill mode tail moves past slot 0; on reaching the end, the row switches
                // to full mode.
                int i = this.tail + 1;
                this.tail = i;
                if (i >= this.variableIds.length) {
                    this.full = true;
                    this.tail = this.variableIds.length - 1;
                    return;
                }
                return;
            }
            return;
        }
        // Because the chain is sorted, previous ends on the last entry with a smaller id, which is
        // the insertion point. Example: with ids 2 -> 5 -> 9, a new id 7 leaves previous on the
        // slot of 5, while a new id 1 leaves it at -1 and becomes head.
        int previous = -1;
        int index = 0;
        while (true) {
            if (current == -1 || index >= this.currentSize) {
                break;
            }
            int[] ids = this.variableIds;
            int entryId = ids[current];
            int id = variable.id;
            if (entryId == id) {
                this.weights[current] = value;
                return;
            }
            if (ids[current] < id) {
                previous = current;
            }
            current = this.nextIndices[current];
            index++;
        }
        // Picks a slot: the next unused one in first-fill mode, the freed slot in tail in full
        // mode, or a position past the end that forces a search.
        int currentIndex = this.tail;
        int nextIndex = currentIndex + 1;
        if (this.full) {
            if (this.variableIds[currentIndex] != -1) {
                currentIndex = this.variableIds.length;
            }
        } else {
            currentIndex = nextIndex;
        }
        // If the choice is past the end but there are fewer entries than slots, the first slot
        // marked -1 is taken.
        if (currentIndex >= this.variableIds.length && this.currentSize < this.variableIds.length) {
            int j = 0;
            while (true) {
                if (j >= this.variableIds.length) {
                    break;
                } else if (this.variableIds[j] != -1) {
                    j++;
                } else {
                    currentIndex = j;
                    break;
                }
            }
        }
        // With no free slot, all three arrays double and the new entry takes the first new slot.
        // Example: capacity 8, eight entries and a live slot at tail 7 give slot 8, capacity 16,
        // and tail set to 7 and then raised to 8.
        if (currentIndex >= this.variableIds.length) {
            currentIndex = this.variableIds.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = currentIndex - 1;
            this.weights = Arrays.copyOf(this.weights, this.capacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
        }
        this.variableIds[currentIndex] = variable.id;
        this.weights[currentIndex] = value;
        // Links the slot after the insertion point, or in front of head when no smaller id exists.
        if (previous != -1) {
            int[] next = this.nextIndices;
            next[currentIndex] = next[previous];
            next[previous] = currentIndex;
        } else {
            this.nextIndices[currentIndex] = this.head;
            this.head = currentIndex;
        }
        variable.referenceCount++;
        variable.addClient(this.owner);
        int currentSize = this.currentSize + 1;
        this.currentSize = currentSize;
        // tail advances only in first-fill mode; in full mode it stays on its slot.
        if (!this.full) {
            this.tail++;
        }
        if (currentSize >= this.variableIds.length) {
            this.full = true;
        }
        if (this.tail >= this.variableIds.length) {
            this.full = true;
            this.tail = this.variableIds.length - 1;
        }
    }

    /**
     * Returns 0 for an absent variable, matching the rule that zero weights are not stored.
     */
    @Override
    public float getValue(LinearVariable variable) {
        int current = this.head;
        int index = 0;
        while (current != -1 && index < this.currentSize) {
            if (this.variableIds[current] == variable.id) {
                return this.weights[current];
            }
            current = this.nextIndices[current];
            index++;
        }
        return 0.0f;
    }

    /**
     * Lists entries as " -> weight : variable" in chain order; an empty row gives the empty
     * string.
     */
    @Override
    public String toString() {
        int current = this.head;
        int index = 0;
        String string = "";
        while (current != -1 && index < this.currentSize) {
            string = (string + " -> ") + this.weights[current] + " : ";
            StringBuilder sb = new StringBuilder(string);
            VariablePool variablePool = this.variablePool;
            int[] ids = this.variableIds;
            LinearVariable[] variables = variablePool.variables;
            int variableId = ids[current];
            sb.append(variables[variableId]);
            string = sb.toString();
            current = this.nextIndices[current];
            index++;
        }
        return string;
    }

    /**
     * Unlinks the entry and marks its slot with -1. When the row is full, the slot is recorded in
     * tail for reuse. referenceCount always drops; detachOwner only decides the removeClient
     * call. Returns 0 if the variable is absent.
     */
    @Override
    public float removeVariable(LinearVariable variable, boolean detachOwner) {
        int current = this.head;
        if (current == -1) {
            return 0.0f;
        }
        int previous = -1;
        int index = 0;
        while (current != -1 && index < this.currentSize) {
            if (this.variableIds[current] == variable.id) {
                // Unlinks the slot by moving head forward, or by letting its predecessor skip over
                // it.
                if (current == this.head) {
                    this.head = this.nextIndices[current];
                } else {
                    int[] next = this.nextIndices;
                    next[previous] = next[current];
                }
                if (detachOwner) {
                    variable.removeClient(this.owner);
                }
                variable.referenceCount--;
                this.currentSize--;
                // The -1 id lets the slot searches in setValue and addVariable find this slot
                // again.
                this.variableIds[current] = -1;
                if (this.full) {
                    this.tail = current;
                }
                // The weight is still in the slot, so it is returned as the removed coefficient.
                return this.weights[current];
            }
            previous = current;
            current = this.nextIndices[current];
            index++;
        }
        return 0.0f;
    }

    /**
     * Adds weightDiff to the variable's coefficient, inserting or removing the entry as needed.
     * Differences whose magnitude is under 0.001 are ignored entirely. An insert always registers
     * the owner; a removal detaches it only when detachOwner is true.
     */
    @Override
    public void addVariable(LinearVariable variable, float weightDiff, boolean detachOwner) {
        if (weightDiff > -0.001f && weightDiff < 0.001f) {
            return;
        }
        int current = this.head;
        if (current == -1) {
            this.head = 0;
            this.weights[0] = weightDiff;
            this.variableIds[0] = variable.id;
            this.nextIndices[0] = -1;
            variable.referenceCount++;
            variable.addClient(this.owner);
            this.currentSize++;
            if (!this.full) {
                int i = this.tail + 1;
                this.tail = i;
                if (i >= this.variableIds.length) {
                    this.full = true;
                    this.tail = this.variableIds.length - 1;
                    return;
                }
                return;
            }
            return;
        }
        int previous = -1;
        int index = 0;
        while (true) {
            if (current == -1 || index >= this.currentSize) {
                break;
            }
            int[] ids = this.variableIds;
            if (ids[current] == variable.id) {
                float[] values = this.weights;
                values[current] = values[current] + weightDiff;
                // Near-zero sums snap to 0 and the entry is dropped. Example: 0.5 plus -0.4995
                // gives about 0.0005, which becomes 0 and unlinks the slot.
                if (values[current] > -0.001f && values[current] < 0.001f) {
                    values[current] = 0.0f;
                }
                if (values[current] == 0.0f) {
                    if (current == this.head) {
                        this.head = this.nextIndices[current];
                    } else {
                        int[] next = this.nextIndices;
                        next[previous] = next[current];
                    }
                    if (detachOwner) {
                        variable.removeClient(this.owner);
                    }
                    // In full mode the emptied slot becomes tail, the next slot to reuse.
                    if (this.full) {
                        this.tail = current;
                    }
                    variable.referenceCount--;
                    this.currentSize--;
                    return;
                }
                return;
            }
            if (ids[current] < variable.id) {
                previous = current;
            }
            current = this.nextIndices[current];
            index++;
        }
        // Slot choice and growth work as in setValue.
        int currentIndex = this.tail;
        int nextIndex = currentIndex + 1;
        if (this.full) {
            if (this.variableIds[currentIndex] != -1) {
                currentIndex = this.variableIds.length;
            }
        } else {
            currentIndex = nextIndex;
        }
        if (currentIndex >= this.variableIds.length && this.currentSize < this.variableIds.length) {
            int j = 0;
            while (true) {
                if (j >= this.variableIds.length) {
                    break;
                } else if (this.variableIds[j] != -1) {
                    j++;
                } else {
                    currentIndex = j;
                    break;
                }
            }
        }
        int[] ids = this.variableIds;
        if (currentIndex >= ids.length) {
            currentIndex = ids.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = currentIndex - 1;
            this.weights = Arrays.copyOf(this.weights, this.capacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
        }
        this.variableIds[currentIndex] = variable.id;
        this.weights[currentIndex] = weightDiff;
        if (previous != -1) {
            int[] next = this.nextIndices;
            next[currentIndex] = next[previous];
            next[previous] = currentIndex;
        } else {
            this.nextIndices[currentIndex] = this.head;
            this.head = currentIndex;
        }
        variable.referenceCount++;
        variable.addClient(this.owner);
        this.currentSize++;
        if (!this.full) {
            this.tail++;
        }
        // In first-fill mode, reaching the array end switches to full mode, with tail clamped to
        // the last slot.
        if (this.tail >= this.variableIds.length) {
            this.full = true;
            this.tail = this.variableIds.length - 1;
        }
    }
}

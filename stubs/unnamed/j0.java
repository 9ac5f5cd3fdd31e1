// Stand-in for the constraint solver's ArrayLinkedVariables (used only by unnamed/LinearRow): the terms of a
// row, kept as parallel arrays of variables and their values.
package unnamed;

import java.util.Arrays;

public class j0 {

    /** Values closer to zero than this count as zero and drop the term. */
    private static final float EPSILON = 0.001f;

    /** Number of terms. */
    public int a_3 = 0;
    private r0[] variables = new r0[8];
    private float[] values = new float[8];

    public j0(n0.a row, l0 cache) {
    }

    private int indexOf(r0 variable) {
        for (int i = 0; i < a_3; i++) {
            if (variables[i] == variable) {
                return i;
            }
        }
        return -1;
    }

    /** Sets the value of a term, adding the term if it is not there yet. */
    public void l(r0 variable, float value) {
        int i = indexOf(variable);
        if (i < 0) {
            if (a_3 == variables.length) {
                variables = Arrays.copyOf(variables, a_3 * 2);
                values = Arrays.copyOf(values, a_3 * 2);
            }
            i = a_3++;
            variables[i] = variable;
        }
        values[i] = value;
    }

    /** Adds value to a term; a term that ends at zero is removed. */
    public void a(r0 variable, float value, boolean removeFromDefinition) {
        int i = indexOf(variable);
        float sum = (i < 0 ? 0 : values[i]) + value;
        if (Math.abs(sum) < EPSILON) {
            m(variable, removeFromDefinition);
        } else {
            l(variable, sum);
        }
    }

    /** Removes a term and returns its value (0 when it was not there). */
    public float m(r0 variable, boolean removeFromDefinition) {
        int i = indexOf(variable);
        if (i < 0) {
            return 0;
        }
        float value = values[i];
        System.arraycopy(variables, i + 1, variables, i, a_3 - i - 1);
        System.arraycopy(values, i + 1, values, i, a_3 - i - 1);
        variables[--a_3] = null;
        return value;
    }

    public void c() {
        Arrays.fill(variables, 0, a_3, null);
        a_3 = 0;
    }

    public boolean d(r0 variable) {
        return indexOf(variable) >= 0;
    }

    public void e(float amount) {
        for (int i = 0; i < a_3; i++) {
            values[i] /= amount;
        }
    }

    public void j() {
        for (int i = 0; i < a_3; i++) {
            values[i] *= -1;
        }
    }

    public r0 h(int index) {
        return variables[index];
    }

    public float i(int index) {
        return values[index];
    }

    /**
     * The variable a row should be solved for: the first unrestricted one, else the first restricted one with a
     * negative value (solving for it keeps a non-negative constant non-negative); null when there is none.
     */
    public r0 b(n0 system) {
        r0 restricted = null;
        for (int i = 0; i < a_3; i++) {
            if (variables[i].g == r0.a.UNRESTRICTED) {
                return variables[i];
            }
            if (restricted == null && values[i] < 0) {
                restricted = variables[i];
            }
        }
        return restricted;
    }

    /** The restricted variable with the most negative value, other than exclude and those set in avoid. */
    public r0 g(boolean[] avoid, r0 exclude) {
        r0 candidate = null;
        float lowest = 0;
        for (int i = 0; i < a_3; i++) {
            r0 v = variables[i];
            if (v == exclude || v.g == r0.a.UNRESTRICTED || (avoid != null && avoid[v.id])) {
                continue;
            }
            if (values[i] < lowest) {
                lowest = values[i];
                candidate = v;
            }
        }
        return candidate;
    }
}

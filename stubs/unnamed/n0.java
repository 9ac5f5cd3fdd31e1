// Stand-in for the constraint solver's LinearSystem (used only by unnamed/LinearRow): hands out its variables.
package unnamed;

public class n0 {

    /** A row of the system: the equation "key = constant + sum of terms". */
    public interface a {
        /** Copies the terms of another row. */
        void a(a row);

        /** The variable to pivot on next, or null; a variable whose id is set in avoid is skipped. */
        r0 b(n0 system, boolean[] avoid);

        /** Adds an error variable, weighted by its strength. */
        void c(r0 variable);

        void clear();

        r0 getKey();
    }

    private int variableCount;

    /** Creates an error variable of the given strength, named prefix + its id. */
    public r0 p(int strength, String prefix) {
        int id = variableCount++;
        r0 variable = new r0(id, prefix + id, r0.a.ERROR);
        variable.d = strength;
        return variable;
    }
}

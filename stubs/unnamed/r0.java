// Stand-in for the constraint solver's SolverVariable (used only by unnamed/LinearRow): one unknown of the
// linear system.
package unnamed;

public class r0 {

    /** The kinds of variable: free in sign, or an error term of a weak constraint (never negative). */
    public enum a {
        UNRESTRICTED, ERROR
    }

    /** Index of the variable in its system. */
    public final int id;
    public final String name;
    /** Strength of the constraint an error variable belongs to. */
    public int d;
    /** The value computed for the variable. */
    public float e;
    public a g;

    public r0(int id, String name, a type) {
        this.id = id;
        this.name = name;
        this.g = type;
    }

    @Override
    public String toString() {
        return name;
    }
}

package unnamed;

import java.util.HashSet;

/**
 * A node whose dependents are notified when it is activated and are deactivated along with it.
 */
public class DependencyNode {
    /**
     * 1 means active and 0 means inactive.
     */
    public int state = 0;
    public HashSet<DependencyNode> dependents = new HashSet<DependencyNode>(2);

    public void addDependent(DependencyNode node) {
        dependents.add(node);
    }

    /**
     * Only calls onActivated on direct dependents. It does not activate them.
     */
    public void activate() {
        state = 1;
        for (DependencyNode dependent : dependents) {
            dependent.onActivated();
        }
    }

    /**
     * Recurses through all dependents, so the dependents graph must be acyclic.
     */
    public void deactivate() {
        state = 0;
        for (DependencyNode dependent : dependents) {
            dependent.deactivate();
        }
    }

    public boolean isActive() {
        return state == 1;
    }

    public void onActivated() {

    }

    public void reset() {
        this.state = 0;
        this.dependents.clear();
    }
}

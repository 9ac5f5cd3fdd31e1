package unnamed;

import android.arch.lifecycle.LifecycleObserver;

public abstract class Lifecycle {

    public abstract void addObserver(LifecycleObserver observer);

    public abstract void removeObserver(LifecycleObserver observer);

    public abstract State getCurrentState();

    public enum Event {
        ON_CREATE,
        ON_START,
        ON_RESUME,
        ON_PAUSE,
        ON_STOP,
        ON_DESTROY,
        ON_ANY;
    }


    /**
     * The declaration order is the lifecycle order, and isAtLeast depends on it. Reordering these
     * constants changes every comparison.
     */
    public enum State {
        DESTROYED,

        INITIALIZED,

        CREATED,

        STARTED,

        RESUMED;

        /**
         * Compares if this State is greater or equal to the given {@code state}.
         *
         * @param state State to compare with
         * @return true if this State is greater or equal to the given {@code state}
         */
        public boolean isAtLeast(State state) {
            // For example, STARTED.isAtLeast(CREATED) is true and CREATED.isAtLeast(STARTED) is
            // false.
            return compareTo(state) >= 0;
        }
    }
}

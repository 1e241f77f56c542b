/*
 * Keeps pending changes as an int of bit flags that setters record and clear and readers test.
 * Both setChanged forms and the private record run under the object's own lock, and the
 * edge-checking form tests and records within one hold of that lock.
 */
package jclass.chart;

import java.io.Serializable;

/**
 * Records which kinds of change are pending on an object, as bit flags:
 * 1 asks for a repaint, 2 and 8 for a new layout.
 */
public class TrackChange implements Serializable {

    /*--------------------------------------------------------------------------*
     * Fields
     *--------------------------------------------------------------------------*/

    /** The flags of the changes pending. */
    protected int changedFlags = 0;

/*--------------------------------------------------------------------------*
 * Methods
 *--------------------------------------------------------------------------*/

    /**
     * Returns whether any change is pending.
     *
     * @return true if some flag is recorded
     **/
    public boolean getChanged() {
	return changedFlags != 0;
    }

    /**
     * Returns whether a kind of change is pending.
     *
     * @param flag the kind of change
     * @return true if all bits of the flag are recorded
     **/
    public boolean getChanged(int flag) {
	// All bits must be set: with flags 10, getChanged(10) is true; with flags 2 it is false.
	// getChanged(0) is always true.
	return (changedFlags & flag) == flag;
    }

    /**
     * Records or clears a kind of change.
     *
     * @param changed true to record the change, false to clear it
     * @param flag the kind of change
     **/
    public void setChanged(boolean changed, int flag) {
	record(changed, flag);
    }

    /**
     * Records or clears a kind of change.
     *
     * @param changed true to record the change, false to clear it
     * @param flag the kind of change
     * @param check_edge if true, act only when the state of the flag changes
     **/
    public void setChanged(boolean changed, int flag, boolean check_edge) {
	synchronized (this) {
	    // Without check_edge the flag is always written; with it, setChanged(true, 2, true) on
	    // flags 2 does nothing.
	    if (!check_edge || getChanged(flag) != changed)
		record(changed, flag);
	}
    }

    // Works on the flags alone, so that neither public form calls back into an override.
    private synchronized void record(boolean changed, int flag) {
	// Clearing removes only the given bits and keeps the rest.
	if (changed)
	    changedFlags |= flag;
	else
	    changedFlags &= ~flag;
    }
}

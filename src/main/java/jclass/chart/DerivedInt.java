/*
 * A mutable pair of an int and a flag saying whether the int is still the default value or was set
 * explicitly; both fields are public and unsynchronized, so callers update them directly.
 */
package jclass.chart;

import java.io.Serializable;

/**
 * An int attribute that remembers whether it still holds its default (derived) value,
 * which layout may overwrite, or a value that was set explicitly.
 */
public class DerivedInt implements Serializable {

    /** The current value. */
    public int value;
    /** True while the value is the default one. */
    public boolean isDefault;

    /**
     * Constructs a new <code>DerivedInt</code>.
     *
     * @param value the initial value
     * @param isDefault whether the value is the default one
     **/
    public DerivedInt(int value, boolean isDefault)
    {
	this.value = value;
	this.isDefault = isDefault;
    }
}

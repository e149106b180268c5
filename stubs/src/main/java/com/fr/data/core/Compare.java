// Stand-in for the host's comparison in a condition.
package com.fr.data.core;

public class Compare {

    private final Object value;

    public Compare(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}

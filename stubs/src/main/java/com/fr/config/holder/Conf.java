// Stand-in for the host's configuration value holder.
package com.fr.config.holder;

import java.io.Serializable;

public class Conf<T> implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private T value;

    public Conf(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}

// Stand-in for the host's filter.
package com.fr.stable;

public interface Filter<T> {

    boolean accept(T t);
}

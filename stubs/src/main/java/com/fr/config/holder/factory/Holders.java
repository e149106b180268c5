// Stand-in for the host's factory of configuration holders.
package com.fr.config.holder.factory;

import com.fr.config.holder.Conf;

public final class Holders {

    private Holders() {
    }

    public static <T> Conf<T> simple(T value) {
        return new Conf<>(value);
    }
}

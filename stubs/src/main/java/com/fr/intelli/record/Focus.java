// Stand-in for the host's metrics focus point annotation.
package com.fr.intelli.record;

public @interface Focus {

    String id();

    String text();

    Original source();
}

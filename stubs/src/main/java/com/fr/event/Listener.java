// Stand-in for the host's event listener.
package com.fr.event;

public abstract class Listener<T> {

    public abstract void on(Event event, T param);
}

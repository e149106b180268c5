// Stand-in for the host's event key.
package com.fr.event;

public interface Event {
}

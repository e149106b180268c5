// Stand-in for the host's EventDispatcher.
package com.fr.event;

public class EventDispatcher {
}

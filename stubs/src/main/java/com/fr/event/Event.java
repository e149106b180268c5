// Stand-in for the host's Event.
package com.fr.event;

public class Event {
}

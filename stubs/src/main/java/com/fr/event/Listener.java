// Stand-in for the host's Listener.
package com.fr.event;

public class Listener {
}

// Stand-in for the host's NamedThreadFactory.
package com.fr.concurrent;

public class NamedThreadFactory {
}

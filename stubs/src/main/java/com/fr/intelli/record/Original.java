// Stand-in for the host's source of a metrics focus point.
package com.fr.intelli.record;

public enum Original {
    PLUGIN
}

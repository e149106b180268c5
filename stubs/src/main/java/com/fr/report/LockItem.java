// Stand-in for the host's kinds of designer edit lock.
package com.fr.report;

public enum LockItem {
    CONNECTION
}

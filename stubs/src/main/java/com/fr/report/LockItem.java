// Stand-in for the host's LockItem.
package com.fr.report;

public class LockItem {
}

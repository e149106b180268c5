// Stand-in for the host's ReusePackHolder.
package com.lorbenex.app.reuse.core.base;

public class ReusePackHolder {
}

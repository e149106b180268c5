// Stand-in for the host's StateSwitchedInfo.
package com.fr.plugin.inner.state;

public class StateSwitchedInfo {
}

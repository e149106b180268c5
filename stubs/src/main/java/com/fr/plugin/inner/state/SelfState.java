// Stand-in for the host's SelfState.
package com.fr.plugin.inner.state;

public class SelfState {
}

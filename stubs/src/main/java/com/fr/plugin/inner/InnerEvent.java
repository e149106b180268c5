// Stand-in for the host's InnerEvent.
package com.fr.plugin.inner;

public class InnerEvent {
}

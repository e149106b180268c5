// Stand-in for the host's InnerEventType.
package com.fr.plugin.inner;

public class InnerEventType {
}

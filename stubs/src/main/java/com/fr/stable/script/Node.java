// Stand-in for the host's formula syntax-tree node.
package com.fr.stable.script;

public interface Node {
}

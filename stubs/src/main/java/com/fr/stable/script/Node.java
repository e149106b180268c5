// Stand-in for the host's Node.
package com.fr.stable.script;

public class Node {
}

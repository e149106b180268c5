// Stand-in for the host's NodeBasicDependenceBox.
package com.lorbenex.consanguinity.fvs.collect;

public class NodeBasicDependenceBox {
}

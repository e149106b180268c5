// Stand-in for the host's CellElementDependenceCollector.
package com.lorbenex.consanguinity.fvs.collect.impl;

public class CellElementDependenceCollector {
}

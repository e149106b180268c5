// Stand-in for the host's BasicDependenceCollector.
package com.lorbenex.consanguinity.fvs.collect;

public class BasicDependenceCollector {
}

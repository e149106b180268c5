// Stand-in for the host's AbstractBasicDependenceCollector.
package com.lorbenex.consanguinity.fvs.collect;

public class AbstractBasicDependenceCollector {
}

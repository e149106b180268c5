// Stand-in for the host's AbstractFvsConsanguinityNodeInnerBuilder.
package com.lorbenex.consanguinity.fvs.builder.inner.impl;

public class AbstractFvsConsanguinityNodeInnerBuilder {
}

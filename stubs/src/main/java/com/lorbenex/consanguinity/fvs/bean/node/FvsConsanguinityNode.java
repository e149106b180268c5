// Stand-in for the host's FvsConsanguinityNode.
package com.lorbenex.consanguinity.fvs.bean.node;

public class FvsConsanguinityNode {
}

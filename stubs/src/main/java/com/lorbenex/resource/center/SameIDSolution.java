// Stand-in for the host's SameIDSolution.
package com.lorbenex.resource.center;

public class SameIDSolution {
}

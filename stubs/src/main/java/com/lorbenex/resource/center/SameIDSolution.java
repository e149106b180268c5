// Stand-in for the resource-centre library's choice when a created resource's id already exists.
package com.lorbenex.resource.center;

public enum SameIDSolution {
    REWRITE,
    CANCEL,
    KEEP_BOTH
}

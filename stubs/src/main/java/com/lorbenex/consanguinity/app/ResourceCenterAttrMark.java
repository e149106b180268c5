// Stand-in for the lineage library's mark on a template that came from the resource centre.
package com.lorbenex.consanguinity.app;

import com.fr.stable.fun.IOFileAttrMark;

public class ResourceCenterAttrMark implements IOFileAttrMark {

    public String xmlTag() {
        return "ResourceCenter";
    }
}

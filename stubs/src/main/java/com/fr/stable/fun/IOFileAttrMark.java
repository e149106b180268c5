// Stand-in for the host's file attribute mark.
package com.fr.stable.fun;

public interface IOFileAttrMark {
}

// Stand-in for the host's IOFileAttrMark.
package com.fr.stable.fun;

public class IOFileAttrMark {
}

// Stand-in for the host's SameIDSolution.
package com.fr.plugin.wysiwyg.reuse;

public class SameIDSolution {
}

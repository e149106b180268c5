// Stand-in for the host's SubTemplateFinder.
package com.lorbenex.consanguinity.fvs.util;

public class SubTemplateFinder {
}

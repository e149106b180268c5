// Stand-in for the host's CPTInnerExporter.
package com.lorbenex.app.reuse.fr.biz;

public class CPTInnerExporter {
}

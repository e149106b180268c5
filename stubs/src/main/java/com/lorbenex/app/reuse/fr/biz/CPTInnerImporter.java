// Stand-in for the host's CPTInnerImporter.
package com.lorbenex.app.reuse.fr.biz;

public class CPTInnerImporter {
}

// Stand-in for the host's CPTReusePrepare.
package com.lorbenex.app.reuse.fr;

public class CPTReusePrepare {
}

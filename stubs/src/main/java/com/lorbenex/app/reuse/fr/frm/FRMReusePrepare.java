// Stand-in for the host's FRMReusePrepare.
package com.lorbenex.app.reuse.fr.frm;

public class FRMReusePrepare {
}

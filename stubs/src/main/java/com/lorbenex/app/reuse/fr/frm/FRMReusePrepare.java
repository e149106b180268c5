// Stand-in for the reuse engine's frm set-up.
package com.lorbenex.app.reuse.fr.frm;

import com.lorbenex.app.reuse.fr.frm.entity.FRMEntityType;

public class FRMReusePrepare {

    public static void prepare() {
        FRMEntityType.INSTANCE.register();
    }
}

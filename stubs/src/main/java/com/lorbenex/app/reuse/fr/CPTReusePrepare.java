// Stand-in for the reuse engine's cpt set-up.
package com.lorbenex.app.reuse.fr;

import com.lorbenex.app.reuse.fr.entity.CPTEntityType;

public class CPTReusePrepare {

    public static void prepare() {
        CPTEntityType.INSTANCE.register();
    }
}

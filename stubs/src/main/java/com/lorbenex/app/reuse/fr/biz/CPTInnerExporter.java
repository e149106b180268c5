// Stand-in for the reuse engine's exporter of cpt reports.
package com.lorbenex.app.reuse.fr.biz;

import com.lorbenex.app.reuse.core.entity.type.BaseEntityType;
import com.lorbenex.app.reuse.fr.entity.CPTEntityType;

public class CPTInnerExporter {

    public BaseEntityType<?> getKey() {
        return CPTEntityType.INSTANCE;
    }
}

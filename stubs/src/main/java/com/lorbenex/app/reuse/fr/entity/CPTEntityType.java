// Stand-in for the reuse engine's entity type of cpt reports.
package com.lorbenex.app.reuse.fr.entity;

import com.fr.main.impl.WorkBook;
import com.lorbenex.app.reuse.core.entity.type.BaseEntityType;

public class CPTEntityType extends BaseEntityType<WorkBook> {

    public static final CPTEntityType INSTANCE = new CPTEntityType();

    private CPTEntityType() {
        super("cpt");
    }
}

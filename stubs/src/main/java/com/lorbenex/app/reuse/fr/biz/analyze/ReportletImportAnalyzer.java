// Stand-in for the reuse engine's import analyzer of cpt reports.
package com.lorbenex.app.reuse.fr.biz.analyze;

import com.lorbenex.app.reuse.core.entity.type.BaseEntityType;
import com.lorbenex.app.reuse.fr.entity.CPTEntityType;

public class ReportletImportAnalyzer {

    public BaseEntityType<?> getKey() {
        return CPTEntityType.INSTANCE;
    }
}

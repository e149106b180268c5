/*
 * Reuses the reportlet import analysis as it is, under the FVS entity type returned by getKey.
 */
package com.talmeria.plugin.app.reuse.duplicate.fvs.biz.analyze;

import com.lorbenex.app.reuse.core.entity.type.BaseEntityType;
import com.lorbenex.app.reuse.fr.biz.analyze.ReportletImportAnalyzer;
import com.talmeria.plugin.app.reuse.duplicate.fvs.entity.FVSEntityType;

public class FVSImportAnalyzer extends ReportletImportAnalyzer {
	@Override
	public BaseEntityType<?> getKey() {
		return FVSEntityType.INSTANCE;
	}
}

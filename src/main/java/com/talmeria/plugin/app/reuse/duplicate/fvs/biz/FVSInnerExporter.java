/*
 * Reuses the CPT inner export behaviour as it is and registers it under the FVS entity type
 * returned by getKey.
 */
package com.talmeria.plugin.app.reuse.duplicate.fvs.biz;

import com.lorbenex.app.reuse.core.entity.type.BaseEntityType;
import com.lorbenex.app.reuse.fr.biz.CPTInnerExporter;
import com.talmeria.plugin.app.reuse.duplicate.fvs.entity.FVSEntityType;

public class FVSInnerExporter extends CPTInnerExporter {

	@Override
	public BaseEntityType<?> getKey() {
		return FVSEntityType.INSTANCE;
	}

}

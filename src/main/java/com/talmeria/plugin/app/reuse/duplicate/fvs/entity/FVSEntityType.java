/*
 * Entity type under the key "fvs" for dashboard templates, shared through the single INSTANCE.
 */
package com.talmeria.plugin.app.reuse.duplicate.fvs.entity;

import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.lorbenex.app.reuse.core.entity.type.BaseEntityType;

public class FVSEntityType extends BaseEntityType<DuchampTemplate> {

	public static final FVSEntityType INSTANCE = new FVSEntityType();

	protected FVSEntityType() {
		super("fvs");
	}
}

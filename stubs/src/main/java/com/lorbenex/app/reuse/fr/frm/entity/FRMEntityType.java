// Stand-in for the reuse engine's entity type of frm forms.
package com.lorbenex.app.reuse.fr.frm.entity;

import com.fr.form.main.Form;
import com.lorbenex.app.reuse.core.entity.type.BaseEntityType;

public class FRMEntityType extends BaseEntityType<Form> {

    public static final FRMEntityType INSTANCE = new FRMEntityType();

    private FRMEntityType() {
        super("frm");
    }
}

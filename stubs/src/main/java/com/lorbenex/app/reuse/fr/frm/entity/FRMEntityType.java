// Stand-in for the host's FRMEntityType.
package com.lorbenex.app.reuse.fr.frm.entity;

public class FRMEntityType {
}

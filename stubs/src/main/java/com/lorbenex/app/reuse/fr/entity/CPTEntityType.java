// Stand-in for the host's CPTEntityType.
package com.lorbenex.app.reuse.fr.entity;

public class CPTEntityType {
}

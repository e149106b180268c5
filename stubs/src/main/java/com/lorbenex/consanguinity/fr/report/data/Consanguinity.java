// Stand-in for the host's Consanguinity.
package com.lorbenex.consanguinity.fr.report.data;

public class Consanguinity {
}

// Stand-in for the host's ConsanguinityFactory.
package com.lorbenex.consanguinity.fr.report.consanguinity;

public class ConsanguinityFactory {
}

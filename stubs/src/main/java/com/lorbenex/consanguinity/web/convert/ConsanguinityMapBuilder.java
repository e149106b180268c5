// Stand-in for the host's ConsanguinityMapBuilder.
package com.lorbenex.consanguinity.web.convert;

public class ConsanguinityMapBuilder {
}

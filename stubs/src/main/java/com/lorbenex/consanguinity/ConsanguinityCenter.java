// Stand-in for the host's ConsanguinityCenter.
package com.lorbenex.consanguinity;

public class ConsanguinityCenter {
}

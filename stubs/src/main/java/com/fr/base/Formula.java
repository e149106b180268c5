// Stand-in for the host's Formula.
package com.fr.base;

public class Formula {
}

// Stand-in for the host's DBConnectionNotFoundException.
package com.fr.stable;

public class DBConnectionNotFoundException {
}

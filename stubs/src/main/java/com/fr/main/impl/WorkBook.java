// Stand-in for the host's WorkBook.
package com.fr.main.impl;

public class WorkBook {
}

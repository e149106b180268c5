// Stand-in for the host's DesignModelAdapter.
package com.fr.design;

public class DesignModelAdapter {
}

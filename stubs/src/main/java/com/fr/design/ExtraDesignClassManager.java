// Stand-in for the host's ExtraDesignClassManager.
package com.fr.design;

public class ExtraDesignClassManager {
}

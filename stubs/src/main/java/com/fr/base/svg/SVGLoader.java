// Stand-in for the host's SVGLoader.
package com.fr.base.svg;

public class SVGLoader {
}

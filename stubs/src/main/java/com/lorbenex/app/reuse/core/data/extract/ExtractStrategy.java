// Stand-in for the host's ExtractStrategy.
package com.lorbenex.app.reuse.core.data.extract;

public class ExtractStrategy {
}

// Stand-in for the host's CosineExtractStrategy.
package com.lorbenex.app.reuse.core.data.extract.strategy;

public class CosineExtractStrategy {
}

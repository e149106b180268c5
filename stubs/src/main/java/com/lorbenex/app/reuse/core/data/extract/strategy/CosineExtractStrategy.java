// Stand-in for the reuse engine's cosine data extraction strategy.
package com.lorbenex.app.reuse.core.data.extract.strategy;

import com.lorbenex.app.reuse.core.data.extract.ExtractStrategy;

public class CosineExtractStrategy implements ExtractStrategy {

    public static ExtractStrategy create() {
        return new CosineExtractStrategy();
    }
}

// Stand-in for the reuse engine's report constants.
package com.lorbenex.app.reuse.fr;

public class FRReuseConstants {

    public static class ImportAnalysisConstants {
        public static final String REPORTLET_MAPPING_KEY = "reportletMapping";
    }
}

// Stand-in for the reuse engine's template property names.
package com.lorbenex.app.reuse.core.resource;

public class ReuseTemplateConstants {

    public static class ReuseCenterInfos {
        public static final String CREATOR = "creator";
    }
}

// Stand-in for the host's ReuseTemplateConstants.
package com.lorbenex.app.reuse.core.resource;

public class ReuseTemplateConstants {
}

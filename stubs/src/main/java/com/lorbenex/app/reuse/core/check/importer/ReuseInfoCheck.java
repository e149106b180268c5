// Stand-in for the host's ReuseInfoCheck.
package com.lorbenex.app.reuse.core.check.importer;

public class ReuseInfoCheck {
}

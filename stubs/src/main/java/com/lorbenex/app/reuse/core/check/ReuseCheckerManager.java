// Stand-in for the host's ReuseCheckerManager.
package com.lorbenex.app.reuse.core.check;

public class ReuseCheckerManager {
}

// Stand-in for the host's ReuseExportOptions.
package com.lorbenex.app.reuse.bean;

public class ReuseExportOptions {
}

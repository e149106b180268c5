// Stand-in for the host's ReuseImportOptions.
package com.lorbenex.app.reuse.bean;

public class ReuseImportOptions {
}

// Stand-in for the host's ReuseDataSourceFactory.
package com.lorbenex.app.reuse.core.data;

public class ReuseDataSourceFactory {
}

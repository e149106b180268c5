// Stand-in for the host's DatabaseType.
package com.lorbenex.app.reuse.core.data.utils;

public class DatabaseType {
}

// Stand-in for the host's SessionPoolManager.
package com.fr.web.core;

public class SessionPoolManager {
}

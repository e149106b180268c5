// Stand-in for the host's session pool.
package com.fr.web.core;

import com.fr.stable.web.SessionProvider;

public class SessionPoolManager {

    public static SessionProvider getContextSession() {
        return null;
    }
}

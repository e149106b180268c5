// Stand-in for the host's SessionProvider.
package com.fr.stable.web;

public class SessionProvider {
}

// Stand-in for the host's InterProviderFactory.
package com.fr.locale;

public class InterProviderFactory {
}

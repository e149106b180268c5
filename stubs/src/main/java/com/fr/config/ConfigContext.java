// Stand-in for the host's ConfigContext.
package com.fr.config;

public class ConfigContext {
}

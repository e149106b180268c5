// Stand-in for the host's plug-in API version.
package com.fr.plugin.api;

public class ApiVersion {
}

// Stand-in for the host's ApiVersion.
package com.fr.plugin.api;

public class ApiVersion {
}

// Stand-in for the host's ConnectionProperties.
package com.fr.cbb.dialect.datasource.prop;

public class ConnectionProperties {
}

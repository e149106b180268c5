// Stand-in for the host's ConnectionListPane.
package com.fr.design.data.datapane.connect;

public class ConnectionListPane {
}

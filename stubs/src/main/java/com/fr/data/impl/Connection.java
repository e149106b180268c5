// Stand-in for the host's Connection.
package com.fr.data.impl;

public class Connection {
}

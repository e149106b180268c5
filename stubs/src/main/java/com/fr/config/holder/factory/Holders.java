// Stand-in for the host's Holders.
package com.fr.config.holder.factory;

public class Holders {
}

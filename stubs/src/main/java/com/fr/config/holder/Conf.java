// Stand-in for the host's Conf.
package com.fr.config.holder;

public class Conf {
}

// Stand-in for the host's Present.
package com.fr.base.present;

public class Present {
}

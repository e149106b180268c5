// Stand-in for the host's Focus.
package com.fr.intelli.record;

public @interface Focus {
}

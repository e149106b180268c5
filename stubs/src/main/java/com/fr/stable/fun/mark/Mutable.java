// Stand-in for the host's mark of injectable objects.
package com.fr.stable.fun.mark;

public interface Mutable {
}

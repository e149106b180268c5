// Stand-in for the host's data condition.
package com.fr.general.data;

public interface Condition {
}

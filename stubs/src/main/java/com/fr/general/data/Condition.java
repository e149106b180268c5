// Stand-in for the host's Condition.
package com.fr.general.data;

public class Condition {
}

// Stand-in for the host's ListCondition.
package com.fr.data.condition;

public class ListCondition {
}

// Stand-in for the host's AbstractCondition.
package com.fr.data.condition;

public class AbstractCondition {
}

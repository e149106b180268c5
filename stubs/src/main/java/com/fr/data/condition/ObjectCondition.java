// Stand-in for the host's ObjectCondition.
package com.fr.data.condition;

public class ObjectCondition {
}

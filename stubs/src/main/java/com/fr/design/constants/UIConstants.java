// Stand-in for the host's UIConstants.
package com.fr.design.constants;

public class UIConstants {
}

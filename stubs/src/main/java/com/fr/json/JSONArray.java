// Stand-in for the host's JSONArray.
package com.fr.json;

public class JSONArray {
}

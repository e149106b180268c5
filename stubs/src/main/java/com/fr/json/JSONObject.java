// Stand-in for the host's JSONObject.
package com.fr.json;

public class JSONObject {
}

// Stand-in for the host's EmbedJson.
package com.fr.json.revise;

public class EmbedJson {
}

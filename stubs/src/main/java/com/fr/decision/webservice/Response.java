// Stand-in for the host's Response.
package com.fr.decision.webservice;

public class Response {
}

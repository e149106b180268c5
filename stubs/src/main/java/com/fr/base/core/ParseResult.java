// Stand-in for the host's multipart header parse result.
package com.fr.base.core;

public class ParseResult {

    private final String boundary;

    public ParseResult(String boundary) {
        this.boundary = boundary;
    }

    public String getBoundary() {
        return boundary;
    }
}

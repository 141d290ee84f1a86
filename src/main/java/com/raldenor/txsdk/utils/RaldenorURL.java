package com.raldenor.txsdk.utils;

import java.net.MalformedURLException;
import java.net.URL;

public class RaldenorURL {
    private final URL url;

    /** Throws for a string that is no URL. */
    public RaldenorURL(String spec) throws MalformedURLException {
        url = new URL(spec);
    }

    /** The last path segment. */
    public String getFileName() {
        String path = url.getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }
}

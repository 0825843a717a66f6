// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served by the registry; playing an SVGA
// file is a renderer of its own format): the key under which a parsed file is cached.
package com.opensource.svgaplayer;

import java.math.BigInteger;
import java.security.MessageDigest;

public class SVGACache {
    public static String buildCacheKey(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(str).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return String.valueOf(String.valueOf(str).hashCode());
        }
    }
}

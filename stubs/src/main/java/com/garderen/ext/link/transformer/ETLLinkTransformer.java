/*
 * Stand-in for the content server's client API (com.garderen.ext.link.transformer.ETLLinkTransformer): the host program can't be had here.
 * The default link transformer: a LinkTransformer (callers cast it to LinkTransformer and TagTransformer).
 */
package com.garderen.ext.link.transformer;

public class ETLLinkTransformer extends LinkTransformer {
}

/*
 * Stand-in for the content server's client API (com.garderen.ext.link.tag.ImageTag): the host program can't be had here.
 * The tag class of images (an <img> tag); MediaTagRegistry names it for image types.
 */
package com.garderen.ext.link.tag;

public class ImageTag {
}

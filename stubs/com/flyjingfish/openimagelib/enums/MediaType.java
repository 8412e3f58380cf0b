/* Small replacement for the OpenImage viewer (not served): the system viewer opens the clicked image. */
package com.flyjingfish.openimagelib.enums;

public enum MediaType {
    IMAGE
}

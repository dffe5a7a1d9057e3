/*
 * Enumerates three kinds of content post: custom, loyalty and banner.
 */
package com.briraren.enumerated.cms;

public enum CmsPostType {
    CUSTOM, LOYALTY, BANNER
}

/*
 * Holds a version-check reply: an int status, a download_url and content text.
 */
package com.jalvivio.nhx.entity;

public class VersionEntity {

    /**
     * status : 1
     * download_url :
     * content :
     */

    public int status;
    public String download_url;
    public String content;
}

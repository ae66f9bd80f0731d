/*
 * Status codes kept as strings, so EMPTY keeps its leading zeros.
 */
package com.jaltevik.net;

public class HttpCode {

    public static final String SUCCESS = "200";
    public static final String EMPTY = "0050";
}

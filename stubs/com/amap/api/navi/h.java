package com.amap.api.navi;

/**
 * Stand-in for the AMap navigation SDK's request callback type (an obfuscated name in that SDK).
 * com/autonavi/tbt only keeps a reference of this type and calls nothing on it.
 */
public interface h {
}

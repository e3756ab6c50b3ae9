// Stand-in for the Baidu map SDK's CoordType (a renderer).
package com.baidu.mapapi;

public enum CoordType {BD09LL, GCJ02}

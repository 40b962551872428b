// Stand-in for the Baidu map SDK's MKAddrInfo: the bus screens only name it in their listeners.
package com.baidu.mapapi.search;

public class MKAddrInfo {
}

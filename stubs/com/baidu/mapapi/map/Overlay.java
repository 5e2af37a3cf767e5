// Stand-in for the Baidu map SDK's Overlay: the base of what a map shows.
package com.baidu.mapapi.map;

public abstract class Overlay {
}

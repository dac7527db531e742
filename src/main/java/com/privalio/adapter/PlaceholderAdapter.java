/*
 * Empty package-private class with no members or behavior.
 */
package com.privalio.adapter;

class PlaceholderAdapter {
}

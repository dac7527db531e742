/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.privalio.adapter;

class PlaceholderStub {
}

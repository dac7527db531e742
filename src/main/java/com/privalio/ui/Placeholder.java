/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.privalio.ui;

class Placeholder{
}

/*
 * Empty package-private class with no members or behaviour.
 */
package com.torrezo.flayr;

class Placeholder {
}

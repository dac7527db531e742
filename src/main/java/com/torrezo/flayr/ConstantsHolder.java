/*
 * Declares an empty final class that holds no members and cannot be subclassed.
 */
package com.torrezo.flayr;

public final class ConstantsHolder {}

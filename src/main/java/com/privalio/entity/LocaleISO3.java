/*
 * Enum of three-letter codes; only XXX and FRA are defined.
 */
package com.privalio.entity;

public enum LocaleISO3 {
    XXX,
    FRA  // France
}

package com.privalio.entity;

/**
 * Lists the currencies the entities accept; each getCurrency maps its JSON text to these constants
 * by exact name.
 */
public enum  MarketplaceCurrency {
    EUR,
    USD
}

/*
 * Declares an empty gift configuration class with no fields or methods.
 */
package com.galdero.tryq.gift.config;

public class GiftConfig {
}

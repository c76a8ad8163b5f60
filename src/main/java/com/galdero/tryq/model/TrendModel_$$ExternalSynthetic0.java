/*
 * An empty public class in the model package, with no state or behavior declared.
 */
package com.galdero.tryq.model;

public class TrendModel_$$ExternalSynthetic0 {

}

/*
 * Declares NetHelper as a singleton object that has no members.
 */
package com.galdero.tryq.helper

object NetHelper {
}

/*
 * Holds a numeric status code paired with its display message; both fields are mutable.
 */
package com.galdero.tryq.http

data class ErrorModel(var status: Int, var message: String)

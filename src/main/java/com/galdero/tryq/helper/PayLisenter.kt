/*
 * Two-outcome callback that PayHelper.aliPay uses to report the payment result.
 */
package com.galdero.tryq.helper

interface PayLisenter {
    fun onSuccess()
    fun onError()
}

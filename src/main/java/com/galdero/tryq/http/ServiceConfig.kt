/*
 * Holds the release and test server base URLs as compile-time constants.
 */
package com.galdero.tryq.http

class ServiceConfig {

    companion object {
        /** 正式服地址 */
        const val BASE_URL = "https://service.example"

        /** 测试服地址 */
        const val TEST_URL = "http://192.168.10.222:8088"
    }
}

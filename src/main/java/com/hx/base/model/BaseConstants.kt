package com.hx.base.model

object BaseConstants {

    /**
     * Mutable image base URL: the tryq.server system property with "/" appended if it is set,
     * otherwise the default storage host.
     */
    var IMG_PRE_URL:String = System.getProperty("tryq.server")?.plus("/") ?: "https://storage.sample.example/"
}

/*
 * Login result carrying a token, registration and phone-binding flags and a user id, with equals
 * and hashCode written out by hand over all four fields.
 */
package com.galdero.tryq.model

data class TokenModel(
    val token: String,
    val isRegister: Boolean,
    val bindPhone: Boolean,
    val userId: String,
) {
    /**
     * Instances are equal only when token, both flags and userId all match, which keeps equals
     * consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TokenModel) return false

        if (token != other.token) return false
        if (isRegister != other.isRegister) return false
        if (bindPhone != other.bindPhone) return false
        if (userId != other.userId) return false

        return true
    }

    /**
     * Folds each field in with the multiplier 31; for example, token hash 0, isRegister false,
     * bindPhone true and userId hash 0 give 0, then 0, then 1, then 31.
     */
    override fun hashCode(): Int {
        var result = token.hashCode()
        // booleans contribute 1 or 0
        result = 31 * result + (if (isRegister) 1 else 0)
        result = 31 * result + (if (bindPhone) 1 else 0)
        result = 31 * result + userId.hashCode()
        return result
    }
}

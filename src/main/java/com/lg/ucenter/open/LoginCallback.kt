/*
 * Callback for login events: failures carry a code and message, and the other events carry string
 * maps.
 */
package com.lg.ucenter.open

interface LoginCallback {
    fun onLoginFailed(code: Int, message: String)
    fun onLoginSuccess(userData: Map<String, String>)
    fun onLogOut(userData: Map<String, String>)

    fun onUserInfoChange(info: Map<String, String>)
}

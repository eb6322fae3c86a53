/*
 * Single-method callback that receives an integer exit state.
 */
package com.lg.ucenter.open

interface ExitCallback {
    fun onExit(state: Int)
}

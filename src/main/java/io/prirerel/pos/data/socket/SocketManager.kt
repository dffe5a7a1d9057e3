/*
 * Address and port are given on each call, so one implementation can reach several displays.
 */
package io.prirerel.pos.data.socket

import io.reactivex.Completable

/**
 * Sends text to a display system on the local network over a plain TCP socket.
 */
interface SocketManager {
    fun sendData(ip: String, port: Int, data: String): Completable
}

/*
 * Sends a string to a host over a plain TCP connection, wrapped in an RxJava Completable. sendData
 * logs the target and payload, builds a deferred send, records it and returns it. The socket work
 * runs on the IO scheduler and only starts when the Completable is subscribed.
 */
package io.prirerel.pos.data.socket

import android.util.Log
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.io.PrintWriter
import java.net.Socket

class SocketManagerImpl : SocketManager {
    
    /**
     * Holds the Completable from the latest sendData call; each call replaces it.
     */
    private var currentCompletable: Completable? = null

    override fun sendData(
        ip: String,
        port: Int,
        data: String
    ): Completable {
        Log.d("socketsendingoperation", "ip/port: $ip $port")
        Log.d("socketsendingoperation", "data: $data")
        val completable = getSendingDataCompletable(ip, port, data)
        currentCompletable = completable
        return completable
    }

    private fun getSendingDataCompletable(
        ip: String,
        port: Int,
        data: String
    ): Completable {
        Log.d("socketsendingoperation", "data length: ${data.length}")
        return Completable.create { emitter ->
            try {
                val socket = Socket(ip, port)
                // The 6000 ms limit applies only to reads, and it is set after the constructor has
                // already connected.
                socket.soTimeout = 6000
                val outputStream = socket.getOutputStream()
                val writer = PrintWriter(outputStream)
                writer.write(data)
                writer.flush()
                // Half-closes the output so the peer sees end of stream before the socket is fully
                // closed.
                socket.shutdownOutput()
                writer.close()
                socket.close()
                Log.d("socketsendingoperation", "data sent successfully")
            }catch (e: Exception) {
                Log.d("socketsendingoperation", "error: ${e.message}")
            }
            // Reached after both success and a caught exception, so subscribers always see
            // completion and failures appear only in the log.
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
    }
}

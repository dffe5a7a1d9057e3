/*
 * start binds a ServerSocket once and hands it to a daemon thread that accepts one connection at a
 * time and reads it as UTF-8 to end of stream. read parses the text and pushes ORDER messages into
 * a PublishSubject. Subscribers get only orders that arrive after they subscribe, and they get
 * them on the listener thread.
 */
package io.prirerel.pos.data.socket

import android.util.Log
import com.google.gson.Gson
import io.prirerel.kds_schema.DataTypeKDS
import io.prirerel.kds_schema.Utils
import io.prirerel.kds_schema.order.OrderBase
import io.prirerel.kds_schema.order.OrderKDS
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

/**
 * Listens on the POS port of the display protocol (Utils.POS_PORT; the displays listen on
 * Utils.KDS_PORT, where DisplaySystemDataSenderImpl sends). The system property pos.display.port
 * sets another port. Each connection carries one JSON message and is closed by the sender; ORDER
 * messages are published.
 */
class DisplaySystemDataReceiverImpl : DisplaySystemDataReceiver {

    private val gson = Gson()
    private val orderReceived: PublishSubject<OrderKDS> = PublishSubject.create()
    private var serverSocket: ServerSocket? = null

    @Synchronized
    override fun start() {
        // Under the lock, an open socket makes start return, so a second listener is never
        // started; a null or closed socket allows a new bind.
        if (serverSocket?.isClosed == false) return
        val port = Integer.getInteger("pos.display.port", Utils.POS_PORT)
        val socket = try {
            ServerSocket(port)
        } catch (e: Exception) {
            // A failed bind, such as a port already in use, is only logged; serverSocket is
            // unchanged, so a later start tries again.
            Log.d("displaysystemreceiver", "cannot listen on $port: ${e.message}")
            return
        }
        serverSocket = socket
        thread(name = "display-system-receiver", isDaemon = true) {
            while (!socket.isClosed) {
                try {
                    // use closes the client even if read throws, and the error is logged before
                    // the next accept.
                    socket.accept().use { read(it) }
                } catch (e: Exception) {
                    Log.d("displaysystemreceiver", "error: ${e.message}")
                }
            }
        }
    }

    override fun onOrderReceived(): Observable<OrderKDS> = orderReceived

    private fun read(client: Socket) {
        val text = client.getInputStream().bufferedReader(Charsets.UTF_8).readText()
        // Gson gives null for empty input, and that connection is then ignored.
        val message = gson.fromJson(text, OrderBase::class.java) ?: return
        val order = message.data?.order
        if (message.type == DataTypeKDS.ORDER && order != null) {
            orderReceived.onNext(order)
        }
    }
}

package io.prirerel.pos.data.socket

import android.util.Log
import com.google.gson.Gson
import io.prirerel.kds_schema.DataTypeKDS
import io.prirerel.kds_schema.order.OrderBase
import io.prirerel.kds_schema.order.OrderKDS
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

/**
 * Listens on the display system port (the one DisplaySystemDataSenderImpl sends to). Each
 * connection carries one JSON message and is closed by the sender; ORDER messages are published.
 */
class DisplaySystemDataReceiverImpl : DisplaySystemDataReceiver {

    private val gson = Gson()
    private val orderReceived: PublishSubject<OrderKDS> = PublishSubject.create()
    private var serverSocket: ServerSocket? = null

    @Synchronized
    override fun start() {
        if (serverSocket?.isClosed == false) return
        val socket = try {
            ServerSocket(PORT)
        } catch (e: Exception) {
            Log.d("displaysystemreceiver", "cannot listen on $PORT: ${e.message}")
            return
        }
        serverSocket = socket
        thread(name = "display-system-receiver", isDaemon = true) {
            while (!socket.isClosed) {
                try {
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
        val message = gson.fromJson(text, OrderBase::class.java) ?: return
        val order = message.data?.order
        if (message.type == DataTypeKDS.ORDER && order != null) {
            orderReceived.onNext(order)
        }
    }

    companion object {
        private const val PORT = 9772
    }
}

/*
 * Lets an Android Service act as a Moxy view. onCreate builds an MvpDelegate over the service,
 * which creates or restores its presenters and attaches the service to them. onDestroy then
 * detaches and destroys them in the reverse order. The service can only be started, never bound.
 */
package io.prirerel.pos.services.base

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.arellomobile.mvp.MvpDelegate
import com.arellomobile.mvp.MvpView
import org.koin.core.component.KoinComponent

abstract class BaseService<ViewType : MvpView, PresenterType : BasePresenter<ViewType>> : Service(),
    KoinComponent {

    /**
     * Assigned only in onCreate, so onDestroy depends on onCreate having run first.
     */
    protected lateinit var mvpDelegate: MvpDelegate<BaseService<ViewType, PresenterType>>

    abstract fun findPresenter(): PresenterType

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        mvpDelegate = MvpDelegate(this)
        mvpDelegate.onCreate()
        mvpDelegate.onAttach()
    }

    override fun onDestroy() {
        super.onDestroy()
        mvpDelegate.onDetach()
        mvpDelegate.onDestroyView()
        mvpDelegate.onDestroy()
    }
}

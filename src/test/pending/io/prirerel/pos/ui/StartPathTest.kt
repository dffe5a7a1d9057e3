package io.prirerel.pos.ui

// Not compiled yet (src/test/pending): move it to src/test/java once the start path compiles.

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.login.LoginActivity
import io.prirerel.pos.ui.presentation.welcome.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import posserver.PosServer
import saldo.ui_utils.view_v3.OneLineRowWithEditText

@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    private lateinit var server: PosServer

    @Before
    fun backend() {
        server = PosServer.start(0)
        System.setProperty("pos.api.url", server.baseUrl())
    }

    @After
    fun stop() = server.stop()

    @Test
    fun signInWithTheSeededUserOpensTheFirstTabWithItsCategoriesAndTheLauncherThenGoesStraightThere() {
        val main = logIn("manager", "manager123")
        assertEquals(io.prirerel.pos.ui.presentation.main.MainActivity::class.java.name, main.component!!.className)
        val screen = Robolectric.buildActivity(io.prirerel.pos.ui.presentation.main.MainActivity::class.java, main).setup().get()
        waitFor { listOf("Coffee", "Food", "Drinks").all { find(screen.window.decorView, it) != null } }
        assertEquals(main.component, launch().component)
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    fun onATabletTheLoginOpensTheTabletMainScreen() {
        assertEquals(io.prirerel.pos.ui.presentation_tablet.main.MainActivity::class.java.name,
            logIn("manager", "manager123").component!!.className)
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndAnEmptyLoginIsRefused() {
        val login = openLogin()
        submit(login, "manager", "wrong")
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("Wrong username or password", toastText())
        submit(login, "", "manager123")
        assertEquals(login.getString(R.string.provide_email), toastText())
    }

    private fun launch(): Intent {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(welcome).nextStartedActivity
    }

    private fun openLogin(): Activity {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<View>(R.id.signInButton).performClick()
        val next = shadowOf(welcome).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
    }

    private fun logIn(user: String, password: String): Intent {
        val login = openLogin()
        submit(login, user, password)
        var next: Intent? = null
        waitFor { next = shadowOf(login).nextStartedActivity; next != null }
        return next!!
    }

    private fun submit(login: Activity, user: String, password: String) {
        login.findViewById<OneLineRowWithEditText>(R.id.emailView).setEditText(user)
        login.findViewById<OneLineRowWithEditText>(R.id.passwordView).setEditText(password)
        login.findViewById<View>(R.id.loginView).performClick()
    }

    private fun toastText() =
        ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastTextView).text.toString()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertNotNull("timed out", if (System.currentTimeMillis() < end) Unit else null)
            Thread.sleep(50)
        }
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }
}

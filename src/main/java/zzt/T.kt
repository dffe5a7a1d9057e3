package zzt
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
fun f(x: FragmentManager.BackStackEntry, a: FragmentActivity): Int = a.supportFragmentManager.backStackEntryCount + x.id

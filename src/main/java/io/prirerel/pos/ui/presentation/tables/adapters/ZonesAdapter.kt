package io.prirerel.pos.ui.presentation.tables.adapters

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import io.prirerel.pos.ui.presentation.tables.table_list.TableListFragment
import io.prirerel.pos.ui.presentation.tables.table_list.TableListParent

/**
 * Класс, используемый в качестве адаптера для данных фрагменты
 * Позволяет динамически работать с этой сущностью
 */
class ZonesAdapter @SuppressLint("WrongConstant")
/**
 * WrongConstant is suppressed on the constructor, which passes only the fragment manager to the
 * state pager adapter.
 */
constructor( // Интерфейс для вызова функции из Activity или Fragment
    private val tableListViewParent: TableListParent?,
    // Класс для работы с фрагментами
    fragmentManager :FragmentManager
): FragmentStatePagerAdapter(fragmentManager){
    // Коллекция всех зон
    private val zones = ArrayList<String>()
    // id заблокированного стола, передаваемый во фрагменты
    private var blockedTableId: Long? = null

    /**
     * Функция для проброса данных в адаптер
     * @param zones Коллекция зон
     * @param blockedTableId id заблокированного стола
     */
    fun setData(zones: List<String>?, blockedTableId: Long?){
        // Stored before the page fragments are rebuilt, so every page created after this call
        // receives the new blocked table id.
        this.blockedTableId = blockedTableId

        // Zones are replaced, never merged; a null list leaves the adapter empty and the pager
        // with no pages.
        this.zones.clear()
        zones?.let { this.zones.addAll(it) }

        // Forces the pager to recount pages; existing fragments are not updated in place by this
        // call.
        notifyDataSetChanged()
    }

    /**
     * Функция для получения фрагмента по позиции
     * @param position Позиция выбранной зоны
     * @return Возвращает фрагмент, связанный с позицией
     */
    override fun getItem(position: Int): Fragment {
        // A new fragment is built for each requested position; zone, parent and blocked id are set
        // as properties, not arguments.
        return TableListFragment().apply {
            this.zone = zones[position]
            this.parent = tableListViewParent
            this.blockedTableId = this@ZonesAdapter.blockedTableId
        }
    }

    /**
     * @return Возвращает размер коллекции зон
     */
    override fun getCount(): Int = zones.size

    /**
     * Функция для получения заголовка зоны
     * @param position Позиция зоны
     * @return Возвращает зону, расположенную в позиции
     */
    override fun getPageTitle(position: Int): CharSequence? = zones[position]

}

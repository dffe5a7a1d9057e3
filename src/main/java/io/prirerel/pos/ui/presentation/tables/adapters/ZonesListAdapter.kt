package io.prirerel.pos.ui.presentation.tables.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.ui.presentation.tables.view_holders.ZoneVH

/**
 * Класс, используемый в качестве адаптера для данных зоны
 * Позволяет динамически работать с этой сущностью
 */
class ZonesListAdapter(
    private val onZonesClickListener: OnZonesClickListener
): RecyclerView.Adapter<ZoneVH>() {

    // Коллецкция зон
    private val data = ArrayList<String>()
    // Выбранная позиция
    private var pickedPosition: Int = 0

    /**
     * Функция для проброса данных в адаптер
     * @param data Коллекция зон
     */
    fun setZones(data : List<String>){
        this.data.clear()
        this.data.addAll(data)

        // Selection resets to the first zone on every new list, which also keeps it inside the new
        // bounds; with an empty list, index 0 matches no row.
        pickedPosition = 0

        notifyDataSetChanged()
    }

    /**
     * Функция для установки выбранной позиции
     * @param pickedPosition Установка выбранной позиции
     */
    fun setPickedPosition(pickedPosition: Int) {
        // No bounds check; an index past the list simply highlights no row.
        this.pickedPosition = pickedPosition
        // A full refresh redraws both the old and the new highlighted rows.
        notifyDataSetChanged()
    }

    /**
     * Функция, чтобы создать новый экземпляр ViewHolder
     * @param parent Родительский ViewGroup
     * @param viewType Тип представления
     * @return Возвращает созданное ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoneVH {
        // Holders get the listener directly, so clicks go to it without passing through the
        // adapter.
        return ZoneVH(onZonesClickListener, parent)
    }

    /**
     * Функция для связывания данных в соответствии с позицией
     * @param holder ViewHolder, в котором необходимо установить данные
     * @param position Позиция данных
     */
    override fun onBindViewHolder(holder: ZoneVH, position: Int) = holder.showData(data[position], pickedPosition, position)

    /**
     * @return Возвращает размер коллекции данных
     */
    override fun getItemCount(): Int = data.size

}

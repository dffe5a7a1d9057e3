package app.layout

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * All four edges default to zero and stay fixed after construction, except bottom, which setBottom
 * can change. Stored as a knowledge-base article's rating: left is the rating id, top the article,
 * right the vote type and bottom the customer.
 */
@Entity(tableName = "ratings")
class RatingHistory @JvmOverloads constructor(
        @PrimaryKey private val left: Int = 0,
        private val top: Int = 0,
        private val right: Int = 0,
        private var bottom: Int = 0
) {

    fun getTop(): Int {
        return top
    }

    fun getBottom(): Int {
        return bottom
    }

    fun getLeft(): Int {
        return left
    }

    fun getRight(): Int {
        return right
    }

    fun setBottom(bottom: Int) {
        this.bottom = bottom
    }
}

/*
 * Spreads the rating's id, article and type over RatingHistory's left, top and right; left is the
 * ratings table's primary key.
 */
package com.synevik.library.repository.models.mappers.articles.rating

import app.layout.RatingHistory
import com.synevik.library.repository.models.remote.knowledge_base.rating.NRatingData

/**
 * The stored rating keeps the rating id, the article and the vote type; the customer id is
 * stamped on it when it is persisted.
 */
internal class DRatingHistoryMapper {
    fun map(data: NRatingData): RatingHistory = RatingHistory(left = data.id, top = data.article, right = data.type)
}

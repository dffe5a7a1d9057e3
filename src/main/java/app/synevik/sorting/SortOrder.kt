/*
 * Pairs each document sort choice with its comparator, null for NONE.
 */
package app.synevik.sorting

import models.Document

enum class SortOrder(val comparator: Comparator<Document>?) {
    NONE(null), BY_NAME(NameComparator());
}

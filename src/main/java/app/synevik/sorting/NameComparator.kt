package app.synevik.sorting

import models.Document
import java.util.Locale

internal class NameComparator : Comparator<Document> {
    override fun compare(obj1: Document, obj2: Document): Int {
        // Null names sort first and equal to each other. Otherwise names compare case-insensitively under
        // root-locale lowercasing.
        if (obj1.name == null) return if (obj2.name == null) 0 else -1
        if (obj2.name == null) return 1
        return obj1.name!!.lowercase(Locale.ROOT)
            .compareTo(obj2.name!!.lowercase(Locale.ROOT))
    }
}

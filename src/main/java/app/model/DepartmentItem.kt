/*
 * Holds a department's numeric code together with its display title.
 */
package app.model

class DepartmentItem(val code: Int, val title: String)

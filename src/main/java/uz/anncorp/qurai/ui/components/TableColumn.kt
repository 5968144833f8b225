package uz.anncorp.qurai.ui.components

import androidx.compose.ui.unit.Dp

/**
 * weight defaults to 0; rows end-align numeric columns and style mono ones differently.
 */
public class TableColumn<T> public constructor(public val title: String, public val width: Dp, public val numeric: Boolean = false, public val sort: ((T) -> Comparable<*>?)? = null, public val mono: Boolean = false, public val weight: Float = 0.0f, public val text: (T) -> String) {
    /** The object list's form: a header, an end-aligned flag and an accessor. */
    public constructor(header: String, width: Dp, alignEnd: Boolean = false, sortKey: ((T) -> Comparable<*>?)? = null, accessor: (T) -> String) :
        this(header, width, numeric = alignEnd, sort = sortKey, text = accessor)

    /** The gallery's form: a title, a mono flag and a render function. */
    public constructor(title: String, width: Dp, sortKey: ((T) -> Comparable<*>?)? = null, mono: Boolean = false, render: (T) -> String) :
        this(title, width, sort = sortKey, mono = mono, text = render)
}

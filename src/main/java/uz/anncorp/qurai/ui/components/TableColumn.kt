package uz.anncorp.qurai.ui.components

import b.c.f.u.f

/**
 * weight defaults to 0; rows end-align numeric columns and style mono ones differently.
 */
public class TableColumn<T> public constructor(public val title: String, public val width: f, public val numeric: Boolean = false, public val sort: ((T) -> Comparable<*>)? = null, public val mono: Boolean = false, public val weight: Float = 0.0f, public val text: (T) -> String)

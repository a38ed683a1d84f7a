/*
 * A named category with an id, holding a list of items of type T.
 */
package com.transsion.tecnospot.model

interface ICategory<T> {
    val id: Long
    val name: String
    val items: List<T>
}

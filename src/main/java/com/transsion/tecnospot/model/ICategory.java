package com.transsion.tecnospot.model;

import java.util.List;

/**
 * A category with an id, a display name and a list of items of type T.
 */
public interface ICategory<T> {
    long getId();
    String getName();
    List<T> getItems();
}

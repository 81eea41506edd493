/*
 * Callbacks comparing an old and a new item: identity, equal contents, and a change payload.
 */
package com.dalrario.adapterhelper.library.listener;

public interface DiffListener<T> {

    boolean areItemsTheSame(T oldItem, T newItem);

    boolean areContentsTheSame(T oldItem, T newItem);

    Object getChangePayload(T oldItem, T newItem);
}

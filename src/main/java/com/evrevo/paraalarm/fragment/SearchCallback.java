/*
 * Callback that SearchFragment invokes with its current keyword whenever a search is triggered.
 */
package com.evrevo.paraalarm.fragment;

public interface SearchCallback {
    void performSearch(String keyword);
}

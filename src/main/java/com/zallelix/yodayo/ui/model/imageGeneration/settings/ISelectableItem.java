package com.zallelix.yodayo.ui.model.imageGeneration.settings;

/**
 * An entry of a selection list: its identifier, and what is shown (a String or a string resource
 * id). A Java interface, so Kotlin implementers write the getters and callers may read either
 * form (item.identifierAsString or item.getIdentifierAsString()).
 */
public interface ISelectableItem {
    String getIdentifierAsString();

    Object getDisplayName();
}

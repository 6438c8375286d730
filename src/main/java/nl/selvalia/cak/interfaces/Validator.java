/*
 * Lets the calculator form validate each question without knowing its view type.
 */
package nl.selvalia.cak.interfaces;

/**
 * A form view that checks its own value and shows or removes its error.
 */
public interface Validator {
    boolean validate();
}
